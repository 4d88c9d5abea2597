// Stand-in for the shop server (the real server can't be had): an in-process HTTP server on the
// loopback address that answers the app's POSTs to /mapi/index.php with JSON computed from its seed
// data and the state requests change. The app keeps its own domain; the JVM is pointed at this
// server as its HTTP proxy, so every request line carries the whole URL. It also serves the QR code
// pictures that its replies link to.
package shopserver;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public final class ShopServer {

    private static final String COOKIE = "sid";

    /** A client's session, found by its cookie. */
    static final class Session {
        String userId;
    }

    private final HttpServer http;
    private final ShopState state = new ShopState();
    private final Map<String, Handler> routes = Routes.table();
    private final Map<String, Session> sessions = new HashMap<>();

    private ShopServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::exchange);
    }

    /** Starts a server with a fresh copy of the seed on a free port. */
    public static ShopServer start() throws IOException {
        ShopServer server = new ShopServer();
        server.http.start();
        return server;
    }

    public String host() {
        return http.getAddress().getAddress().getHostAddress();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public ShopState state() {
        return state;
    }

    /** Points this JVM's HTTP connections at the server (http.proxyHost / http.proxyPort). */
    public ShopServer setAsHttpProxy() {
        System.setProperty("http.proxyHost", host());
        System.setProperty("http.proxyPort", String.valueOf(port()));
        return this;
    }

    public void stop() {
        if (String.valueOf(port()).equals(System.getProperty("http.proxyPort"))) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        http.stop(0);
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/qrcode/") && path.endsWith(".png")) {
            qrcode(ex, path.substring("/qrcode/".length(), path.length() - ".png".length()));
            return;
        }
        int code = 200;
        JsonObject reply;
        String setCookie = null;
        try {
            Map<String, String> params = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
            }
            String key = params.get("ctl") + "/" + params.get("act");
            Handler handler = routes.get(key);
            synchronized (this) {
                String sid = cookie(ex.getRequestHeaders().get("Cookie"));
                Session session = sid == null ? null : sessions.get(sid);
                if (session == null) {
                    sid = UUID.randomUUID().toString().replace("-", "");
                    session = new Session();
                    sessions.put(sid, session);
                    setCookie = COOKIE + "=" + sid + "; Path=/";
                }
                if (handler == null) {
                    code = 404;
                    reply = Reply.fail("no handler for ctl/act " + key);
                } else {
                    reply = handler.handle(new Req(state, params, session));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            reply = Reply.fail("server error: " + e);
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (setCookie != null) {
            ex.getResponseHeaders().add("Set-Cookie", setCookie);
        }
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** GET /qrcode/TEXT.png: the QR code of TEXT (a coupon's code) as a PNG picture. */
    private static void qrcode(HttpExchange ex, String text) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
                }
            }
            ImageIO.write(img, "png", png);
        } catch (WriterException e) {
            throw new IOException(e);
        }
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream out = ex.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private static String cookie(List<String> headers) {
        if (headers != null) {
            for (String header : headers) {
                for (String part : header.split(";")) {
                    String[] kv = part.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(COOKIE)) {
                        return kv[1];
                    }
                }
            }
        }
        return null;
    }

    private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
