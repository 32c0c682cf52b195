/*
 * Stand-in for the SDK's servers (KPM registration, liveness instructions, adapter, EBS,
 * consumer, ESIA login), for tests on this machine only. One HTTPS server on 127.0.0.1 with a
 * throw-away self-signed certificate (made with the JDK's keytool):
 *   /kpm/...       RegUnit (Bearer registration token) and UpdateRegStatus
 *   /instr/...     CheckInstructionsStatus (GOST R 34.11-2012 512 checksum) and the HTML file
 *   /adapter/...   public/authentication, the ESIA and EBS hand-offs, vrf/result
 *   /api/v3/...    EBS negotiate and upload (the EBS location is the server root)
 *   /consumer/...  api/resvrf (Bearer consumer token)
 *   /esia/login    a login form that sends the user back to redirect_uri with code and state
 *   /control/...   test switches (tamper the instructions file)
 * Run: java -cp <bcprov jar> SdkServers.java <work dir> <registration token> <consumer token>
 * Prints "PORT <port>" and "CERT <pem file>" once serving; stops when stdin closes.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Security;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SdkServers {
    static String base;
    static String registrationToken;
    static String consumerToken;
    static volatile boolean tamperInstructions;
    static final Map<String, String> programs = new ConcurrentHashMap<>();      // install_id -> program id
    static final Map<String, String> cookies = new ConcurrentHashMap<>();       // adapter cookie -> sid
    static final Map<String, String> ebsSessions = new ConcurrentHashMap<>();   // EBS session -> sid
    static final Map<String, String> ebsTokens = new ConcurrentHashMap<>();     // verification token -> sid
    static final Map<String, String> tickets = new ConcurrentHashMap<>();       // result ticket -> sid
    static final Map<String, String> resSecrets = new ConcurrentHashMap<>();    // sid -> res secret
    static final String INSTRUCTIONS = "<html><body><script>"
            + "Android.sendData(JSON.stringify({status: 'success', message: ''}));"
            + "</script></body></html>";

    public static void main(String[] args) throws Exception {
        File dir = new File(args[0]);
        registrationToken = args[1];
        consumerToken = args[2];
        Security.addProvider((java.security.Provider) Class
                .forName("org.bouncycastle.jce.provider.BouncyCastleProvider").getDeclaredConstructor().newInstance());
        File store = new File(dir, "servers.p12");
        File cert = new File(dir, "servers.pem");
        store.delete();
        keytool("-genkeypair", "-alias", "srv", "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=127.0.0.1",
                "-ext", "san=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", "changeit");
        keytool("-exportcert", "-rfc", "-alias", "srv", "-keystore", store.getPath(), "-storepass", "changeit",
                "-file", cert.getPath());
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", SdkServers::handle);
        server.start();
        base = "https://127.0.0.1:" + server.getAddress().getPort();
        System.out.println("PORT " + server.getAddress().getPort());
        System.out.println("CERT " + cert.getAbsolutePath());
        System.out.flush();
        while (System.in.read() != -1) { }
        server.stop(0);
    }

    static void keytool(String... args) throws Exception {
        String[] cmd = new String[args.length + 1];
        cmd[0] = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        System.arraycopy(args, 0, cmd, 1, args.length);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) throw new IllegalStateException("keytool failed");
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            route(ex, ex.getRequestURI().getPath(), query(ex.getRequestURI().getRawQuery()));
        } catch (Exception e) {
            send(ex, 500, "{\"code\":\"STUB-500\",\"message\":\"" + e + "\"}");
        }
    }

    static void route(HttpExchange ex, String path, Map<String, String> q) throws Exception {
        byte[] body = ex.getRequestBody().readAllBytes();
        String text = new String(body, StandardCharsets.UTF_8);
        Matcher ebs = Pattern.compile("/api/v3/verifications/([^/]+)/(negotiate|upload)").matcher(path);
        if (path.equals("/kpm/kpm/api/v1/RegUnit")) {
            if (!("Bearer " + registrationToken).equals(ex.getRequestHeaders().getFirst("Authorization"))) {
                send(ex, 401, "{\"code\":\"KPM-401\",\"message\":\"Bad registration token\"}");
                return;
            }
            String installId = field(text, "install_id");
            if (installId.isEmpty()) {
                send(ex, 400, "{\"code\":\"KPM-400\",\"message\":\"No install_id\"}");
                return;
            }
            String program = UUID.randomUUID().toString();
            programs.put(installId, program);
            send(ex, 200, "{\"kpm_program_id\":\"" + program + "\"}");
        } else if (path.equals("/kpm/kpm/api/v1/UpdateRegStatus")) {
            boolean known = field(text, "kpm_program_id").equals(programs.get(field(text, "install_id")));
            send(ex, known ? 200 : 404, known ? "{}" : "{\"code\":\"KPM-404\",\"message\":\"Unknown installation\"}");
        } else if (path.equals("/instr/api/android/v1/CheckInstructionsStatus")) {
            String sum = new BigInteger(1, MessageDigest.getInstance("GOST3411-2012-512")
                    .digest(INSTRUCTIONS.getBytes(StandardCharsets.UTF_8))).toString(16).toUpperCase();
            send(ex, 200, "{\"urlinstruction\":\"" + base + "/instr/files/instructions.html\",\"checksum\":\""
                    + sum + "\",\"version\":\"1\"}");
        } else if (path.equals("/instr/files/instructions.html")) {
            send(ex, 200, tamperInstructions ? INSTRUCTIONS.replace("success", "error") : INSTRUCTIONS);
        } else if (path.equals("/control/instructions")) {
            tamperInstructions = Boolean.parseBoolean(q.get("tamper"));
            send(ex, 200, "{}");
        } else if (path.equals("/adapter/public/authentication")) {
            String sid = q.getOrDefault("sid", "");
            String cookie = UUID.randomUUID().toString();
            cookies.put(cookie, sid);
            ex.getResponseHeaders().add("Set-Cookie", "adapter_session=" + cookie + "; Path=/");
            redirect(ex, sid.startsWith("fz115-")
                    ? esiaLogin("/adapter/public/esia-return", sid)
                    : base + "/adapter/public/ebs?sid=" + enc(sid));
        } else if (path.equals("/adapter/public/ebs") || path.equals("/adapter/public/esia-return")) {
            String sid = sessionOf(ex);
            if (sid == null || (path.endsWith("esia-return") && !sid.equals(q.get("state")))) {
                send(ex, 403, "{\"code\":\"ADP-403\",\"message\":\"No adapter session\"}");
                return;
            }
            String session = UUID.randomUUID().toString();
            ebsSessions.put(session, sid);
            redirect(ex, base + "/?session_id=" + session);
        } else if (path.equals("/adapter/public/ebs-done")) {
            String sid = sessionOf(ex);
            if (sid == null || !sid.equals(ebsSessions.get(q.get("session_id")))) {
                send(ex, 403, "{\"code\":\"ADP-403\",\"message\":\"No adapter session\"}");
                return;
            }
            redirect(ex, esiaLogin("/adapter/public/ext-return", sid));
        } else if (path.equals("/adapter/public/ext-return")) {
            String sid = sessionOf(ex);
            if (sid == null || !sid.equals(q.get("state"))) {
                send(ex, 403, "{\"code\":\"ADP-403\",\"message\":\"No adapter session\"}");
                return;
            }
            String ticket = UUID.randomUUID().toString();
            tickets.put(ticket, sid);
            redirect(ex, base + "/adapter/vrf/result?sid=" + enc(sid) + "&ticket=" + ticket);
        } else if (path.equals("/adapter/vrf/result")) {
            String sid = q.getOrDefault("sid", "");
            boolean ok = sid.equals(ebsTokens.remove(q.getOrDefault("ebs_token", "")))
                    || sid.equals(tickets.remove(q.getOrDefault("ticket", "")));
            if (!ok) {
                send(ex, 403, "{\"code\":\"ADP-403\",\"message\":\"No verification\"}");
                return;
            }
            String secret = UUID.randomUUID().toString();
            resSecrets.put(sid, secret);
            send(ex, 200, "{\"res_secret\":\"" + secret + "\"}");
        } else if (ebs.matches() && ebsSessions.containsKey(ebs.group(1))) {
            String sid = ebsSessions.get(ebs.group(1));
            if (ebs.group(2).equals("negotiate")) {
                send(ex, 200, "{\"liveness_action\":[{\"mnemonic\":\"turn\",\"index\":0,\"actions\":["
                        + "{\"type\":\"right\",\"index\":1,\"duration\":1500,\"message\":\"Turn right\"},"
                        + "{\"type\":\"left\",\"index\":0,\"duration\":1500,\"message\":\"Turn left\"}]}]}");
                return;
            }
            Map<String, byte[]> parts = multipart(ex.getRequestHeaders().getFirst("Content-Type"), body);
            byte[] sample = parts.get("bio_sample");
            if (!parts.containsKey("metadata") || sample == null || sample.length == 0) {
                send(ex, 400, "{\"code\":\"EBS-010107\",\"message\":\"No biometric sample\"}");
            } else if (parts.containsKey("negotiate")) {
                redirect(ex, base + "/adapter/public/ebs-done?session_id=" + ebs.group(1));
            } else if (sample[0] != (byte) 0xFF || sample[1] != (byte) 0xD8) {
                send(ex, 400, "{\"code\":\"EBS-010108\",\"message\":\"Not a JPEG photo\"}");
            } else {
                String token = UUID.randomUUID().toString();
                ebsTokens.put(token, sid);
                ex.getResponseHeaders().add("Verification-Token", token);
                send(ex, 200, "{}");
            }
        } else if (path.equals("/consumer/api/resvrf")) {
            String sid = field(text, "sid");
            boolean ok = ("Bearer " + consumerToken).equals(ex.getRequestHeaders().getFirst("Authorization"))
                    && !sid.isEmpty() && field(text, "res_secret").equals(resSecrets.remove(sid));
            send(ex, ok ? 200 : 403, ok ? "{\"cookievrf\":\"" + UUID.randomUUID() + "\"}"
                    : "{\"code\":\"CNS-403\",\"message\":\"Res secret refused\"}");
        } else if (path.equals("/esia/login") && ex.getRequestMethod().equals("GET")) {
            send(ex, 200, "<html><body><form method=\"post\" action=\"/esia/login?" + ex.getRequestURI().getRawQuery()
                    + "\"><input name=\"login\"/><input name=\"password\" type=\"password\"/>"
                    + "<button type=\"submit\">OK</button></form></body></html>");
        } else if (path.equals("/esia/login")) {
            Map<String, String> form = query(text);
            // Any non-empty login and password is accepted and a fresh random code is issued, so
            // no account is ever checked here, unlike a real ESIA login, which verifies the
            // credentials before sending the user back with a code.
            if (form.getOrDefault("login", "").isEmpty() || form.getOrDefault("password", "").isEmpty()) {
                redirect(ex, q.get("redirect_uri") + "?error=access_denied&error_description=login&state=" + enc(q.get("state")));
            } else {
                redirect(ex, q.get("redirect_uri") + "?code=" + UUID.randomUUID() + "&state=" + enc(q.get("state")));
            }
        } else {
            send(ex, 404, "{\"code\":\"STUB-404\",\"message\":\"Not found\"}");
        }
    }

    static String esiaLogin(String returnPath, String sid) {
        return base + "/esia/login?client_id=adapter&client_secret=stub&scope=openid&timestamp="
                + System.currentTimeMillis() + "&state=" + enc(sid) + "&redirect_uri=" + enc(base + returnPath);
    }

    static String sessionOf(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Cookie");
        if (header == null) return null;
        for (String part : header.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("adapter_session")) return cookies.get(kv[1]);
        }
        return null;
    }

    static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : "";
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    /** Parts of a multipart/form-data body by name. */
    static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        if (contentType == null || !contentType.contains("boundary=")) return parts;
        byte[] delimiter = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9)).getBytes(StandardCharsets.UTF_8);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(body, headerEnd + 4, next - 2 - (headerEnd + 4));
                parts.put(name.group(1), out.toByteArray());
            }
            pos = next;
        }
        return parts;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String enc(String value) {
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
    }

    static void redirect(HttpExchange ex, String location) throws IOException {
        ex.getResponseHeaders().add("Location", location);
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }

    static void send(HttpExchange ex, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", text.startsWith("<") ? "text/html; charset=UTF-8" : "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
