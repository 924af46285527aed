package com.talrivex.res.report;

public final class R {
}
