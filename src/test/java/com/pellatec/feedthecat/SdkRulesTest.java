/*
 * Each test calls one static SDK method directly with hand-made input and checks its result or its
 * effect on static state. The last test redirects the JVM's default ProxySelector for the duration
 * of a validator run.
 */
package com.pellatec.feedthecat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sdk.ifn.r.simplead.ParseApi;
import com.sdk.ifn.r.simplead.Sdk;
import com.sdk.ifn.r.simplead.cfgsdksimple;

import org.junit.Test;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/** The rules under the jobs: ad weighting, reply parsing and the API address. */
public class SdkRulesTest extends AppHarness {
    @Test
    public void adsProbabilityFillsThePoolAndAnUnreadableOneLeavesItAsItWas() {
        // Weights 3 and 1 give three 1 entries followed by one 0 entry.
        ParseApi.doDeviceRegister("{\"ads_probability\":\"{'rewarded_video':3,'interestial':1}\"}");
        assertArrayEquals(new int[] {1, 1, 1, 0}, cfgsdksimple.random_ads);
        ParseApi.doDeviceRegister("{\"ads_probability\":\"{'rewarded_video':'many','interestial':1}\"}");
        ParseApi.doDeviceRegister("{\"s\":1}");
        assertArrayEquals(new int[] {1, 1, 1, 0}, cfgsdksimple.random_ads);
    }

    @Test
    public void replyCountsAsSuccessOnlyWithSOfOneAndAContext() {
        // Without Sdk.Context_, even s = 1 does not count. With it, "1" as text and 1 as a number
        // both count.
        assertFalse("no context yet", ParseApi.isS("{\"s\":\"1\"}"));
        Sdk.Context_ = app;
        assertTrue(ParseApi.isS("{\"s\":\"1\"}"));
        assertTrue(ParseApi.isS("{\"s\":1}"));
        assertFalse(ParseApi.isS("{\"s\":\"0\"}"));
        assertFalse(ParseApi.isS("not json"));
    }

    @Test
    public void errorCodeIsReadFromDOrLeftEmpty() {
        // The code is read from d.ec. A reply without d, or an empty string, gives "".
        assertEquals("-61", ParseApi.doGetErrorCode("{\"s\":\"0\",\"d\":{\"ec\":\"-61\"}}").errorCode);
        assertEquals("", ParseApi.doGetErrorCode("{\"s\":\"1\",\"v\":\"3\"}").errorCode);
        assertEquals("", ParseApi.doGetErrorCode("").errorCode);
    }

    @Test
    public void apiAddressIsTheStoredOneElseBaseUrl() {
        // With no address stored, the path is appended to BASE_URL. A stored address is joined to
        // the path with a slash. A null context uses BASE_URL even when an address is stored.
        assertEquals(cfgsdksimple.BASE_URL + "pf2.3/config", cfgsdksimple.strApiMakerManual(app, "pf2.3/config", 0));
        useApi("http://127.0.0.1:8080");
        assertEquals("http://127.0.0.1:8080/pf2.3/config", cfgsdksimple.strApiMakerManual(app, "pf2.3/config", 0));
        assertEquals(cfgsdksimple.BASE_URL + "pf2.3/config", cfgsdksimple.strApiMakerManual(null, "pf2.3/config", 0));
    }

    @Test
    public void validatorRunsThroughWithNoActivityOrContext() throws Exception {
        // Its test request goes to the publisher's own address: a proxy on 127.0.0.1 takes it instead.
        ProxySelector before = ProxySelector.getDefault();
        // A listening socket on loopback with a backlog of one. The selector sends every URI to it
        // as an HTTP proxy.
        try (ServerSocket proxy = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    return Collections.singletonList(new Proxy(Proxy.Type.HTTP, proxy.getLocalSocketAddress()));
                }

                @Override
                public void connectFailed(URI uri, SocketAddress address, IOException e) {
                }
            });
            // freshProcess has left Sdk.Activity_, Application_ and Context_ null.
            cfgsdksimple.c.Universal_validator();
            proxy.setSoTimeout(15000);
            // accept must succeed within 15 s, which shows the request was made. Closing the
            // connection ends it without a reply.
            proxy.accept().close();
        } finally {
            // Restoring the selector in finally keeps the redirect from reaching later tests.
            ProxySelector.setDefault(before);
        }
    }
}
