/*
 * Stand-in for the IronSource mediation SDK, an ad service that is not served here. It shows no
 * ads and calls no network: nothing is available before init with a non-empty app key; init makes
 * rewarded video and offerwall available (their listeners told) and leaves no interstitial
 * loaded; loadInterstitial completes on the main looper after it returns; each show opens and
 * closes its ad through the listeners and uses it up. Each call is logged under the tag
 * "IronSource".
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

public class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER }

    private static final String TAG = "IronSource";
    private static final Set<AD_UNIT> initialised = EnumSet.noneOf(AD_UNIT.class);
    private static RewardedVideoListener rewardedVideoListener;
    private static InterstitialListener interstitialListener;
    private static OfferwallListener offerwallListener;
    private static boolean rewardedVideoAvailable, interstitialReady, offerwallAvailable;

    /** Without units, every unit is initialised. */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        Log.v(TAG, "init " + (adUnits.length == 0 ? "all units" : Arrays.toString(adUnits)));
        if (TextUtils.isEmpty(appKey)) return;
        for (AD_UNIT unit : adUnits.length == 0 ? AD_UNIT.values() : adUnits) {
            initialised.add(unit);
            if (unit == AD_UNIT.REWARDED_VIDEO) {
                rewardedVideoAvailable = true;
                if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
            } else if (unit == AD_UNIT.OFFERWALL) {
                offerwallAvailable = true;
                if (offerwallListener != null) offerwallListener.onOfferwallAvailable(true);
            } else if (unit == AD_UNIT.INTERSTITIAL) {
                interstitialReady = false;
            }
        }
    }

    public static void setUserId(String userId) {
        Log.v(TAG, "setUserId " + userId);
    }

    /** No Play services here, so no advertiser id. */
    public static String getAdvertiserId(Context context) {
        return "";
    }

    /**
     * Only logs here, while the IronSource SDK uses this call and onPause to follow the activity's
     * lifecycle.
     */
    public static void onResume(Activity activity) {
        Log.v(TAG, "onResume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        Log.v(TAG, "onPause " + activity.getClass().getSimpleName());
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    /**
     * Every callback below runs inside this call, one after another, before it returns, while the
     * IronSource SDK shows a full-screen ad and calls them later as the user watches it.
     */
    public static void showRewardedVideo() {
        Log.v(TAG, "showRewardedVideo available " + rewardedVideoAvailable);
        RewardedVideoListener listener = rewardedVideoListener;
        if (!rewardedVideoAvailable) {
            if (listener != null) listener.onRewardedVideoAdShowFailed(new IronSourceError(509, "no rewarded video available"));
            return;
        }
        // Only another init makes a rewarded video available again here, whereas the IronSource
        // SDK loads the next one by itself and reports it through
        // onRewardedVideoAvailabilityChanged.
        rewardedVideoAvailable = false;
        if (listener == null) return;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoAdStarted();
        listener.onRewardedVideoAdEnded();
        listener.onRewardedVideoAdRewarded(new Placement("DefaultRewardedVideo"));
        listener.onRewardedVideoAdClosed();
        listener.onRewardedVideoAvailabilityChanged(false);
    }

    /** The ad loads after this call has returned, on the main looper. */
    public static void loadInterstitial() {
        Log.v(TAG, "loadInterstitial");
        final boolean canLoad = initialised.contains(AD_UNIT.INTERSTITIAL);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                interstitialReady = canLoad;
                InterstitialListener listener = interstitialListener;
                if (listener == null) return;
                if (canLoad) listener.onInterstitialAdReady();
                else listener.onInterstitialAdLoadFailed(new IronSourceError(510, "interstitial not initialised"));
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    /**
     * As with rewarded video, these callbacks run inside this call and not from an ad shown on
     * screen.
     */
    public static void showInterstitial() {
        Log.v(TAG, "showInterstitial ready " + interstitialReady);
        InterstitialListener listener = interstitialListener;
        if (!interstitialReady) {
            if (listener != null) listener.onInterstitialAdShowFailed(new IronSourceError(509, "no interstitial ready"));
            return;
        }
        interstitialReady = false;
        if (listener == null) return;
        listener.onInterstitialAdOpened();
        listener.onInterstitialAdShowSucceeded();
        listener.onInterstitialAdClosed();
    }

    public static boolean isOfferwallAvailable() {
        return offerwallAvailable;
    }

    public static void showOfferwall() {
        Log.v(TAG, "showOfferwall available " + offerwallAvailable);
        OfferwallListener listener = offerwallListener;
        if (!offerwallAvailable) {
            if (listener != null) listener.onOfferwallShowFailed(new IronSourceError(509, "no offerwall available"));
            return;
        }
        offerwallAvailable = false;
        if (listener == null) return;
        listener.onOfferwallOpened();
        listener.onOfferwallClosed();
        listener.onOfferwallAvailable(false);
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        Log.v(TAG, "loadBanner");
        banner.load(initialised.contains(AD_UNIT.BANNER));
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        Log.v(TAG, "destroyBanner");
        banner.destroy();
    }
}
