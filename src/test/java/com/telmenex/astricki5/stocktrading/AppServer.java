/*
 * Runs a JDK HttpServer on a free loopback port for each test and rewrites URL_List's static
 * addresses to point at it. The handler decodes the form body, picks a key, records the form under
 * that key and replies with the stored answer. The static helpers drive Robolectric's main looper
 * until rows or dialogs appear, since Volley delivers its replies there.
 */
package com.telmenex.astricki5.stocktrading;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.telmenex.astricki5.stocktrading.Model.URL_List;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test rule: a local HTTP server that URL_List is pointed at. Each request is keyed by its
 * endpoint ("register.php"), or for news.php by its trimmed tbl_domain ("tbl_log"); the test sets
 * the answer for a key (default: status 400) and reads the form it got.
 */
class AppServer extends ExternalResource {

    /**
     * Concurrent maps, because the server's handler thread and the test thread both use them;
     * received keeps only the latest form for each key.
     */
    final Map<String, String> answers = new ConcurrentHashMap<>();
    final Map<String, Map<String, String>> received = new ConcurrentHashMap<>();
    private HttpServer http;

    @Override
    protected void before() throws Exception {
        // Port 0 lets the system pick a free port, which getAddress reads back below.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            Map<String, String> form = new HashMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Pairs without '=' are dropped, and split limit 2 keeps any '=' inside a value; an
            // empty body yields no fields.
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                }
            }
            String path = exchange.getRequestURI().getPath();
            // For example, a path ending in /app/register.php gives "register.php", while a
            // news.php post with tbl_domain " tbl_log " gives "tbl_log".
            String key = path.endsWith("/news.php") ? form.get("tbl_domain").trim() : path.substring(path.lastIndexOf('/') + 1);
            received.put(key, form);
            // Unset keys get status "400" with content as an empty string, which LerningActivity2
            // and PayNowActivity take as no rows and no dialog.
            String answer = answers.getOrDefault(key, "{\"status\":\"400\",\"content\":\"\"}");
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // The HTTP status is always 200, since the app reads success from the JSON status. The
            // length is the byte count, not the character count.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        http.start();
        pointUrlsAt("http://127.0.0.1:" + http.getAddress().getPort());
    }

    /** Points each of URL_List's addresses at base, keeping its path. */
    static void pointUrlsAt(String base) throws Exception {
        for (Field field : URL_List.class.getFields()) {
            // Only the path survives: a field whose path is /api/learning.php becomes base plus
            // that path, and the old host, port and query are dropped. The fields are static and
            // stay rewritten after the test.
            field.set(null, base + new URL((String) field.get(null)).getPath());
        }
    }

    @Override
    protected void after() {
        stop();
    }

    void stop() {
        http.stop(0);
    }

    /** Answers key with status "200" and the given JSON content. */
    void ok(String key, String content) {
        // content is spliced in raw, so it must already be JSON: "\"42\"" yields
        // {"status":"200","content":"42"}.
        answers.put(key, "{\"status\":\"200\",\"content\":" + content + "}");
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // idle runs the main-thread tasks already posted, such as Volley deliveries, and the
            // sleep gives network threads time to work; the deadline uses wall-clock time.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until the list has laid out the row at position, and returns it. */
    static View awaitRow(RecyclerView list, int position) {
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Waits for a GM dialog and returns its message. */
    static String awaitDialogText() {
        // The header check skips other dialogs, such as the ProgressDialog shown while a request
        // is in flight.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.textViewHeader) != null);
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.textViewHeader);
    }
}
