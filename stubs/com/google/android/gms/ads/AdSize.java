// Stand-in for Google Play services (ads), which no registry here serves: called members only.
package com.google.android.gms.ads;

/**
 * The height of a banner, in dp.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize(50);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
