package com.talrivex.res.check;

public final class R {
}
