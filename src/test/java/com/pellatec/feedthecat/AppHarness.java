package com.pellatec.feedthecat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.sdk.ifn.r.simplead.LoadingActivity;
import com.sdk.ifn.r.simplead.R;
import com.sdk.ifn.r.simplead.Sdk;
import com.sdk.ifn.r.simplead.cfgsdksimple;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import publisher.PublisherApiServer;

/**
 * A fresh app process for each test: the SDK's static state as at class load, the publisher API
 * stand-in on 127.0.0.1, and the app pointed at it through the strk_api_url preference.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    protected static final Path CONFIG = Paths.get("stubs/server/config.json");
    protected Application app;
    protected PublisherApiServer server;

    @Before
    public void freshProcess() {
        app = RuntimeEnvironment.getApplication();
        Sdk.Activity_ = null;
        Sdk.Application_ = null;
        Sdk.Context_ = null;
        cfgsdksimple.setIsInitIronsource = "0";
        cfgsdksimple.random_ads = null;
        LoadingActivity.ExtActivity_ = null;
        MainActivity._current = null;
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    protected void serve(Path config) throws Exception {
        server = new PublisherApiServer(config, app.getString(R.string.rncryptor_password));
        useApi(server.url());
    }

    protected void useApi(String url) {
        prefs().edit().putString(cfgsdksimple.strk_api_url, url).commit();
    }

    protected SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    /** Starts the app and waits until it has registered, logged in and initialised IronSource. */
    protected MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitStarted();
        return activity;
    }

    protected void awaitStarted() {
        // ParseApi.doLoginPlaynow writes id7834user last.
        await(() -> !prefs().getString(cfgsdksimple.strk_loginResult, "").isEmpty()
                && prefs().contains(cfgsdksimple.strk_id_user) && cfgsdksimple.isInitIronsource());
    }

    /** Waits for the app to start the activity, passing over the others it started, and gives its intent. */
    protected Intent awaitStartedActivity(Class<?> activity) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().equals(activity.getName()));
        return started[0];
    }

    /** How many log lines under the tag begin with the text. */
    protected static long logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.startsWith(text)).count();
    }

    /** Runs the main looper until the condition holds, while the app's threads do their part. */
    protected static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
