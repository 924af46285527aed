package com.talrivex.res.maintain;

public final class R {
}
