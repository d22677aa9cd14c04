// Stand-in for the IronSource mediation SDK (an ad service, not served): see IronSource.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize(50);

    /** Height in dp. */
    final int height;

    private ISBannerSize(int height) {
        this.height = height;
    }
}
