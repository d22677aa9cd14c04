/*
 * Connects a game activity to an ad and voucher SDK. onCreate initialises Sdk with the application
 * and then with this activity, passing a BoilerplateSDK that carries the three IronSource
 * listeners declared below; it stores itself in the static _current and starts
 * UnityPlayerActivity. The public methods wrap IronSource interstitial and offerwall calls and the
 * Sdk voucher, ads and config calls. Voucher and ad-flag results come back through
 * InterfaceCallbackSdk callbacks that overwrite the shared field br, which GetGPAmount and
 * ShowAdsWithBool then read. Filtered config text is cached in _currGPconfig, and onResume and
 * onPause forward to Sdk.
 */
package com.pellatec.feedthecat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.pellatec.feedthecatlib.UnityPlayerActivity;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.sdk.ifn.r.simplead.BoilerplateResponse;
import com.sdk.ifn.r.simplead.BoilerplateSDK;
import com.sdk.ifn.r.simplead.InterfaceCallbackSdk;
import com.sdk.ifn.r.simplead.Sdk;

public class MainActivity extends AppCompatActivity {
    /**
     * Last amount parsed by GetGPAmount; when no piece of br.raw matches, the previous value is
     * returned again.
     */
    private String res = "";
    /**
     * Cache filled by GetCOnfigFromSdk; GetConfig uses it only once it is non-empty.
     */
    private String _currGPconfig;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Application-level init runs first, before the activity-level init below that receives
        // the listeners.
        Sdk.initApplication(getApplication());

        _current = this;

        BoilerplateSDK sdk = new BoilerplateSDK();
        // The three listener fields are instance initializers, so they are already non-null when
        // onCreate runs; because of this, BoilerplateSDK's getters never create their logging
        // defaults.
        sdk.initIronSourceListener(RewardedVideoListener_, InterstitialListener_, OfferwallListener_);

        Sdk.initActivity(this, sdk);

