/*
 * Stand-in for the publisher's web API (pf2.3/... under cfgsdksimple.BASE_URL), which is not to
 * be had here. It listens on 127.0.0.1 and answers the SDK's requests from the requests
 * themselves: play-now users are made and read back, voucher amounts are added to a user's
 * balance and read back. Only the config comes from a file (stubs/server/config.json). The
 * voucher bodies are RNCryptor text under the app's rncryptor_password.
 */
package publisher;

import com.sun.net.httpserver.HttpServer;

import org.cryptonode.jncryptor.AES256JNCryptor;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class PublisherApiServer {
    private interface Answer {
        String to(String body) throws Exception;
    }

    private final HttpServer server;
    private final String config;
    private final char[] password;
    private final AtomicLong lastUserId = new AtomicLong(1000);
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, BigDecimal> balances = new ConcurrentHashMap<>();

    public PublisherApiServer(Path configFile, String rncryptorPassword) throws IOException {
        config = new String(Files.readAllBytes(configFile), StandardCharsets.UTF_8);
        password = rncryptorPassword.toCharArray();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        route("/pf2.3/config", body -> config);
        route("/pf2.3/auth", body -> newUser());
        route("/pf2.3/user/read/playnow", this::readUser);
        route("/pf2.3/voucher/send", this::sendVoucher);
        route("/pf2.3/voucher/req", this::readVoucher);
        server.start();
    }

    /** The address to store in the app's strk_api_url preference. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void route(String path, Answer answer) {
        server.createContext(path, exchange -> {
            String reply;
            try {
                reply = answer.to(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            } catch (Exception e) {
                reply = "{\"s\":\"0\",\"d\":{\"ec\":\"-1\"}}";
            }
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream stream = exchange.getResponseBody()) {
                stream.write(out);
            }
        });
    }

    private String newUser() throws Exception {
        String id = String.valueOf(lastUserId.incrementAndGet());
        String token = UUID.randomUUID().toString();
        tokens.put(id, token);
        return user(id, token);
    }

    private String readUser(String body) throws Exception {
        Map<String, String> form = form(body);
        String id = form.get("i");
        String token = form.get("tk");
        if (id == null || token == null || !token.equals(tokens.get(id))) return "{\"s\":\"0\"}";
        return user(id, token);
    }

    private static String user(String id, String token) throws Exception {
        return new JSONObject().put("s", "1").put("i", id).put("tk", token).put("pn", "1").toString();
    }

    /** Adds the amount a to the balance of user i; a body that does not decrypt throws. */
    private String sendVoucher(String body) throws Exception {
        JSONObject request = decrypt(body);
        balances.merge(request.getString("i"), new BigDecimal(request.getString("a")), BigDecimal::add);
        return "{\"s\":\"1\",\"d\":{\"ec\":\"0\"}}";
    }

    private String readVoucher(String body) throws Exception {
        BigDecimal balance = balances.getOrDefault(decrypt(body).getString("i"), BigDecimal.ZERO);
        return new JSONObject().put("s", "1").put("v", balance.toPlainString()).toString();
    }

    private JSONObject decrypt(String body) throws Exception {
        byte[] plain = new AES256JNCryptor().decryptData(Base64.getDecoder().decode(body.trim()), password);
        return new JSONObject(new String(plain, StandardCharsets.UTF_8));
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }
}
