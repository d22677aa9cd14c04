/*
 * Runs a sample screen for the IronSource ad SDK, where buttons show rewarded video, offerwall and
 * interstitial ads and load or destroy a banner. onCreate starts an AsyncTask that reads the
 * advertiser ID on a background thread. When that finishes, initIronSource runs on the UI thread:
 * it registers listeners, sets the user ID and initializes each ad unit. Meanwhile initUIElements
 * wires the buttons and at once creates a banner, so the banner exists before the asynchronous
 * init completes. The banner layout field is the one piece of shared state: the load and destroy
 * buttons both act on it. Resume and pause are forwarded to the SDK.
 */
package com.sdk.ifn.r.simplead.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.sdk.ifn.r.simplead.R;

public class IronsourceSample extends AppCompatActivity {

    private final String TAG = "MainActivity";
    /**
     * Current banner view. It is first set by createAndloadBanner during onCreate, so banner
     * clicks never see it unassigned, and it is replaced whenever banner_button finds it
     * destroyed.
     */
    IronSourceBannerLayout IronSourceBannerLayout_;
    private TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ironsourcesmpl);
        // The task only starts here; its result arrives later, so initUIElements and its immediate
        // banner init finish before the user ID and listeners are set.
        startIronSourceInitTask(this);
        initUIElements();
    }

    private void initUIElements() {
        findViewById(R.id.rv_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("/b/", "rv_button ");
                Log.v("/b/", "isRewardedVideoAvailable " + IronSource.isRewardedVideoAvailable());
                // Showing is gated on availability, so a click before the SDK has an ad only logs
                // and does nothing else.
                if (IronSource.isRewardedVideoAvailable()) {
                    IronSource.showRewardedVideo();
                }
            }
        });

        findViewById(R.id.ow_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("/b/", "ow_button " + IronSource.isOfferwallAvailable());
                // Same gate as rewarded video: with no offerwall available the click only logs.
                if (IronSource.isOfferwallAvailable()) {
                    IronSource.showOfferwall();
                }
            }
        });


        findViewById(R.id.il_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("/b/", "il_button ");
                // Loading is kept apart from showing: this request fills the interstitial that
                // i_button later shows once isInterstitialReady reports true.
                IronSource.loadInterstitial();
            }
        });

        findViewById(R.id.i_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("/b/", "i_button " + IronSource.isInterstitialReady());
                if (IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial();
                }
            }
        });

        findViewById(R.id.i_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("/b/", "i_button " + IronSource.isInterstitialReady());
                if (IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial();
                }
            }
        });

        findViewById(R.id.banner_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("/b/", "banner_button ");
                // Loads into the layout created by createAndloadBanner; a destroyed one is replaced
                // by a new one first.
                if (IronSourceBannerLayout_.isDestroyed()) {
                    ((FrameLayout) findViewById(R.id.bannerContainer)).removeView(IronSourceBannerLayout_);
                    createAndloadBanner();
                }
                // Whether the layout was just replaced or reused, it is loaded here, so each click
                // issues a fresh load request.
                IronSource.loadBanner(IronSourceBannerLayout_);
            }
        });

        findViewById(R.id.bannerd_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("/b/", "bannerd_button ");
                // This leaves the field pointing at the destroyed layout; banner_button checks
                // isDestroyed before reusing it.
                IronSource.destroyBanner(IronSourceBannerLayout_);
            }
        });

        // Creating the banner here keeps IronSourceBannerLayout_ non-null before any button can be
        // pressed.
        createAndloadBanner();
    }

    private void createAndloadBanner() {
        // This banner init runs at once in onCreate (and for each replaced banner), apart from the
        // later asynchronous init that also covers BANNER.
        IronSource.init(this, getAppkey(), IronSource.AD_UNIT.BANNER);
        FrameLayout bannerContainerView = findViewById(R.id.bannerContainer);
        IronSourceBannerLayout_ = IronSource.createBanner(this, ISBannerSize.BANNER);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Index 0 puts the banner first among the container's children, at full width and only as
        // tall as its content.
        bannerContainerView.addView(IronSourceBannerLayout_, 0, layoutParams);
        Log.v("/b/", "createAndloadBanner " + IronSourceBannerLayout_);
        // The null check guards only the listener; the layout was already passed to addView above.
        if (IronSourceBannerLayout_ != null) {
            // Every banner callback is empty, so load results and clicks are not acted on in this
            // class.
            IronSourceBannerLayout_.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {

                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError ironSourceError) {

                }

                @Override
                public void onBannerAdClicked() {

                }

                @Override
                public void onBannerAdScreenPresented() {

                }

                @Override
                public void onBannerAdScreenDismissed() {

                }

                @Override
                public void onBannerAdLeftApplication() {

                }
            });
        }
    }

    private String getAppkey() {
        return "YOUR_IRONSOURCE_APP_KEY";
    }

    private void startIronSourceInitTask(final Activity activity) {
        // Asks the SDK's integration helper to check the app's setup before any ad initialization
        // starts.
        IntegrationHelper.validateIntegration(this);

        // String result type: doInBackground returns the advertiser ID, and AsyncTask hands it to
        // onPostExecute on the UI thread, where the SDK calls below run.
        AsyncTask<Void, Void, String> initSDKAsyncTask = new AsyncTask<Void, Void, String>() {
            String FALLBACK_USER_ID = "userid";

            @Override
            protected String doInBackground(Void... voids) {
                // Runs on a worker thread, so fetching the ID does not block the UI.
                return IronSource.getAdvertiserId(activity);
            }

            @Override
            protected void onPostExecute(String advertisingId) {
                Log.v("/b/", "advertisingId cb " + advertisingId);
                // Fall back to a fixed user ID when no advertising ID is available
                String userId = TextUtils.isEmpty(advertisingId) ? FALLBACK_USER_ID : advertisingId;
                Log.v("/b/", "advertisingId " + userId);
                initIronSource(userId);
            }
        };
        initSDKAsyncTask.execute();
    }

    /**
     * Listeners and the user ID are set first, so all are in place before any of the init calls at
     * the end run.
     */
    private void initIronSource(String advertisingId) {
        String appKey = getAppkey();

// ***** RewardedVideo Listener and Init *****
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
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
            public void onRewardedVideoAdShowFailed(IronSourceError error) {
            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {
            }
        });

