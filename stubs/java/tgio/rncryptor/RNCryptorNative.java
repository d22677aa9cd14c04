/*
 * Stand-in for tgio.rncryptor.RNCryptorNative (com.github.tgio:rncryptor-native), whose jar only
 * loads Android-ABI native libraries that a JVM cannot load. The same calls, done by jncryptor
 * (RNCryptor v3) on a background thread; the encrypted text is Base64. A failure, such as a wrong
 * password, is done(null, e).
 */
package tgio.rncryptor;

import org.cryptonode.jncryptor.AES256JNCryptor;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.Callable;

public class RNCryptorNative {
    public interface RNCryptorNativeCallback {
        void done(String result, Exception e);
    }

    public static void encryptAsync(final String raw, final String password, RNCryptorNativeCallback callback) {
        run(callback, () -> Base64.getEncoder().encodeToString(
                new AES256JNCryptor().encryptData(raw.getBytes(StandardCharsets.UTF_8), password.toCharArray())));
    }

    public static void decryptAsync(final String encrypted, final String password, RNCryptorNativeCallback callback) {
        run(callback, () -> new String(
                new AES256JNCryptor().decryptData(Base64.getDecoder().decode(encrypted), password.toCharArray()),
                StandardCharsets.UTF_8));
    }

    private static void run(final RNCryptorNativeCallback callback, final Callable<String> work) {
        new Thread(() -> {
            String result;
            try {
                result = work.call();
            } catch (Exception e) {
                callback.done(null, e);
                return;
            }
            callback.done(result, null);
        }, "RNCryptorNative").start();
    }
}
