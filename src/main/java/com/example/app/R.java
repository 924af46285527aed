package com.example.app;

public final class R {}
