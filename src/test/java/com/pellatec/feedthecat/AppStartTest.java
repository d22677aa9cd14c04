/*
 * Checks what a start leaves behind: the stored keys and config, the ad pool, the registered
 * player, IronSource's state and the Unity screen it opens. It also checks a second start with
 * stored credentials, a login done through a caller's callback, and a start with credentials the
 * server rejects. Each test serves CONFIG through AppHarness before launching.
 */
package com.pellatec.feedthecat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ironsource.mediationsdk.IronSource;
import com.pellatec.feedthecatlib.UnityPlayerActivity;
import com.sdk.ifn.r.simplead.BoilerplateResponse;
import com.sdk.ifn.r.simplead.BoilerplateWebapi;
import com.sdk.ifn.r.simplead.InterfaceCallbackSdk;
import com.sdk.ifn.r.simplead.Sdk;
import com.sdk.ifn.r.simplead.cfgsdksimple;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

public class AppStartTest extends AppHarness {
    @Test
    public void startStoresKeysAndConfigInitialisesIronSourceAndOpensUnity() throws Exception {
        serve(CONFIG);
        MainActivity activity = start();

        assertEquals("YOUR_SDK_KEY", cfgsdksimple.getSdkKey());
        assertEquals("YOUR_GAME_ID", cfgsdksimple.getGameId());
        assertEquals("YOUR_RNCRYPTOR_PASSWORD", cfgsdksimple.getPasswordAPIrnc());
        // The config reply is stored exactly as the server read it from the file.
        assertEquals(new String(Files.readAllBytes(CONFIG), StandardCharsets.UTF_8), Sdk.getConfig());
        // One pool entry per unit of weight, so weights 50 and 50 give 100 entries.
        assertEquals("ads_probability 50 + 50", 100, cfgsdksimple.random_ads.length);
        // Without Play services, the advertising id is stored as the text "null".
        assertEquals("no Play services here", "null", prefs().getString(cfgsdksimple.strk_adid, ""));
        assertTrue(IronSource.isRewardedVideoAvailable() && IronSource.isOfferwallAvailable());
        // The first activity MainActivity starts is UnityPlayerActivity.
        assertEquals(UnityPlayerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newPlayerIsRegisteredAndReadBackOnTheNextStart() throws Exception {
        serve(CONFIG);
        start();
        String id = Sdk.getIdUser();
        String token = prefs().getString(cfgsdksimple.strk_playNowToken, "");
        assertFalse(id.isEmpty() || token.isEmpty());
        assertTrue(Sdk.getLoginResult().raw.contains("\"i\":\"" + id + "\""));

        // Only the login result and the user id are removed. The stored play-now token and user id
        // remain, so the second start logs in with them instead of registering again.
        prefs().edit().remove(cfgsdksimple.strk_loginResult).remove(cfgsdksimple.strk_id_user).commit();
        start();
        // A second registration would have been given a new id.
        assertEquals(id, Sdk.getIdUser());
        assertEquals(token, prefs().getString(cfgsdksimple.strk_playNowToken, ""));
    }

    @Test
    public void playNowLoginAnswersTheCallbackItWasGiven() throws Exception {
        serve(CONFIG);
        start();
        AtomicReference<String> heard = new AtomicReference<>();
        BoilerplateWebapi login = BoilerplateWebapi.init();
        // The callback is set on the login object before doPlayNowLogin runs, and the answer is
        // awaited on it.
        login.InterfaceCallbackSdk_ = new InterfaceCallbackSdk() {
            @Override
            public void onSuccessSdk(BoilerplateResponse response) {
                heard.set(response.raw);
            }

            @Override
            public void onFailureSdk(BoilerplateResponse response) {
                heard.set("failed " + response.raw);
            }
        };
        Sdk.doPlayNowLogin(app, login);
        await(() -> heard.get() != null);
        assertTrue(heard.get(), heard.get().contains("\"i\":\"" + Sdk.getIdUser() + "\""));
    }

    @Test
    public void storedPlayerTheServerDoesNotKnowIsNotLoggedIn() throws Exception {
        serve(CONFIG);
        // A user id and token the server never issued are stored before the launch.
        prefs().edit().putString(cfgsdksimple.strk_playNowUserId, "7").putString(cfgsdksimple.strk_playNowToken, "forged").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        // This waits for the key to exist. start cannot be used here because its awaitStarted
        // needs a non-empty login result, which a rejected login never stores.
        await(() -> prefs().contains(cfgsdksimple.strk_id_user));

        assertEquals("", Sdk.getLoginResult().raw);
        assertEquals("", prefs().getString(cfgsdksimple.strk_id_user, "-"));
    }
}
