// Stand-in for the vendor's voice-scene web service (the https addresses VoiceControlPresenter posts its
// save and list calls to). It listens on this machine at the port of the JVM's proxy settings (surefire's
// argLine): a proxy CONNECT to the service's host gets a TLS link with the host's certificate (the key
// store the build makes, which the JVM's trust-store setting trusts), and the calls are answered from the
// voice scenes StandInCloud keeps. Any other host or request is refused: nothing leaves this machine.
package com.tuya.smart.home.sdk.cloud;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

final class VoiceSceneServer {
    static final String HOST = "openapi.tuyacn.com", SAVE = "/v1.0/aiaurora/scene/saveOrUpdate";
    // Each Robolectric sandbox loads these classes anew; the one listener of the JVM hands a call to the
    // cloud of the sandbox that started last (the running test's), through the system properties.
    private static final String HANDLER = "standin.voiceScenes.handler", LISTENING = "standin.voiceScenes.listening";

    private VoiceSceneServer() {
    }

    @SuppressWarnings("unchecked")
    static void start() {
        String port = System.getProperty("https.proxyPort"), keys = System.getProperty("standin.voiceScenes.keyStore");
        if (port == null || keys == null) return;
        System.getProperties().put(HANDLER, (BiFunction<String, String, String>) VoiceSceneServer::answer);
        if (System.getProperties().put(LISTENING, "true") != null) return;
        try {
            char[] password = "standin".toCharArray();
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keys)) {
                store.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            ServerSocket server = new ServerSocket(Integer.parseInt(port), 50, InetAddress.getLoopbackAddress());
            Thread accept = new Thread(() -> {
                while (true) {
                    try {
                        Socket s = server.accept();
                        Thread t = new Thread(() -> serve(tls, s, (BiFunction<String, String, String>) System.getProperties().get(HANDLER)));
                        t.setDaemon(true);
                        t.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }, "voice-scene-server");
            accept.setDaemon(true);
            accept.start();
        } catch (Exception e) {
            Log.e(StandInCloud.TAG, "voice-scene service not started", e);
        }
    }

    private static void serve(SSLContext tls, Socket raw, BiFunction<String, String, String> handler) {
        try (Socket s = raw) {
            String[] head = head(s.getInputStream());
            String[] target = head[0].split(" ");
            if (!target[0].equals("CONNECT") || !target[1].equals(HOST + ":443")) {
                reply(s.getOutputStream(), "403 Forbidden", "");
                return;
            }
            s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            try (SSLSocket link = (SSLSocket) tls.getSocketFactory().createSocket(s, HOST, 443, false)) {
                link.setUseClientMode(false);
                String[] request = head(link.getInputStream());
                int length = 0;
                for (String h : request) {
                    if (h.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(h.substring(15).trim());
                }
                byte[] body = new byte[length];
                for (int n = 0; n < length; ) {
                    int r = link.getInputStream().read(body, n, length - n);
                    if (r < 0) throw new IOException("body cut short");
                    n += r;
                }
                String[] line = request[0].split(" ");
                String answer = line[0].equals("POST") ? handler.apply(line[1], new String(body, StandardCharsets.UTF_8)) : null;
                reply(link.getOutputStream(), answer == null ? "404 Not Found" : "200 OK", answer == null ? "" : answer);
            }
        } catch (IOException | RuntimeException e) {
            Log.w(StandInCloud.TAG, "voice-scene service: " + e, e);
        }
    }

    /** The request line and header lines, up to the blank line. */
    private static String[] head(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int b; !out.toString("ISO-8859-1").endsWith("\r\n\r\n"); out.write(b)) {
            if ((b = in.read()) < 0) throw new IOException("connection closed");
        }
        return out.toString("ISO-8859-1").trim().split("\r\n");
    }

    private static void reply(OutputStream out, String status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
                + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    /** The service's answer to a call: {"success": true, "result": ...} or a refusal; null for no such call. */
    private static String answer(String path, String body) {
        StandInCloud c = StandInCloud.get();
        Gson gson = new Gson();
        Map<String, Object> out = new LinkedHashMap<>();
        try {
            Map<String, Object> post = gson.fromJson(body, new TypeToken<Map<String, Object>>() {
            }.getType());
            if (post == null) post = new LinkedHashMap<>();
            String uid = String.valueOf(post.get("uid"));
            if (path.equals(SAVE)) out.put("result", c.saveVoiceScene(uid, post).id);
            else if (path.equals("/v1.0/aiaurora/scene/list")) out.put("result", c.voiceScenes(uid, post));
            else return null;
            out.put("success", true);
        } catch (StandInCloud.CloudError e) {
            out.put("success", false);
            out.put("code", e.code);
            out.put("msg", e.getMessage());
        } catch (JsonParseException e) {
            out.put("success", false);
            out.put("code", "PARAM_INVALID");
            out.put("msg", "请求内容不是 JSON");
        }
        return gson.toJson(out);
    }
}
