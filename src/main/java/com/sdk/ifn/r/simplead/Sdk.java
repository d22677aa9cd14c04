/*
 * Connects an app to IronSource ads, Adjust attribution and a web API for device registration,
 * login and vouchers, all through static methods. At application start, initApplication saves
 * string resources into preferences through the shared helper c, starts Adjust, and chains device
 * registration into a login call. Later, initActivity starts IronSource once an advertiser id has
 * been read on a background task or taken from preferences. The voucher calls build a request
 * body, encrypt it with the API password through cfgsdksimple.getRncryptor, send it through Webapi
 * and report back through InterfaceCallbackSdk. The ad calls pick interstitial or rewarded video
 * from c.getRandomAds().
 */
package com.sdk.ifn.r.simplead;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;

/**
 * Every entry point is static; the one instance is created in initApplication, returned to the
 * caller, and carries Universal_validator.
 */
public class Sdk implements InterfaceConfigvalidator {

    /**
     * Set only by initActivity, and never cleared here, so it holds the last non-null activity
     * passed in.
     */
    public static Activity Activity_ = null;
    public static Application Application_ = null;
    /**
     * Read by initApplication_register's adid path, so it has to be assigned before registration
     * starts.
     */
    public static Context Context_ = null;
    public static Sdk Mainsdk_ = null;
    /**
     * Shared helper used by every method for logging, preference storage, stored keys and the
     * IronSource started flag.
     */
    public static cfgsdksimple c = cfgsdksimple.cfgsdksimple_;

    public Sdk() {
    }

    public static String getClassName_() {
        return "Sdk";
    }

    /**
     * Uses the application context and no BoilerplateUniversal; the Application itself must be
     * non-null because getApplicationContext is called on it before any check.
     */
    public static Sdk initApplication(final Application Application_) {
        return Sdk.initApplication(Application_.getApplicationContext(), Application_, null);
    }

    /**
     * The default BoilerplateSDK is built before the null check, but a null activity returns
     * without storing anything or starting IronSource.
     */
    public static void initActivity(final Activity Activity_, final BoilerplateSDK BoilerplateSDK_) {
        final BoilerplateSDK BoilerplateSDK_l = (BoilerplateSDK_ == null) ? new BoilerplateSDK() : BoilerplateSDK_;
        if (Activity_ == null) return;
        Sdk.Activity_ = Activity_;

        InitIronsourceSdk(Activity_, BoilerplateSDK_l);
    }

    /**
     * Before c reports IronSource as started, this only logs, so calling it ahead of initActivity
     * is harmless.
     */
    public static void onPauseSdk(final Activity Activity_) {
        final boolean isInitIronSource = c.isInitIronsource();
        c.log("onPauseSdk isInitIronSource " + isInitIronSource);
        if (isInitIronSource) {
            IronSource.onPause(Activity_); // if used IronSource
        }
    }

    public static void onResumeSdk(final Activity Activity_) {
        final boolean isInitIronSource = c.isInitIronsource();
        c.log("onResumeSdk isInitIronSource " + isInitIronSource);
        if (isInitIronSource) {
            IronSource.onResume(Activity_); // if used IronSource
        }
    }

