package org.jalnonix.mintabapp;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
