package com.talrivex.res.gismap;

public final class R {
}
