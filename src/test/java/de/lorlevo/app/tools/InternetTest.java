/*
 * Tests Internet's request path against a com.sun HttpServer on a free local port, whose address
 * goes into Internet's server property; the test URLs use various hosts, and this server answers
 * all of them. The server's handler echoes the raw query and the Accept-Language header, or
 * answers with the status code named in the path. The tests check the returned lines, the status
 * after HTTP errors and after an unreachable server, and the offline and no-network cases. The
 * config uses a plain Application, so App.appContext is set by hand. Each test resets the static
 * status to ONLINE and starts its own server.
 */
package de.lorlevo.app.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import androidx.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import de.lorlevo.app.App;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InternetTest {

    private HttpServer server;
    /**
     * Counts requests that reached the server; the offline test requires it to stay 0.
     */
    private final AtomicInteger requests = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        App.appContext = RuntimeEnvironment.getApplication();
        // status is static and earlier tests change it, so each test begins ONLINE.
        Internet.status = Internet.Status.ONLINE;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // /app/echo answers with the query and the Accept-Language header, /app/code/N with HTTP N
        server.createContext("/app/", exchange -> {
            requests.incrementAndGet();
            String path = exchange.getRequestURI().getPath();
            // "/app/code/" is 10 characters, so "/app/code/429" answers 429; any other path
            // answers 200.
            int code = path.startsWith("/app/code/") ? Integer.parseInt(path.substring(10)) : 200;
            byte[] body = (exchange.getRequestURI().getRawQuery() + "\n"
                    + exchange.getRequestHeaders().getFirst("Accept-Language") + "\n").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Port 0 made the system pick a free port, so the published address reads the actual port
        // back.
        System.setProperty(Internet.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(Internet.SERVER_PROPERTY);
    }

    @Test
    public void returnsTheLinesTheServerSendsAndIsOnline() {
        Map<String, List<String>> parameters = new LinkedHashMap<>();
        parameters.put("c", Collections.singletonList("56"));
        // The null value adds nothing to the query. The result "c=56&q=%C3%A4+b" shows ä
        // percent-encoded as UTF-8 and the space as "+", and for GET the parameters travel in the
        // query string.
        parameters.put("q", Arrays.asList("ä b", null));
        List<String> lines = Internet.fetchLines("GET", "https://www.conjugation-service.example/app/echo",
                Internet.encodeParameters(parameters), "application/x-www-form-urlencoded",
                Arrays.asList(Locale.ENGLISH, Locale.FRENCH));
        // The second line shows the locales sent in Accept-Language as "en,fr", in list order.
        assertEquals(Arrays.asList("c=56&q=%C3%A4+b", "en,fr"), lines);
        assertTrue(Internet.isStatus(Internet.Status.ONLINE));
    }

    @Test
    public void httpErrorsSetServerProblemsOrCaptcha() {
        // HTTP 500 gives null and SERVER_PROBLEMS; HTTP 429, sent here by POST through
        // openGetStream, gives ENTER_CAPTCHA.
        assertNull(Internet.fetchLines("GET", "https://www.wordforms.example/app/code/500", null, null, Collections.emptySet()));
        assertTrue(Internet.isStatus(Internet.Status.SERVER_PROBLEMS));
        assertNull(Internet.openGetStream("POST", "https://www.verbs.example/app/code/429", "x", "text/plain", Collections.emptySet()));
        assertTrue(Internet.isStatus(Internet.Status.ENTER_CAPTCHA));
    }

    @Test
    public void unreachableServerSetsConnectionProblems() {
        // With the server stopped, the connection fails, which sets CONNECTION_PROBLEMS.
        server.stop(0);
        assertNull(Internet.fetchLines("GET", "https://www.wordforms.example/app/echo", null, null, Collections.emptySet()));
        assertTrue(Internet.isStatus(Internet.Status.CONNECTION_PROBLEMS));
    }

    @Test
    public void offlineSettingAndMissingNetworkSendNothing() {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes at once, so the offline_mode setting is in place before the request,
        // which then returns null with OFFLINE_SETTING.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("offline_mode", true).commit();
        assertNull(Internet.fetchLines("GET", "https://www.wordforms.example/app/echo", null, null, Collections.emptySet()));
        assertTrue(Internet.isStatus(Internet.Status.OFFLINE_SETTING));

        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("offline_mode", false).commit();
        // With the setting off but no active network, the call gives INTERNET_OFF, checked with
        // isAnyStatus.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(Internet.fetchLines("GET", "https://www.wordforms.example/app/echo", null, null, Collections.emptySet()));
        assertTrue(Internet.isAnyStatus(Internet.Status.INTERNET_OFF));
        // Zero requests shows that neither the offline setting nor the missing network let
        // anything reach the server.
        assertEquals(0, requests.get());
    }
}
