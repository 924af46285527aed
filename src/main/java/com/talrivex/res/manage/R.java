package com.talrivex.res.manage;

public final class R {
}
