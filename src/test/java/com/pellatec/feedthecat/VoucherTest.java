/*
 * Checks SendVoucher and GetGPAmount against the local server and ScriptedApi. Outcomes are read
 * from "/b/" log lines and from activity.br, the last reply. getGPAmount waits for the reply so
 * that no request overlaps the next step.
 */
package com.pellatec.feedthecat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.sdk.ifn.r.simplead.BoilerplateResponse;
import com.sdk.ifn.r.simplead.LoadingActivity;
import com.sdk.ifn.r.simplead.cfgsdksimple;

import org.junit.Test;
import org.robolectric.Robolectric;

public class VoucherTest extends AppHarness {
    /**
     * The log line written when a send is accepted, with s 1 and ec 0.
     */
    private static final String SENT = "send_voucher {\"s\":\"1\",\"d\":{\"ec\":\"0\"}}";

    /** GetGPAmount, then the wait for its reply, so that no request is left in flight. */
    private static String getGPAmount(MainActivity activity) {
        // The reply replaces br, so the wait compares by identity.
        BoilerplateResponse before = activity.br;
        String amount = activity.GetGPAmount();
        await(() -> activity.br != before);
        return amount;
    }

    @Test
    public void sentAmountsComeBackAsTheBalance() throws Exception {
        serve(CONFIG);
        MainActivity activity = start();
        activity.SendVoucher("12.5");
        await(() -> logged("/b/", SENT) == 1);
        activity.SendVoucher("2.5");
        await(() -> logged("/b/", SENT) == 2);

        // GetGPAmount answers the last stored amount and then asks again. The first call therefore
        // gives "", and the second gives 12.5 + 2.5 = 15.0.
        assertEquals("no reply yet", "", getGPAmount(activity));
        assertEquals("15.0", getGPAmount(activity));
    }

    @Test
    public void sendVoucherIsRetriedWhileTheServerAnswersMinus61() throws Exception {
        serve(CONFIG);
        MainActivity activity = start();
        String retry = "{\"s\":\"0\",\"d\":{\"ec\":\"-61\"}}";
        // The script answers -61 twice, then success: three requests in total, but only one
        // send_voucher log line.
        ScriptedApi api = new ScriptedApi("/pf2.3/voucher/send", false, retry, retry, "{\"s\":\"1\",\"d\":{\"ec\":\"0\"}}");
        useApi(api.url());
        activity.SendVoucher("1");
        await(() -> logged("/b/", SENT) == 1);
        api.stop();

        assertEquals(3, api.requests.get());
        assertEquals(1, logged("/b/", "send_voucher "));
    }

    @Test
    public void requestUnderAnotherPasswordIsRefusedNotRetriedAndLeavesTheAmount() throws Exception {
        serve(CONFIG);
        MainActivity activity = start();
        String refused = "{\"s\":\"0\",\"d\":{\"ec\":\"-1\"}}";
        activity.SendVoucher("4");
        await(() -> logged("/b/", SENT) == 1);
        getGPAmount(activity);

        // Under a changed stored password, the server refuses with ec -1. The send is logged once
        // and not retried, and the amount stays 4.
        prefs().edit().putString(cfgsdksimple.strk_rncrptor_password, "another password").commit();
        activity.SendVoucher("5");
        await(() -> logged("/b/", "send_voucher " + refused) == 1);
        assertEquals("4", getGPAmount(activity));
        assertEquals(refused, activity.br.raw);
        assertEquals("a reply without an amount leaves the last one", "4", getGPAmount(activity));
    }

    @Test
    public void loadingScreenOpensWithAVoucherCallAndClosesOnItsReply() throws Exception {
        serve(CONFIG);
        MainActivity activity = start();
        // The gate holds the reply back, so LoadingActivity stays open until countDown.
        ScriptedApi api = new ScriptedApi("/pf2.3/voucher/req", true, "{\"s\":\"1\",\"v\":\"3\"}");
        useApi(api.url());
        activity.GetGPAmount();
        Intent started = awaitStartedActivity(LoadingActivity.class);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, started).setup().get();
        assertFalse(loading.isFinishing());

        api.gate.countDown();
        await(loading::isFinishing);
        await(() -> activity.br.raw.contains("\"v\":\"3\""));
        api.stop();
    }
}