        // This activity is not finished here, so _current keeps pointing at it after the game
        // activity starts.
        Intent intent = new Intent(this,UnityPlayerActivity.class);
        this.startActivity(intent);


    }


    /**
     * Null until onCreate runs.
     */
    public static MainActivity _current;
    /**
     * Starts as an empty response (raw "" and isShowAds false); every callback below replaces it,
     * whether it reports success or failure.
     */
    BoilerplateResponse br = new BoilerplateResponse();
    /**
     * Success and failure both store the response in br, so readers of br cannot tell which one
     * arrived.
     */
    InterfaceCallbackSdk showGPCB = new InterfaceCallbackSdk() {
        @Override
        public void onSuccessSdk(BoilerplateResponse BoilerplateResponse_) {


            br = BoilerplateResponse_;


        }

        @Override
        public void onFailureSdk(BoilerplateResponse BoilerplateResponse_) {


            br = BoilerplateResponse_;


        }
    };

    /**
     * Parses br.raw as it stands when getVoucher returns. Until a callback has stored a response,
     * br is empty and the previous amount is returned.
     */
    public String GetGPAmount() {

        Sdk.getVoucher(showGPCB);
        // Example: raw "a:1,v:12.50,b:3" splits into three pieces, and the second contains 'v', so
        // res becomes "12.50". Only the first piece with a 'v' anywhere in it is used. An empty
        // raw gives [""], so res is left unchanged.
        String[] pieces = br.raw.split(",");
        for (int i = 0; i < pieces.length; i++) {
            if (pieces[i].contains("v")
                    ) {
                // Keeps only digits and dots, so "v:-3" becomes "3" and "v:1.2.3" stays "1.2.3".
                pieces[i] = pieces[i].replaceAll("[^\\d.]", "");
                res = pieces[i];
                break;
            }
        }


        Log.v("/b/", "GPCB FILTERED DATA  " + res);


        return res;
    }



    /**
     * Callback for SendVoucher; it only logs the outcome and leaves br untouched.
     */
    InterfaceCallbackSdk InterfaceCallbackSdk_ = new InterfaceCallbackSdk() {
        @Override
        public void onSuccessSdk(BoilerplateResponse BoilerplateResponse_) {
            Log.v("/b/", "send_voucher " + BoilerplateResponse_.raw);

        }

        @Override
        public void onFailureSdk(BoilerplateResponse BoilerplateResponse_) {


            Log.v("/b/", "send_voucher " + "FAILED");

        }
    };

    boolean isAdsShowing;
    public boolean ShowInterstitialAds() {

        // The readiness check reads the state at the moment of the call. The return value tells
        // the caller whether showInterstitial was called.
        IronSource.loadInterstitial();
        boolean isInterstitialReady = IronSource.isInterstitialReady();

        if (isInterstitialReady) {


            IronSource.showInterstitial();

        }
        return isInterstitialReady;
    }

    public boolean ShowWallAds() {
        // SHOW WALL ADS
        boolean isOfferwallAvailable = IronSource.isOfferwallAvailable();


        // The offerwall is shown only when available, and that same availability is returned.
        if (isOfferwallAvailable
                ) {
            IronSource.showOfferwall();

        }
        return isOfferwallAvailable;

    }


    /**
     * Also writes the shared br, so a voucher callback arriving later can overwrite the isShowAds
     * value stored here.
     */
    InterfaceCallbackSdk InterfaceCallbackSdk_adsSuccess = new InterfaceCallbackSdk() {
        @Override
        public void onSuccessSdk(BoilerplateResponse BoilerplateResponse_) {

            br = BoilerplateResponse_;


        }

        @Override
        public void onFailureSdk(BoilerplateResponse BoilerplateResponse_) {


            br = BoilerplateResponse_;


        }
    };

    public boolean ShowAdsWithBool() {


        Sdk.showAds(InterfaceCallbackSdk_adsSuccess);


        // Returns isShowAds from whatever br holds when showAds returns, which may be a response
        // stored by any of the callbacks.
        return br.isShowAds;
    }

    public void SendVoucher(String value) {


        // The outcome reaches only InterfaceCallbackSdk_, which logs it.
        Sdk.sendVoucher(value, InterfaceCallbackSdk_);

    }


    /**
     * All methods are empty, and onOfferwallAdCredited returns false.
     */
    OfferwallListener OfferwallListener_ = new OfferwallListener() {
        @Override
        public void onOfferwallAvailable(boolean b) {

        }

        @Override
        public void onOfferwallOpened() {

        }

        @Override
        public void onOfferwallShowFailed(IronSourceError ironSourceError) {

        }

        @Override
        public boolean onOfferwallAdCredited(int i, int i1, boolean b) {

            return false;
        }

        @Override
        public void onGetOfferwallCreditsFailed(IronSourceError ironSourceError) {

        }

        @Override
        public void onOfferwallClosed() {

        }
    };

    InterstitialListener InterstitialListener_ = new InterstitialListener() {
        @Override
        public void onInterstitialAdReady() {

        }

        @Override
        public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {

        }

        @Override
        public void onInterstitialAdOpened() {
        }

        @Override
        public void onInterstitialAdClosed() {
        }

        @Override
        public void onInterstitialAdShowSucceeded() {

        }

        @Override
        public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

        }

        @Override
        public void onInterstitialAdClicked() {
        }
    };
    RewardedVideoListener RewardedVideoListener_ = new RewardedVideoListener() {
        @Override
        public void onRewardedVideoAdOpened() {

        }

        @Override
        public void onRewardedVideoAdClosed() {

        }

        @Override
        public void onRewardedVideoAvailabilityChanged(boolean b) {

        }

        @Override
        public void onRewardedVideoAdStarted() {

        }

        @Override
        public void onRewardedVideoAdEnded() {

        }

        @Override
        public void onRewardedVideoAdRewarded(Placement placement) {

        }
        @Override
        public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {

        }

        @Override
        public void onRewardedVideoAdClicked(Placement placement) {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the lifecycle event to Sdk after the framework call.
        Sdk.onResumeSdk(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Sdk.onPauseSdk(this);
    }

    public String GetConfig() {


        // An empty parse result is never served from the cache, so each call then queries Sdk
        // again.
        if(!TextUtils.isEmpty(_currGPconfig)){

            return _currGPconfig;
        }

        return GetCOnfigFromSdk();
    }
    public String GetCOnfigFromSdk() {

        String res = "";


        String raw = Sdk.getConfig();

        String[] pieces = raw.split(",");


        for (int i = 0; i < pieces.length; i++) {



            // Example: raw
            // "is_google_voucher_show:1,google_percentage:25,x:9,google_voucher_total_show:3"
            // gives "1,25,3,". The values keep the order of raw, each is followed by a comma, and
            // pieces that match none of the keys are dropped.
            if (   pieces[i].contains("is_google_voucher_show")
                    || pieces[i].contains("google_percentage")
                    || pieces[i].contains("google_voucher_total_show")

                    ) {

                pieces[i] = pieces[i].replaceAll("[^\\d.]", "");

                res += pieces[i] + ",";
            }

        }
        // Cached even when empty; GetConfig treats an empty cache as missing.
        _currGPconfig = res;
        Log.v("/b/", "result config : " + raw);

        return res;
    }

    public void QuitApp() {


        this.finish();
        // After finish, System.exit(0) ends the whole process, including the game activity.
        System.exit(0);
    }
}
