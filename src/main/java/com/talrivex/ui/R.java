package com.talrivex.ui;

/** Bu sınıf, kaynak kimliklerini içeren sonuçta üretilmiş bir dosyadır. Lütfen değiştirilmesinler. */
public final class R {
}