    /**
     * Returns silently on a null activity or an empty IronSource app key; in both cases no
     * listener is set and the started flag stays unset.
     */
    public static void InitIronsourceSdk(final Activity Activity_, final BoilerplateSDK BoilerplateSDK_) {
        if (Activity_ == null) return;
        final String appkey_ironsource = c.getAppkey_ironsource();
        if (TextUtils.isEmpty(appkey_ironsource)) return;

        // validate the IronSource integration when enabled
        if (cfgsdksimple.f_isIronSourceValidate)
            IntegrationHelper.validateIntegration(Activity_);

        // The advertiser id lookup runs off the main thread; onPostExecute runs back on the UI
        // thread and continues with InitIronsourceSdkP2.
        new AsyncTask<Void, Void, String>() {
            String FALLBACK_USER_ID = "";

            @Override
            protected String doInBackground(Void... params) {
                return IronSource.getAdvertiserId(Activity_);
            }

            @Override
            protected void onPostExecute(String advertiserId) {
                // Only whether an id was found is logged, not the id itself.
                c.logu("IS get adid " + (!TextUtils.isEmpty(advertiserId)));
                // when empty, read the stored value from preferences; otherwise store it
                if (TextUtils.isEmpty(advertiserId)) {
                    // If nothing was stored, advertiserId can still be empty below.
                    advertiserId = c.setget_preference_str(advertiserId, Activity_, cfgsdksimple.get_id, cfgsdksimple.strk_advertisingIdIS);
                    c.logu("IS get adid pref");
                } else {
                    // A freshly read id is saved under strk_advertisingIdIS, so that a later
                    // launch whose lookup returns empty can reuse it through the get_id branch
                    // above.
                    c.setget_preference_str(advertiserId, Activity_, cfgsdksimple.set_id, cfgsdksimple.strk_advertisingIdIS);

                }
                Sdk.InitIronsourceSdkP2(advertiserId, BoilerplateSDK_);
            }
        }.execute();
    }

