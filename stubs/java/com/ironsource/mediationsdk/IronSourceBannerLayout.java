// Stand-in for the IronSource mediation SDK (an ad service, not served): see IronSource.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

/** The view a banner loads into: a plain orange strip stands for the ad. */
public class IronSourceBannerLayout extends FrameLayout {
    private final ISBannerSize size;
    private BannerListener listener;
    private boolean destroyed;

    IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        this.size = size;
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Loads at once and tells the listener before returning, whereas the IronSource SDK fetches
     * the banner over the network and calls back later.
     */
    void load(boolean initialised) {
        if (destroyed || !initialised) {
            if (listener != null) listener.onBannerAdLoadFailed(new IronSourceError(606, destroyed ? "banner destroyed" : "banner not initialised"));
            return;
        }
        removeAllViews();
        View ad = new View(getContext());
        ad.setBackgroundColor(Color.rgb(255, 152, 0));
        int height = Math.round(size.height * getResources().getDisplayMetrics().density);
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        if (listener != null) listener.onBannerAdLoaded();
    }

    void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
