/*
 * Stands in for the app's three remote HTTP hosts (the main API, the OAuth sign-in host and the push
 * vendor host api.vendor.example). One plain JDK server on 127.0.0.1
 * that is also the JVM's HTTP proxy: it answers absolute-URI requests itself and ends CONNECT
 * tunnels with TLS, using a certificate for the requested host signed by a CA made at start with
 * keytool. What each URL answers is in Api.
 */
package com.rentedor.stub.server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * Accepts each connection on its own daemon thread and reads requests from it in a loop. Each
 * request's query, form or multipart fields are parsed and handed to Api together with the host
 * and path, and Api's status, type and bytes are written back. A CONNECT request swaps the stream
 * for a TLS socket built from a per-host context that is cached in contexts.
 */
public final class ApiServer {
    private static final String PW = "changeit";

    /** The app's state and answers; tests read and set it through this (smsCode, setLatestVersion...). */
    public final Api api;
    private final ServerSocket server;
    private final File dir;
    private final Certificate ca;
    private final Map<String, SSLContext> contexts = new HashMap<>();

    private ApiServer() throws Exception {
        api = new Api();
        dir = Files.createTempDirectory("vfood-stub").toFile();
        keytool("-genkeypair", "-alias", "ca", "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=VFood Stand-in CA",
                "-ext", "bc:c", "-ext", "ku:c=keyCertSign,cRLSign", "-startdate", "-1d", "-validity", "3650",
                "-keystore", path("ca.p12"), "-storepass", PW, "-keypass", PW);
        ca = load(path("ca.p12")).getCertificate("ca");
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::accept, "api-stub");
        t.setDaemon(true);
        t.start();
    }

    /** Starts a server on an ephemeral port of 127.0.0.1 with the seed state. */
    public static ApiServer start() throws Exception {
        return new ApiServer();
    }

    public void stop() throws IOException {
        server.close();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Points the JVM's HTTP and HTTPS proxy settings at this server; local addresses stay direct. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port()));
        System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]");
    }

    /** Writes a trust store holding the CA and makes it the JVM's trust store; returns its path. */
    public String trustCa() throws Exception {
        KeyStore ts = KeyStore.getInstance("PKCS12");
        ts.load(null, null);
        ts.setCertificateEntry("vfood-stub-ca", ca);
        try (OutputStream out = new FileOutputStream(path("trust.p12"))) {
            ts.store(out, PW.toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", path("trust.p12"));
        System.setProperty("javax.net.ssl.trustStorePassword", PW);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ts);
        SSLContext c = SSLContext.getInstance("TLS");
        c.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(c);
        HttpsURLConnection.setDefaultSSLSocketFactory(c.getSocketFactory());
        return path("trust.p12");
    }

    private String path(String name) {
        return new File(dir, name).getPath();
    }

    private static KeyStore load(String file) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            ks.load(in, PW.toCharArray());
        }
        return ks;
    }

    private static void keytool(String... args) throws Exception {
        String[] cmd = new String[args.length + 1];
        cmd[0] = System.getProperty("java.home") + "/bin/keytool";
        System.arraycopy(args, 0, cmd, 1, args.length);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed: " + out);
        }
    }

    /** The TLS context for one host: a key pair certified by the CA for DNS name host, made once. */
    private SSLContext context(String host) throws Exception {
        synchronized (contexts) {
            SSLContext c = contexts.get(host);
            if (c == null) {
                String ks = path(host + ".p12");
                keytool("-genkeypair", "-alias", "h", "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=" + host,
                        "-startdate", "-1d", "-validity", "3650", "-keystore", ks, "-storepass", PW, "-keypass", PW);
                keytool("-certreq", "-alias", "h", "-keystore", ks, "-storepass", PW, "-file", path(host + ".csr"));
                keytool("-gencert", "-alias", "ca", "-keystore", path("ca.p12"), "-storepass", PW, "-infile", path(host + ".csr"),
                        "-outfile", path(host + ".cer"), "-ext", "SAN=dns:" + host, "-ext", "eku=serverAuth",
                        "-startdate", "-1d", "-validity", "3650");
                KeyStore k = load(ks);
                Certificate cert;
                try (InputStream in = new FileInputStream(path(host + ".cer"))) {
                    cert = CertificateFactory.getInstance("X.509").generateCertificate(in);
                }
                k.setKeyEntry("h", k.getKey("h", PW.toCharArray()), PW.toCharArray(), new Certificate[] {cert, ca});
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(k, PW.toCharArray());
                c = SSLContext.getInstance("TLS");
                c.init(kmf.getKeyManagers(), null, null);
                contexts.put(host, c);
            }
            return c;
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> connection(s), "api-stub-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void connection(Socket s) {
        try (Socket raw = s) {
            serve(new BufferedInputStream(raw.getInputStream()), raw.getOutputStream(), raw, null);
        } catch (Exception e) {
            // the peer went away
        }
    }

    /** Serves the requests of one connection, or of one TLS tunnel to tunnelHost. */
    private void serve(InputStream in, OutputStream out, Socket raw, String tunnelHost) throws Exception {
        while (true) {
            String line = readLine(in);
            // An empty line before a request line ends the connection here, whereas HTTP asks a
            // server to skip at least one such empty line and go on reading.
            if (line == null || line.isEmpty()) {
                return;
            }
            String[] req = line.split(" ");
            Map<String, String> head = new HashMap<>();
            for (String h; !(h = readLine(in)).isEmpty(); ) {
                int c = h.indexOf(':');
                head.put(h.substring(0, c).trim().toLowerCase(Locale.ROOT), h.substring(c + 1).trim());
            }
            if (req[0].equals("CONNECT")) {
                String host = req[1].substring(0, req[1].lastIndexOf(':'));
                SSLContext c = context(host);
                // The tunnel is always reported as established without reaching any remote host,
                // whereas an HTTPS proxy normally reaches the target first and answers with an
                // error when it cannot.
                out.write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                SSLSocket ssl = (SSLSocket) c.getSocketFactory().createSocket(raw, host, raw.getPort(), false);
                ssl.setUseClientMode(false);
                serve(new BufferedInputStream(ssl.getInputStream()), ssl.getOutputStream(), ssl, host);
                return;
            }
            if ("100-continue".equalsIgnoreCase(head.get("expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            }
            byte[] body = body(in, head);
            String target = req[1], host = tunnelHost;
            if (target.startsWith("http://") || target.startsWith("https://")) {
                URI u = URI.create(target);
                host = u.getHost();
                target = u.getRawPath() + (u.getRawQuery() == null ? "" : "?" + u.getRawQuery());
            } else if (host == null) {
                host = head.getOrDefault("host", "").replaceAll(":\\d+$", "");
            }
            int q = target.indexOf('?');
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, Object[]> files = new HashMap<>();
            if (q >= 0) {
                form(target.substring(q + 1), params);
            }
            String type = head.getOrDefault("content-type", "");
            if (type.startsWith("multipart/form-data")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
            } else if (body.length > 0) {
                form(new String(body, StandardCharsets.UTF_8), params);
            }
            Object[] reply = api.http(host, q >= 0 ? target.substring(0, q) : target, params, files);
            byte[] data = (byte[]) reply[2];
            // Every status other than 200 is sent with the reason phrase Not Found, unlike HTTP,
            // where the phrase matches the code; a 500 from Api, for example, goes out as "500 Not
            // Found". Clients that read only the number are not affected.
            out.write(("HTTP/1.1 " + reply[0] + (reply[0].equals(200) ? " OK" : " Not Found") + "\r\nContent-Type: " + reply[1]
                    + "\r\nContent-Length: " + data.length + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(data);
            out.flush();
            // Only an explicit Connection: close ends the loop. An HTTP/1.0 request without
            // keep-alive stays open here until the peer closes, whereas HTTP/1.0 closes after one
            // reply by default.
            if ("close".equalsIgnoreCase(head.get("connection"))) {
                return;
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) {
                return b.size() == 0 ? null : b.toString(StandardCharsets.UTF_8);
            }
            if (c != '\r') {
                b.write(c);
            }
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    private static byte[] body(InputStream in, Map<String, String> head) throws IOException {
        if ("chunked".equalsIgnoreCase(head.get("transfer-encoding"))) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                b.write(in.readNBytes(n));
            }
            readLine(in);
            return b.toByteArray();
        }
        return in.readNBytes(Integer.parseInt(head.getOrDefault("content-length", "0")));
    }

    private static void form(String s, Map<String, String> params) {
        for (String kv : s.split("&")) {
            if (!kv.isEmpty()) {
                int e = kv.indexOf('=');
                params.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), StandardCharsets.UTF_8),
                        e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * Splits a multipart body into fields and files (name to {bytes, content type}). The closing
     * delimiter may be missing, as UploadPackage leaves it off when it sends no file.
     */
    private static void multipart(byte[] body, String boundary, Map<String, String> params, Map<String, Object[]> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            int next = indexOf(body, delim, start);
            int end = next < 0 ? body.length : next;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) {
                return;
            }
            String part = new String(body, start, end - start, StandardCharsets.ISO_8859_1);
            int split = part.indexOf("\r\n\r\n");
            if (split >= 0) {
                String headers = part.substring(0, split);
                int from = start + split + 4, to = end;
                if (to - 2 >= from && body[to - 2] == '\r' && body[to - 1] == '\n') {
                    to -= 2;
                }
                byte[] value = java.util.Arrays.copyOfRange(body, from, to);
                String name = attr(headers, "name"), file = attr(headers, "filename");
                if (file == null) {
                    params.put(name, new String(value, StandardCharsets.UTF_8));
                } else {
                    String h = headers.toLowerCase(Locale.ROOT);
                    int ct = h.indexOf("content-type:");
                    files.put(name, new Object[] {value, ct < 0 ? "application/octet-stream" : headers.substring(ct + 13).split("\r\n")[0].trim()});
                }
            }
            at = next;
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
