/*
 * Runs the app under Robolectric and lets a person play the Unity side by typing calls on standard
 * input. main hands GameHost to JUnitCore so that play runs inside the Robolectric runner. play
 * first starts a local publisher API server and stores its address in the strk_api_url preference,
 * then opens MainActivity. Each typed line then goes through call, and its result is printed.
 * After that, settle pumps the main looper until the app goes quiet. The screens list is shared by
 * open, followScreens, tap and controllerOf: it holds the activity controllers in opening order,
 * with the top screen last.
 */
package com.pellatec.feedthecat.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.pellatec.feedthecat.MainActivity;
import com.sdk.ifn.r.simplead.R;
import com.sdk.ifn.r.simplead.cfgsdksimple;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import publisher.PublisherApiServer;

/**
 * The README's start: runs the app in Robolectric as Android would, with the publisher API
 * stand-in on 127.0.0.1, and plays the Unity game's part from standard input, one call on
 * MainActivity._current a line. Prints each call's result, the screens opened and closed and the
 * SDK's log lines. JUnit is only Robolectric's launcher here; this is not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHost {
    /**
     * JUnitCore runs play as the single test. Each failure's trace is printed, and the process
     * exits with 0 when play succeeded and 1 otherwise.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(GameHost.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Controllers of the activities open right now. open appends to it and followScreens removes
     * finished ones, so the last entry is the screen that tap acts on.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private Application app;
    /**
     * Index of the next ShadowLog item not yet looked at. It carries over between settle calls so
     * that each log line is printed at most once.
     */
    private int logsShown;

    @Test
    public void play() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PublisherApiServer server = new PublisherApiServer(Paths.get("stubs/server/config.json"),
                app.getString(R.string.rncryptor_password));
        // commit writes synchronously, so the address is in place before MainActivity is opened
        // and makes its first requests.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(cfgsdksimple.strk_api_url, server.url()).commit();
        System.out.println("publisher API stand-in at " + server.url());
        open(new Intent(app, MainActivity.class));
        // The start-up requests and any screens the app opens are handled before the prompt is
        // printed.
        settle();
        System.out.println("ready: GetConfig, GetGPAmount, SendVoucher <value>, ShowAdsWithBool, ShowInterstitialAds,"
                + " ShowWallAds, QuitApp, pause, resume, sample, tap <button id>");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // The loop ends only at end of input, and only then is the server stopped.
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().isEmpty()) continue;
            System.out.println("> " + line);
            // The split gives at most two words, so the command keeps the rest of the line as its
            // argument. For example, "SendVoucher 12.5" gives ["SendVoucher", "12.5"].
            System.out.println("= " + call(line.trim().split("\\s+", 2)));
            settle();
        }
        server.stop();
    }

    private Object call(String[] words) {
        MainActivity game = MainActivity._current;
        switch (words[0]) {
            // The quotes make an empty answer show as "" instead of nothing.
            case "GetConfig": return '"' + game.GetConfig() + '"';
            case "GetGPAmount": return '"' + game.GetGPAmount() + '"';
            case "SendVoucher": game.SendVoucher(words.length > 1 ? words[1] : ""); return "sent";
            case "ShowAdsWithBool": return game.ShowAdsWithBool();
            case "ShowInterstitialAds": return game.ShowInterstitialAds();
            case "ShowWallAds": return game.ShowWallAds();
            case "QuitApp": System.out.println("= quitting"); game.QuitApp(); return null;
            // pause and resume drive the lifecycle through the controller that open built for this
            // very activity instance.
            case "pause": controllerOf(game).pause(); return "MainActivity paused";
            case "resume": controllerOf(game).resume(); return "MainActivity resumed";
            // Any screen that ironsource_setup starts is picked up by the settle that follows,
            // through followScreens.
            case "sample": cfgsdksimple.ironsource_setup(game); return "sample screen asked for";
            case "tap": return tap(words.length > 1 ? words[1] : "");
            default: return "unknown call";
        }
    }

    /**
     * Looks up the id name in the app package's resources. getIdentifier answers 0 for an unknown
     * name, and in that case findViewById is skipped. The result carries performClick's boolean,
     * which is true when a click listener ran. For example, "tap rv_button" on IronsourceSample
     * gives "tapped rv_button on IronsourceSample: true".
     */
    private Object tap(String buttonId) {
        Activity top = screens.get(screens.size() - 1).get();
        int id = app.getResources().getIdentifier(buttonId, "id", app.getPackageName());
        View button = id == 0 ? null : top.findViewById(id);
        if (button == null) return "no " + buttonId + " on " + top.getClass().getSimpleName();
        return "tapped " + buttonId + " on " + top.getClass().getSimpleName() + ": " + button.performClick();
    }

    /**
     * Matches by identity, not equals. It throws when the activity was never opened here or has
     * already been closed by followScreens.
     */
    private ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> screen : screens) if (screen.get() == activity) return screen;
        throw new IllegalStateException(activity + " is not open");
    }

    /** Lets the main looper and the app's requests run until nothing has happened for a while. */
    private void settle() throws Exception {
        // quietSince moves forward whenever a screen opens or closes or a log line is printed. The
        // loop ends after 1000 ms with no change, or at the 20000 ms deadline, whichever comes
        // first. For example, a log at 300 ms keeps it running until at least 1300 ms.
        long quietSince = System.currentTimeMillis();
        long deadline = quietSince + 20000;
        while (System.currentTimeMillis() - quietSince < 1000 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            // The single | runs both methods on every pass. With ||, logs would go unprinted
            // during any pass in which screens changed.
            if (followScreens() | showLogs()) quietSince = System.currentTimeMillis();
            // The pause gives the app's background threads, such as its HTTP requests, time to
            // post work before the next idle.
            Thread.sleep(20);
        }
    }

    /** Opens each activity the app has started and closes each one it has finished. */
    private boolean followScreens() throws Exception {
        boolean changed = false;
        // Drains every intent the app has started. changed becomes true only after at least one of
        // them has been opened.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; changed = true) open(started);
        // Walking backwards keeps the indices of the entries not yet visited valid when one is
        // removed.
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isFinishing()) continue;
            ActivityController<? extends Activity> closing = screens.remove(i);
            // Runs the closing lifecycle steps in order before the activity is dropped.
            closing.pause().stop().destroy();
            System.out.println("  closed " + closing.get().getClass().getSimpleName());
            changed = true;
        }
        return changed;
    }

    private void open(Intent intent) throws Exception {
        // The intent must name an explicit component. asSubclass throws if that class is not an
        // Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screens.add(Robolectric.buildActivity(screen, intent).setup());
        System.out.println("  opened " + screen.getSimpleName());
    }

    private boolean showLogs() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        boolean shown = false;
        // logsShown moves past every item, including those filtered out below, so no item is
        // looked at twice.
        for (; logsShown < logs.size(); logsShown++) {
            ShadowLog.LogItem item = logs.get(logsShown);
            if (!item.tag.equals("/b/") && !item.tag.equals("IronSource")) continue;
            System.out.println("  log " + item.tag + " " + item.msg);
            shown = true;
        }
        return shown;
    }
}