// ***** Offerwall Listener and Init *****
        IronSource.setOfferwallListener(new OfferwallListener() {
            @Override
            public void onOfferwallAvailable(boolean isAvailable) {
            }

            @Override
            public void onOfferwallOpened() {
            }

            @Override
            public void onOfferwallShowFailed(IronSourceError error) {
            }

            @Override
            public boolean onOfferwallAdCredited(int credits, int totalCredits,
                                                 boolean totalCreditsFlag) {
                // Returns false for every credit callback, whatever the credit counts are.
                return false;
            }

            @Override
            public void onGetOfferwallCreditsFailed(IronSourceError error) {
            }

            @Override
            public void onOfferwallClosed() {
            }
        });

// ***** Interstitial Listener and Init *****
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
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
            public void onInterstitialAdShowFailed(IronSourceError error) {
            }

            @Override
            public void onInterstitialAdClicked() {

            }
        });
        // Although the parameter is named advertisingId, it may hold the fallback "userid" chosen
        // in onPostExecute.
        IronSource.setUserId(advertisingId);

        // Each ad unit is initialized by its own call with the same app key. BANNER is included
        // again even though createAndloadBanner already initialized it.
        IronSource.init(this, appKey, IronSource.AD_UNIT.REWARDED_VIDEO);
        // Init Interstitial
        IronSource.init(this, appKey, IronSource.AD_UNIT.INTERSTITIAL);
        // Init Offerwall
        IronSource.init(this, appKey, IronSource.AD_UNIT.OFFERWALL);

        IronSource.init(this, appKey, IronSource.AD_UNIT.BANNER);
        // A final init with the key alone, given without an ad-unit list.
        IronSource.init(this, appKey);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity's resume to the SDK so it tracks the app's foreground state.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the pause in step with onResume.
        IronSource.onPause(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
