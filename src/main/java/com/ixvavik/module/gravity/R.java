package com.ixvavik.module.gravity;

public final class R {
    private R() {
    }
}
