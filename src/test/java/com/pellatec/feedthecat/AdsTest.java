/*
 * Checks MainActivity's ad calls against IronSource's availability flags. startWithAdsProbability
 * serves a copy of the config with the ad weighting replaced, and starts the app fully.
 * launchBeforeIronSourceInit captures the app's AsyncTask work in heldBackgroundWork instead of
 * running it, and initIronSource later runs that work. This lets a test act both before and after
 * IronSource initialisation. Each test reads a call's return value, then whether the ad was used
 * up or is still available.
 */
package com.pellatec.feedthecat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.IronSource;
import com.sdk.ifn.r.simplead.BoilerplateResponse;
import com.sdk.ifn.r.simplead.R;
import com.sdk.ifn.r.simplead.activity.IronsourceSample;
import com.sdk.ifn.r.simplead.cfgsdksimple;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class AdsTest extends AppHarness {
    /**
     * Work handed to the overridden AsyncTask executor. It stays here, unrun, until initIronSource
     * starts it.
     */
    private final List<Runnable> heldBackgroundWork = new ArrayList<>();

    private MainActivity startWithAdsProbability(int rewardedVideo, int interstitial) throws Exception {
        // ads_probability is stored as a JSON string, not a nested object. For example, (1, 0)
        // gives the value {"rewarded_video":1,"interestial":0} in text form.
        JSONObject config = new JSONObject(new String(Files.readAllBytes(CONFIG), StandardCharsets.UTF_8));
        config.put("ads_probability", new JSONObject()
                .put("rewarded_video", rewardedVideo).put("interestial", interstitial).toString());
        // The changed config goes to a temporary file so that CONFIG itself is left untouched for
        // the other tests.
        Path file = Files.createTempFile("config", ".json");
        file.toFile().deleteOnExit();
        Files.write(file, config.toString().getBytes(StandardCharsets.UTF_8));
        serve(file);
        return start();
    }

    /** Launches the app with its AsyncTasks held back, so IronSource is not initialised yet. */
    private ActivityController<MainActivity> launchBeforeIronSourceInit() throws Exception {
        serve(CONFIG);
        // The executor is the list's add method, so each AsyncTask's work is only collected.
        ShadowPausedAsyncTask.overrideExecutor(heldBackgroundWork::add);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private void initIronSource() {
        // Each held task gets its own thread. awaitStarted then pumps the main looper until the
        // login is stored and IronSource is initialised.
        for (Runnable work : heldBackgroundWork) new Thread(work).start();
        awaitStarted();
    }

    @Test
    public void showAdsWithBoolShowsRewardedVideoWhenAllTheWeightIsOnIt() throws Exception {
        // Weights 1 and 0 give a pool holding only rewarded-video entries, so every draw picks the
        // rewarded video.
        MainActivity activity = startWithAdsProbability(1, 0);
        assertTrue(activity.ShowAdsWithBool());
        assertEquals(BoilerplateResponse.ads_rewardedvideo, activity.br.adsType);
        assertFalse("shown and used up", IronSource.isRewardedVideoAvailable());
    }

    @Test
    public void showAdsWithBoolGoesForAnInterstitialWhenAllTheWeightIsOnIt() throws Exception {
        MainActivity activity = startWithAdsProbability(0, 1);
        // The first call picks an interstitial and starts loading one, so it answers false. Idling
        // the main looper lets the load complete, and the second call shows the ad. The rewarded
        // video stays available because it was never used.
        assertFalse("none loaded yet", activity.ShowAdsWithBool());
        assertEquals(BoilerplateResponse.ads_intersitial, activity.br.adsType);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.ShowAdsWithBool());
        assertTrue(IronSource.isRewardedVideoAvailable());
    }

    @Test
    public void showAdsWithBoolShowsNothingWhenNoWeightIsGiven() throws Exception {
        // With weights summing to zero, the call answers false and leaves the rewarded video
        // unused.
        MainActivity activity = startWithAdsProbability(0, 0);
        assertFalse(activity.ShowAdsWithBool());
        assertTrue(IronSource.isRewardedVideoAvailable());
    }

    @Test
    public void showInterstitialAdsIsFalseUntilTheLoadItStartedHasCompleted() throws Exception {
        serve(CONFIG);
        MainActivity activity = start();
        // false while the load that this very call started is still pending. The idle below lets
        // it complete.
        assertFalse(activity.ShowInterstitialAds());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.ShowInterstitialAds());
        assertFalse("shown and used up", IronSource.isInterstitialReady());
    }

    @Test
    public void showWallAdsShowsTheOfferwallOnceItIsAvailable() throws Exception {
        MainActivity activity = launchBeforeIronSourceInit().get();
        // Before initialisation the offerwall is not available, so the call answers false.
        assertFalse(activity.ShowWallAds());
        initIronSource();
        assertTrue(activity.ShowWallAds());
        assertFalse("shown and used up", IronSource.isOfferwallAvailable());
    }

    @Test
    public void pauseAndResumeReachIronSourceOnlyAfterItsInit() throws Exception {
        ActivityController<MainActivity> controller = launchBeforeIronSourceInit();
        // Before initialisation, pause and resume must log nothing under IronSource. After it,
        // each logs exactly once, with the activity's name.
        controller.pause().resume();
        assertEquals(0, logged("IronSource", "onPause") + logged("IronSource", "onResume"));

        initIronSource();
        controller.pause().resume();
        assertEquals(1, logged("IronSource", "onPause MainActivity"));
        assertEquals(1, logged("IronSource", "onResume MainActivity"));
    }

    @Test
    public void sampleScreenButtonsDoWhatTheirListenersSay() throws Exception {
        serve(CONFIG);
        cfgsdksimple.ironsource_setup(start());
        // awaitStartedActivity passes over the other intents the app started, such as the Unity
        // screen. The sample screen is then built from its own intent.
        Intent started = awaitStartedActivity(IronsourceSample.class);
        IronsourceSample sample = Robolectric.buildActivity(IronsourceSample.class, started).setup().get();
        // The advertising-id log line marks the sample screen's own setup as done. The idle then
        // delivers the ad loads it started.
        await(() -> logged("/b/", "advertisingId userid") == 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(IronSource.isRewardedVideoAvailable());
        sample.findViewById(R.id.rv_button).performClick();
        assertFalse(IronSource.isRewardedVideoAvailable());

        assertTrue(IronSource.isOfferwallAvailable());
        sample.findViewById(R.id.ow_button).performClick();
        assertFalse(IronSource.isOfferwallAvailable());

        // il_button only loads an interstitial. The idle completes the load, and i_button then
        // shows it.
        sample.findViewById(R.id.il_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(IronSource.isInterstitialReady());
        sample.findViewById(R.id.i_button).performClick();
        assertFalse(IronSource.isInterstitialReady());

        // The banner layout is the first child of bannerContainer. Loading adds one view to it,
        // and bannerd_button removes it again.
        ViewGroup banner = (ViewGroup) ((ViewGroup) sample.findViewById(R.id.bannerContainer)).getChildAt(0);
        sample.findViewById(R.id.banner_button).performClick();
        assertEquals(1, banner.getChildCount());
        sample.findViewById(R.id.bannerd_button).performClick();
        assertEquals(0, banner.getChildCount());
    }
}
