// Stand-in for the app's content and ad server (the base URL in the encrypted config assets), on this machine.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * http://127.0.0.1:18765/ serves the effect list (GET /effects.json), each effect's frame zip
 * (GET /&lt;name&gt;.zip), effect and filter thumbnails (GET /thumb/&lt;name&gt;.png), the ad config
 * (POST /config, form field app) and the promoted apps' logos (GET /logo/&lt;file&gt;.png). Every
 * image is a plain solid shape drawn here with java.awt, and every zip is built on request.
 */
public class AppServer {
    public static final int PORT = 18765;
    /** Effect names with their frame counts. */
    public static final String[] EFFECTS = {"stars", "hearts", "bubbles", "snow"};
    public static final int[] FRAMES = {6, 8, 6, 10};
    private static AppServer running;

    public HttpServer http;
    public ExecutorService executor;

    /** Starts the server once; later calls return the running one. */
    public static synchronized AppServer start() {
        if (running != null) {
            return running;
        }
        System.setProperty("java.awt.headless", "true");
        AppServer s = new AppServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (BindException e) {
            // Another class loader's copy (e.g. a second Robolectric sandbox) already serves the port.
            System.err.println("AppServer: port " + PORT + " already served, using it");
            return running = s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "AppServer");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.createContext("/", s::handle);
        s.http.start();
        return running = s;
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/config")) {
                String app = formField(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1), "app");
                if (app == null || app.isEmpty()) {
                    send(ex, 400, "text/plain", "missing field app".getBytes());
                } else {
                    send(ex, 200, "application/json", adConfig(app).getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.equals("/effects.json")) {
                StringBuilder sb = new StringBuilder("{\"data\":[");
                for (int i = 0; i < EFFECTS.length; i++) {
                    sb.append(i > 0 ? "," : "").append("{\"name\":\"").append(EFFECTS[i]).append("\",\"size\":").append(FRAMES[i]).append('}');
                }
                send(ex, 200, "application/json", sb.append("]}").toString().getBytes());
            } else if ((path.startsWith("/thumb/") || path.startsWith("/logo/")) && path.endsWith(".png") && path.lastIndexOf('/') < path.length() - 5) {
                String name = path.substring(path.lastIndexOf('/') + 1, path.length() - 4);
                send(ex, 200, "image/png", png(128, name, 64, 64, 44, path.startsWith("/logo/")));
            } else if (path.endsWith(".zip") && effectIndex(path.substring(1, path.length() - 4)) >= 0) {
                send(ex, 200, "application/zip", zip(path.substring(1, path.length() - 4)));
            } else {
                send(ex, 404, "text/plain", ("not found: " + path).getBytes());
            }
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static String formField(String body, String key) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.ISO_8859_1).equals(key)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    static int effectIndex(String name) {
        for (int i = 0; i < EFFECTS.length; i++) {
            if (EFFECTS[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /** The ad config: element 0 is the promoted app with the ad unit ids, then top, interstitial and native apps. */
    static String adConfig(String requester) {
        StringBuilder sb = new StringBuilder("{\"data\":[{\"name\":\"Effect Studio\",\"logo\":\"promo1.png\",\"package\":\"com.example.effectstudio\","
                + "\"banner\":\"house-banner\",\"interstitial\":\"house-interstitial\",\"video\":\"house-video\",\"native\":\"house-native\",\"open\":\"house-open\"}");
        String[][] apps = {{"ads", "top1", "Photo Frames"}, {"ads", "top2", "Collage Maker"}, {"int", "int1", "Sticker Camera"},
                {"int", "int2", "Neon Text"}, {"ntv_big", "ntv1", "Video Cutter"}};
        for (String[] a : apps) {
            if (!("com.example." + a[1]).equals(requester)) {
                sb.append(",{\"").append(a[0]).append("\":1,\"name\":\"").append(a[2]).append("\",\"logo\":\"").append(a[1])
                        .append(".png\",\"package\":\"com.example.").append(a[1]).append("\"}");
            }
        }
        return sb.append("]}").toString();
    }

    /** A zip with the folder "name/" and its frames name/name_000.png...; a circle that falls and grows per frame. */
    static byte[] zip(String name) throws IOException {
        int frames = FRAMES[effectIndex(name)];
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name + "/"));
            zip.closeEntry();
            for (int i = 0; i < frames; i++) {
                zip.putNextEntry(new ZipEntry(String.format("%s/%s_%03d.png", name, name, i)));
                zip.write(png(96, name, 48, 20 + 56 * i / Math.max(1, frames - 1), 8 + 12 * i / Math.max(1, frames - 1), false));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** A size x size PNG: transparent (or, when backed, light grey) with one circle in a colour taken from the name. */
    static byte[] png(int size, String name, int cx, int cy, int r, boolean backed) throws IOException {
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        if (backed) {
            g.setColor(new Color(0xEEEEEE));
            g.fillRect(0, 0, size, size);
        }
        g.setColor(Color.getHSBColor((name.hashCode() & 0xFFFF) / 65535f, 0.75f, 0.95f));
        g.fillOval(cx - r, cy - r, 2 * r, 2 * r);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
