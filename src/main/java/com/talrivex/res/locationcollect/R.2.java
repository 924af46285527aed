package com.talrivex.res.locationcollect;

public final class R {
}