    /**
     * Takes the activity from c.getActivity() rather than from the activity passed to
     * InitIronsourceSdk, and reads the app key again from c.
     */
    public static void InitIronsourceSdkP2(final String advertiserId, final BoilerplateSDK BoilerplateSDK_) {
        final String appkey_ironsource = c.getAppkey_ironsource();
        final Activity Activity_ = c.getActivity();

        // The listeners are attached before any init call; with a null BoilerplateSDK none are
        // set, but init still proceeds.
        if (BoilerplateSDK_ != null) {
            IronSource.setRewardedVideoListener(BoilerplateSDK_.getRewardedVideoListener());
            IronSource.setOfferwallListener(BoilerplateSDK_.getOfferwallListener());
            IronSource.setInterstitialListener(BoilerplateSDK_.getInterstitialListener());
        }

        // advertiserId may be an empty string here when neither the lookup nor the preferences
        // supplied one.
        IronSource.setUserId(advertiserId);

        //Network Initialization
        IronSource.init(Activity_, appkey_ironsource, IronSource.AD_UNIT.REWARDED_VIDEO);
        // The same app key is used for each ad unit, and the ad unit calls are followed by an init
        // with no ad unit list.
        IronSource.init(Activity_, appkey_ironsource, IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.init(Activity_, appkey_ironsource, IronSource.AD_UNIT.OFFERWALL);
        IronSource.init(Activity_, appkey_ironsource, IronSource.AD_UNIT.BANNER);

        IronSource.init(Activity_, appkey_ironsource);
        // The started flag is the string "1" and is set as soon as the init calls return, without
        // waiting for any IronSource callback; onPauseSdk and onResumeSdk check
        // c.isInitIronsource().
        c.setIsInitIronsource = "1";
        c.logu("IS  c  " + c.setIsInitIronsource);
    }

    /**
     * The token comes from the string resource apptoken_adjust, and an empty token skips Adjust
     * entirely. c.f_adjust_sandbox chooses between the sandbox and production environments. Each
     * successful call registers another lifecycle callback instance.
     */
    public static void InitAdjustSdk(final Application Application_) {
        if (Application_ == null) return;
        final String appToken = Application_.getString(R.string.apptoken_adjust);
        if (!TextUtils.isEmpty(appToken)) {
            c.log("InitAdjustSdk appToken " + appToken);
            String environment = c.f_adjust_sandbox ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION;
            AdjustConfig config = new AdjustConfig(Application_, appToken, environment);
            // Change the log level.
            config.setLogLevel(LogLevel.VERBOSE);
            Adjust.onCreate(config);
            Application_.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
        }
    }

    /**
     * Writes the test and web API flags to the user log, padded with blank lines so they stand
     * out.
     */
    public static void log_config() {
        c.logu(" ");
        c.logu(" ");
        c.logu(" ");
        c.logu(" ");
        c.logu("c.f_show_log_user " + true);
        c.logu("c.f_is_core_testing " + c.f_is_core_testing);
        c.logu("c.f_test_doDeviceRegister_webAPI " + c.f_test_doDeviceRegister_webAPI);
        c.logu("c.f_test_doSendVoucher_webAPI " + c.f_test_doSendVoucher_webAPI);
        c.logu(" ");
        c.logu(" ");
        c.logu(" ");
        c.logu(" ");
    }

    /**
     * A null context skips all setup and returns the current Mainsdk_, which is null on a first
     * call. Each call with a context overwrites the three stored values from string resources,
     * starts Adjust, and runs registration again.
     */
    public static Sdk initApplication(final Context Context_, final Application Application_, final BoilerplateUniversal BoilerplateUniversal_) {
        Sdk.log_config();

        if (Context_ != null) {

            // The API password, SDK key and game id are copied from resources into preferences
            // with set_id, under the cfgsdksimple keys.
            final String rncPassword = Context_.getString(R.string.rncryptor_password);
            c.setget_preference_str(rncPassword, Context_, cfgsdksimple.set_id, cfgsdksimple.strk_rncrptor_password);

            final String sdkKey = Context_.getString(R.string.sdk_key);
            c.setget_preference_str(sdkKey, Context_, cfgsdksimple.set_id, cfgsdksimple.strk_sdk_key);

            final String gameId = Context_.getString(R.string.game_id);
            c.setget_preference_str(gameId, Context_, cfgsdksimple.set_id, cfgsdksimple.strk_game_id);

            // Only one Sdk instance is ever created; later calls reuse it.
            if (Sdk.Mainsdk_ == null)
                Sdk.Mainsdk_ = new Sdk();
            Sdk.Application_ = Application_;
            // This has to come before initApplication_register, which ignores its arguments and
            // reads Sdk.Context_ for the AsyncGet path and for do_device_register.
            Sdk.Context_ = Context_;
            Sdk.InitAdjustSdk(Application_);
            Sdk.initApplication_register(null, null, null);
        }
        return Sdk.Mainsdk_;
    }

    /**
     * All three parameters are unused. The method builds the registration request, which
     * BoilerplateWebapi.init() supplies, and either sends it right away or first runs AsyncGet,
     * depending on whether an adid is stored.
     */
    public static void initApplication_register(final Context Context_, final Application Application_, final BoilerplateUniversal BoilerplateUniversal_) {
        // create default
        final BoilerplateWebapi BoilerplateWebapi_do_device_register = BoilerplateWebapi.init();
        // When registration succeeds, doPlayNowLogin is called with a null request. When it fails,
        // nothing happens and no login is attempted.
        BoilerplateWebapi_do_device_register.InterfaceCallbackSdk_ = new InterfaceCallbackSdk() {
            @Override
            public void onSuccessSdk(BoilerplateResponse BoilerplateResponse_) {
                Sdk.doPlayNowLogin(null, null);
            }

            @Override
            public void onFailureSdk(BoilerplateResponse BoilerplateResponse_) {
            }
        };

        // Reads the stored adid with an empty default, so a first launch takes the AsyncGet
        // branch.
        String adid = c.setget_preference_str("", c.getContext(), cfgsdksimple.get_id, cfgsdksimple.strk_adid);
        boolean adidIsEmpty = TextUtils.isEmpty(adid);
        // With no stored adid, AsyncGet runs first and registration waits for its success. If
        // AsyncGet fails, registration does not happen.
        if (adidIsEmpty) {
            try {
                c.logu("f_get_adid Activated ");

                AsyncGet AsyncGet_ = new AsyncGet();

                BoilerplateWebapi BoilerplateWebapi_ = new BoilerplateWebapi();
                // The AsyncGet callback holder takes Sdk.Context_, which initApplication set just
                // before calling this method.
                BoilerplateWebapi_.Context_ = Sdk.Context_;
                BoilerplateWebapi_.InterfaceCallbackSdk_ = new InterfaceCallbackSdk() {
                    @Override
                    public void onSuccessSdk(BoilerplateResponse BoilerplateResponse_) {
                        do_device_register(Sdk.Context_, BoilerplateWebapi_do_device_register);
                    }

                    @Override
                    public void onFailureSdk(BoilerplateResponse BoilerplateResponse_) {
                    }
                };

                AsyncGet_.BoilerplateMain_ = BoilerplateWebapi_;

                AsyncGet_.execute("");

            } catch (Exception e) {
                // If building or starting AsyncGet throws, registration is sent directly instead
                // of waiting for AsyncGet.
                do_device_register(Sdk.Context_, BoilerplateWebapi_do_device_register);
            }

        } else {
            do_device_register(Sdk.Context_, BoilerplateWebapi_do_device_register);
        }

    }

    /**
     * Returns true only when IronSource reported a rewarded video available, and calls
     * showRewardedVideo only in that case.
     */
    public static boolean IronSource_RewardedVideo() {
        c.log(getClassName_() + " " + "IronSource_RewardedVideo " + IronSource.isRewardedVideoAvailable());
        c.logu(getClassName_() + " " + "ads isrv " + IronSource.isRewardedVideoAvailable());
        boolean isShown = IronSource.isRewardedVideoAvailable();
        if (isShown) {
            IronSource.showRewardedVideo();
        }
        return isShown;
    }

    /**
     * Readiness is checked right after loadInterstitial is requested within the same call.
     * showInterstitial is called, and true returned, only when IronSource already reports an
     * interstitial as ready.
     */
    public static boolean IronSource_Interstitial() {
        c.log(getClassName_() + " " + "IronSource_InterstitialReady " + IronSource.isInterstitialReady());
        c.logu(getClassName_() + " " + "ads isit " + IronSource.isRewardedVideoAvailable());

        IronSource.loadInterstitial();
        boolean isShown = IronSource.isInterstitialReady();
        if (isShown) {
            IronSource.showInterstitial();
        }
        return isShown;
    }

    /**
     * The currency is sent with the request body, which is encrypted with the API password
     * before it is sent.
     */
    public static void sendVoucher(final String currency, final InterfaceCallbackSdk InterfaceCallbackSdk_a) {
        // The caller's callback is wrapped so that a retry code from the server triggers a new
        // request instead of a result.
        c.log(getClassName_() + " " + "sendVoucher ");
        final String password = c.getPasswordAPIrnc();

        BoilerplateWebapi BoilerplateWebapi_ = BoilerplateWebapi.init();

        InterfaceCallbackSdk InterfaceCallbackSdk_ = new InterfaceCallbackSdk() {

            @Override
            public void onSuccessSdk(BoilerplateResponse BoilerplateResponse_) {
                String errorCode;
                // A null response is dropped here, and the caller's callback is not invoked.
                if (BoilerplateResponse_ == null) return;
                String raw = BoilerplateResponse_.raw;
                c.log(Sdk.getClassName_() + " " + "sendVoucher InterfaceCallbackSdk " + raw);
                errorCode = ParseApi.doGetErrorCode(raw).errorCode;
                c.log(Sdk.getClassName_() + " " + "errorCode InterfaceCallbackSdk " + errorCode);

                // On the retry code, a new body is built and encrypted from the same currency and
                // callback; this repeats each time that code comes back.
                if (errorCode.equals(cfgsdksimple.str_f_retry_sendVoucher)) {
                    sendVoucher(currency, InterfaceCallbackSdk_a);
                } else {
                    InterfaceCallbackSdk_a.onSuccessSdk(BoilerplateResponse_);
                }
            }

            @Override
            public void onFailureSdk(BoilerplateResponse BoilerplateResponse_) {
                if (BoilerplateResponse_ == null) return;
                InterfaceCallbackSdk_a.onSuccessSdk(BoilerplateResponse_);
            }
        };

        // sdk_key, game and currency are all set before dojSendVoucher builds the body.
        BoilerplateWebapi_.sdk_key = c.getSdkKey();
        BoilerplateWebapi_.game = c.getGameId();
        BoilerplateWebapi_.currency = currency;

        String body = BoilerplateWebapi_.dojSendVoucher();

        // Nothing is sent when encryption fails; the failure goes to the caller like a failed request.
        cfgsdksimple.getRncryptor(
                new InterfaceCallbackSdk() {
                    @Override
                    public void onSuccessSdk(BoilerplateResponse BoilerplateResponse_) {
                        // raw holds the encrypted body, which is placed in the response field of a
                        // fresh request object together with the wrapping callback and then sent
                        // with doSendVoucher.
                        String raw = BoilerplateResponse_.raw;
                        c.log(Sdk.getClassName_() + " " + "sendVoucher " + raw);
                        BoilerplateWebapi BoilerplateWebapi_ = BoilerplateWebapi.init();
                        BoilerplateWebapi_.InterfaceCallbackSdk_ = InterfaceCallbackSdk_;
                        BoilerplateWebapi_.response = raw;
                        Webapi.init().doSendVoucher(BoilerplateWebapi_);
                    }

                    @Override
                    public void onFailureSdk(BoilerplateResponse BoilerplateResponse_) {
                        InterfaceCallbackSdk_.onFailureSdk(BoilerplateResponse_);
                    }
                }, body, password);
    }

    /**
     * Each call wraps c.getLoginResult() in a new response object, so callers get a snapshot
     * rather than a shared object.
     */
    public static BoilerplateResponse getLoginResult() {
        final BoilerplateResponse BoilerplateResponse_ = new BoilerplateResponse();
        BoilerplateResponse_.raw = c.getLoginResult();
        return BoilerplateResponse_;
    }

    public static String getConfig() {
        return c.getConfigWebapi();
    }

    public static String getIdUser() {
        return c.getUserId();
    }

    /**
     * A null callback is allowed: the request is still encrypted and sent, and the wrapper
     * discards the result.
     */
    public static void getVoucher(final InterfaceCallbackSdk InterfaceCallbackSdk_getVoucher) {
        final boolean isInterfaceCallbackSdk_getVoucher = InterfaceCallbackSdk_getVoucher != null;
        c.log(getClassName_() + " " + "getVoucher ");

        InterfaceCallbackSdk InterfaceCallbackSdk_ = new InterfaceCallbackSdk() {

            boolean isInterfaceCallbackSdk_getVoucherL = isInterfaceCallbackSdk_getVoucher;

            @Override
            public void onSuccessSdk(BoilerplateResponse BoilerplateResponse_) {
                if (BoilerplateResponse_ == null) return;
                if (isInterfaceCallbackSdk_getVoucherL) {
                    // A response that arrives through onSuccessSdk still goes to the caller's
                    // onFailureSdk when ParseApi.isS rejects its raw body.
                    boolean is_success = ParseApi.isS(BoilerplateResponse_.raw);
                    if (is_success) {
                        InterfaceCallbackSdk_getVoucher.onSuccessSdk(BoilerplateResponse_);
                    } else {
                        InterfaceCallbackSdk_getVoucher.onFailureSdk(BoilerplateResponse_);
                    }
                }
            }

            @Override
            public void onFailureSdk(BoilerplateResponse BoilerplateResponse_) {
                if (BoilerplateResponse_ == null) return;
                if (isInterfaceCallbackSdk_getVoucherL)
                    InterfaceCallbackSdk_getVoucher.onFailureSdk(BoilerplateResponse_);
            }
        };

        // The body is built from the SDK key and game id only and is encrypted with the API
        // password before it is sent.
        final String password = c.getPasswordAPIrnc();

        BoilerplateWebapi BoilerplateWebapi_ = BoilerplateWebapi.init();

        BoilerplateWebapi_.sdk_key = c.getSdkKey();
        BoilerplateWebapi_.game = c.getGameId();

        String body = BoilerplateWebapi_.dojGetVoucher();


        // If encryption fails, no request is made and the failure goes to the caller's callback.
        cfgsdksimple.getRncryptor(
                new InterfaceCallbackSdk() {
                    @Override
                    public void onSuccessSdk(BoilerplateResponse BoilerplateResponse_) {
                        String raw = BoilerplateResponse_.raw;
                        c.log(Sdk.getClassName_() + " " + "GetVoucher " + raw);
                        BoilerplateWebapi BoilerplateWebapi_ = BoilerplateWebapi.init();
                        // The wrapper callback, not the caller's, is attached, so the isS check
                        // above decides which of the caller's methods runs.
                        BoilerplateWebapi_.InterfaceCallbackSdk_ = InterfaceCallbackSdk_;
                        BoilerplateWebapi_.response = raw;
                        Webapi.init().doGetVoucher(BoilerplateWebapi_);
                    }

                    @Override
                    public void onFailureSdk(BoilerplateResponse BoilerplateResponse_) {
                        InterfaceCallbackSdk_.onFailureSdk(BoilerplateResponse_);
                    }
                }, body, password);
    }

    /**
     * If random_ads equals cfgsdksimple.iads_intersitial, the interstitial path runs; if it equals
     * iads_rewardedvideo, the rewarded video path runs. Any other value leaves isShowAds false and
     * adsType "", so a non-null callback gets onFailureSdk.
     */
    public static void showAds(InterfaceCallbackSdk InterfaceCallbackSdk_) {
        final boolean isInterfaceCallbackSdk_ = InterfaceCallbackSdk_ != null;
        String adsType = "";
        boolean isShowAds = false;

        c.log(getClassName_() + " " + "showAds ");
        int random_ads = c.getRandomAds();
        c.log(getClassName_() + " " + "random_ads "+random_ads);

        // 0: interstitial, 1: rewarded video
        if (random_ads == cfgsdksimple.iads_intersitial) {
            isShowAds = Sdk.IronSource_Interstitial();
            adsType = BoilerplateResponse.ads_intersitial;
        } else if (random_ads == cfgsdksimple.iads_rewardedvideo) {
            isShowAds = Sdk.IronSource_RewardedVideo();
            adsType = BoilerplateResponse.ads_rewardedvideo;
        }
        // The callback hears nothing when it is null; otherwise the response carries the ad type
        // and whether an ad was shown.
        if (isInterfaceCallbackSdk_) {
            BoilerplateResponse BoilerplateResponse_ = new BoilerplateResponse();
            BoilerplateResponse_.isShowAds = isShowAds;
            BoilerplateResponse_.adsType = adsType;
            if (isShowAds)
                InterfaceCallbackSdk_.onSuccessSdk(BoilerplateResponse_);
            else
                InterfaceCallbackSdk_.onFailureSdk(BoilerplateResponse_);
        }

    }

    /**
     * Context_ is unused; the given request object, including its callback, is passed to
     * Webapi.doDeviceRegister.
     */
    public static void do_device_register(final Context Context_, final BoilerplateWebapi BoilerplateWebapi_) {
        c.logu(getClassName_() + " " + "do_device_register " + cfgsdksimple.API_VERSION);
        Webapi.init().doDeviceRegister(BoilerplateWebapi_);
    }

    /**
     * Both arguments may be null, as they are when registration succeeds; the request object is
     * passed to Webapi unchanged.
     */
    public static void doPlayNowLogin(final Context Context_, final BoilerplateWebapi BoilerplateWebapi_) {
        c.logu(getClassName_() + " " + "doPlayNowLogin ");
        Webapi.init().doPlaynowLogin(BoilerplateWebapi_);
    }

    /**
     * Calls several entry points with null arguments and uses none of the results.
     */
    @Override
    public void Universal_validator() {
        Sdk.initApplication(null);
        Sdk.InitAdjustSdk(null);
        Sdk.initApplication(null, null, null);
        Sdk.do_device_register(null, null);
        Sdk.doPlayNowLogin(null, null);
        Sdk.log_config();
        Sdk.sendVoucher(null, null);
        Sdk.getVoucher(null);
    }

    /**
     * Only resume and pause are forwarded to Adjust; the other lifecycle events are only logged.
     */
    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            c.log("AdjustLifecycleCallbacks onActivityCreated ");
        }

        @Override
        public void onActivityStarted(Activity activity) {
            c.log("AdjustLifecycleCallbacks onActivityStarted ");
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
            c.log("AdjustLifecycleCallbacks onActivityResumed ");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
            c.log("AdjustLifecycleCallbacks onActivityPaused ");
        }

        @Override
        public void onActivityStopped(Activity activity) {
            c.log("AdjustLifecycleCallbacks onActivityStopped ");
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            c.log("AdjustLifecycleCallbacks onActivitySaveInstanceState ");
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            c.log("AdjustLifecycleCallbacks onActivityDestroyed ");
        }
    }
}
