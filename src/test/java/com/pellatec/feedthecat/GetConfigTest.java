/*
 * Checks GetConfig's comma-joined answer, built from the stored config reply, and that the answer
 * is kept once one has been given.
 */
package com.pellatec.feedthecat;

import static org.junit.Assert.assertEquals;

import com.sdk.ifn.r.simplead.cfgsdksimple;

import org.junit.Test;

public class GetConfigTest extends AppHarness {
    @Test
    public void getConfigAnswersTheServersNumbersInTheConfigsOrder() throws Exception {
        serve(CONFIG);
        // Each number appears in the config's order, followed by its own comma.
        assertEquals("1,30,5,", start().GetConfig());
    }

    @Test
    public void getConfigReadsAgainUntilItHasAnAnswerThenKeepsIt() throws Exception {
        serve(CONFIG);
        MainActivity activity = start();
        // A reply without the config's fields gives "" and is read again on the next call.
        prefs().edit().putString(cfgsdksimple.strk_configWebapi, "{\"s\":1}").commit();
        assertEquals("", activity.GetConfig());

        prefs().edit().putString(cfgsdksimple.strk_configWebapi,
                "{\"google_voucher_total_show\":2,\"is_google_voucher_show\":true,\"google_percentage\":\"7\"}").commit();
        // true is no number, so it leaves an empty slot: 2, then empty, then 7, each followed by a
        // comma.
        assertEquals("a value that is no number leaves only its comma", "2,,7,", activity.GetConfig());

        // Once "2,,7," has been answered, a changed stored reply is no longer read.
        prefs().edit().putString(cfgsdksimple.strk_configWebapi, "{\"google_percentage\":9}").commit();
        assertEquals("2,,7,", activity.GetConfig());
    }
}
