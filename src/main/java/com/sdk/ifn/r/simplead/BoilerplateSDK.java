/*
 * Carries the three IronSource listeners handed to Sdk. initIronSourceListener stores
 * caller-supplied listeners. Each getter creates a listener that only logs through
 * cfgsdksimple.log, but only while its field is null, and afterwards returns that same instance. A
 * caller that passes null for a listener therefore gets the logging default from the getter, and a
 * caller that passes a listener gets its own back.
 */
package com.sdk.ifn.r.simplead;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class BoilerplateSDK {
    public BoilerplateSDK self;
    public String raw = "";

    public BoilerplateSDK() {

    }


    /**
     * Stores all three arguments as given, nulls included. A getter called later replaces a null
     * with its default, and calling this again after a getter overwrites that default.
     */
    public void initIronSourceListener(RewardedVideoListener RewardedVideoListener_, InterstitialListener InterstitialListener_, OfferwallListener OfferwallListener_) {

        this.RewardedVideoListener_ = RewardedVideoListener_;
        this.OfferwallListener_ = OfferwallListener_;
        this.InterstitialListener_ = InterstitialListener_;


    }

    /**
     * Public and assignable directly, so they can also be set without initIronSourceListener.
     */
    public RewardedVideoListener RewardedVideoListener_ = null;
    public OfferwallListener OfferwallListener_ = null;
    public InterstitialListener InterstitialListener_ = null;

    /**
     * Every default listener writes its events through this method.
     */
    public void log(String str) {

        cfgsdksimple.log(str);
    }

    public RewardedVideoListener getRewardedVideoListener() {

        // Lazy creation: the first call with a null field builds the default, and later calls
        // return it unchanged.
        if (RewardedVideoListener_ == null) {
            RewardedVideoListener_ = new RewardedVideoListener() {
                @Override
                public void onRewardedVideoAdOpened() {


                    log("onRewardedVideoAdOpened");
                }

                @Override
                public void onRewardedVideoAdClosed() {


                    log("onRewardedVideoAdClosed");
                }

                @Override
                public void onRewardedVideoAvailabilityChanged(boolean b) {


                    log("onRewardedVideoAvailabilityChanged " + b);
                }

                @Override
                public void onRewardedVideoAdStarted() {


                    log("onRewardedVideoAdStarted ");
                }

                @Override
                public void onRewardedVideoAdEnded() {


                    log("onRewardedVideoAdEnded ");
                }

                @Override
                public void onRewardedVideoAdRewarded(Placement placement) {


                    // The placement is concatenated through its toString, and null prints as
                    // "null".
                    log("onRewardedVideoAdRewarded " + placement);
                }

                @Override
                public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {


                    log("onRewardedVideoAdShowFailed " + ironSourceError);
                }

                @Override
                public void onRewardedVideoAdClicked(Placement placement) {


                    log("onRewardedVideoAdClicked " + placement);
                }
            };
        }

        return RewardedVideoListener_;
    }

    public OfferwallListener getOfferwallListener() {


        if (OfferwallListener_ == null) {
            OfferwallListener_ = new OfferwallListener() {
                @Override
                public void onOfferwallAvailable(boolean b) {


                    log("onOfferwallAvailable " + b);
                }

                @Override
                public void onOfferwallOpened() {


                    log("onOfferwallOpened 1");
                }

                @Override
                public void onOfferwallShowFailed(IronSourceError ironSourceError) {


                    log("onOfferwallShowFailed " + ironSourceError);
                }

                @Override
                public boolean onOfferwallAdCredited(int i, int i1, boolean b) {
                    // Each of the three arguments is logged on its own line.
                    log("onOfferwallAdCredited i " + i);
                    log("onOfferwallAdCredited i1 " + i1);
                    log("onOfferwallAdCredited b " + b);

                    // Reports false back to IronSource, the same value MainActivity's listener
                    // returns.
                    return false;
                }

                @Override
                public void onGetOfferwallCreditsFailed(IronSourceError ironSourceError) {

                    log("onGetOfferwallCreditsFailed  " + ironSourceError);

                }

                @Override
                public void onOfferwallClosed() {


                    log("onOfferwallClosed  ");
                }
            };
        }
        return OfferwallListener_;
    }

    public InterstitialListener getInterstitialListener() {


        // Same lazy pattern as the other two getters.
        if (InterstitialListener_ == null) {
            InterstitialListener_ = new InterstitialListener() {
                @Override
                public void onInterstitialAdReady() {

                    log("onInterstitialAdReady  ");

                }

                @Override
                public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {


                    log("onInterstitialAdLoadFailed  " + ironSourceError);
                }

                @Override
                public void onInterstitialAdOpened() {


                    log("onInterstitialAdOpened  ");
                }

                @Override
                public void onInterstitialAdClosed() {


                    log("onInterstitialAdClosed  ");
                }

                @Override
                public void onInterstitialAdShowSucceeded() {


                    log("onInterstitialAdShowSucceeded  ");
                }

                @Override
                public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

                    log("onInterstitialAdShowFailed  " + ironSourceError);


                }

                @Override
                public void onInterstitialAdClicked() {


                    log("onInterstitialAdClicked  ");
                }
            }
            ;
        }
        return InterstitialListener_;
    }

    /**
     * Factory that also sets self; the public constructor leaves self null.
     */
    public static BoilerplateSDK init() {
        BoilerplateSDK BoilerplateSDK_ = new BoilerplateSDK();

        BoilerplateSDK_.self = BoilerplateSDK_;
        return BoilerplateSDK_;
    }

    public InterfaceCallbackSdk InterfaceCallbackSdk_adsSuccess = null;

}
