/*
 * Checks encryption and decryption through cfgsdksimple, both of which answer through an
 * InterfaceCallbackSdk. into stores onSuccessSdk's response in one reference and onFailureSdk's in
 * another, and await pumps the main looper until the expected one is set. The text is encrypted,
 * decrypted back under the same password, and then refused under another.
 */
package com.pellatec.feedthecat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.sdk.ifn.r.simplead.BoilerplateResponse;
import com.sdk.ifn.r.simplead.InterfaceCallbackSdk;
import com.sdk.ifn.r.simplead.cfgsdksimple;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

public class RncryptorTest extends AppHarness {
    private static InterfaceCallbackSdk into(AtomicReference<BoilerplateResponse> answer) {
        // Failures go into a reference that nobody reads, for calls expected to succeed.
        return into(answer, new AtomicReference<>());
    }

    private static InterfaceCallbackSdk into(AtomicReference<BoilerplateResponse> answer, AtomicReference<BoilerplateResponse> failure) {
        return new InterfaceCallbackSdk() {
            @Override
            public void onSuccessSdk(BoilerplateResponse response) {
                answer.set(response);
            }

            @Override
            public void onFailureSdk(BoilerplateResponse response) {
                failure.set(response);
            }
        };
    }

    @Test
    public void encryptedTextDecryptsBackOnlyUnderItsPassword() {
        String plain = "{\"i\":\"1001\",\"a\":\"12.5\"}";
        AtomicReference<BoilerplateResponse> encrypted = new AtomicReference<>();
        cfgsdksimple.getRncryptor(into(encrypted), plain, "password");
        await(() -> encrypted.get() != null);
        // The ciphertext must not carry the plain amount.
        assertFalse(encrypted.get().raw.contains("12.5"));

        AtomicReference<BoilerplateResponse> decrypted = new AtomicReference<>();
        cfgsdksimple.getRncryptorDecrypt(into(decrypted), encrypted.get().raw, "password");
        await(() -> decrypted.get() != null);
        assertEquals(plain, decrypted.get().raw);

        AtomicReference<BoilerplateResponse> accepted = new AtomicReference<>();
        AtomicReference<BoilerplateResponse> refused = new AtomicReference<>();
        // The wrong password must reach onFailureSdk. The wait is on refused, and then success
        // must not also have been called.
        cfgsdksimple.getRncryptorDecrypt(into(accepted, refused), encrypted.get().raw, "another password");
        await(() -> refused.get() != null);
        assertNull(accepted.get());
    }
}
