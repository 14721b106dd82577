package com.game.hytc.dthtd.uc;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
