package com.module.palmeralabs.plgoogleservices;

public final class BuildConfig {
    /** One load in AD_PROBABILITY shows its interstitial by itself. */
    public static final int AD_PROBABILITY = 4;
}
