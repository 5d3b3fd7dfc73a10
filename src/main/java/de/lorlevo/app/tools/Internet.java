/*
 * Sends the app's HTTP requests and keeps one shared status that screens query. Every request ends
 * in open. It first asks currentStatus whether the offline setting or a missing network forbids
 * sending, then builds the connection through createConnection, which uses resolveUrl and
 * buildHeaders, and finally turns the response code into a new status. openGetStream and
 * fetchLines swallow failures and return null, while postForReader lets the IOException through.
 * Asking for the status can itself change it.
 */
package de.lorlevo.app.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import de.lorlevo.app.App;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AppPreferences;

/**
 * The app's network helper. Every request updates the global status: ONLINE after an answer with
 * HTTP 200 or 404 (the server holds nothing for the request, e.g. a text it cannot translate; no
 * server problem), ENTER_CAPTCHA after HTTP 429, SERVER_PROBLEMS after any other HTTP error and
 * CONNECTION_PROBLEMS when the server cannot be reached. The offline setting and a missing network
 * connection are read again at every status check, and no request is sent while either holds.
 */
public final class Internet {

    public enum Status {
        ONLINE, OFFLINE_SETTING, INTERNET_OFF, SERVER_PROBLEMS, CONNECTION_PROBLEMS, ENTER_CAPTCHA
    }

    /**
     * System property with the base address (e.g. "http://127.0.0.1:8080") that takes the place of
     * "https://www.&lt;name&gt;.example" in request URLs. Without it the URLs stay as written.
     */
    public static final String SERVER_PROPERTY = "de.lorlevo.app.server";

    private static final String TAG = "Internet";

    /**
     * Shared by all requests and threads. volatile makes a write from a request thread visible to
     * the threads that query the status.
     */
    public static volatile Status status = Status.ONLINE;

    public static boolean isStatus(Status expected) {
        // This goes through currentStatus, so checking the status may rewrite it.
        return currentStatus() == expected;
    }

    public static boolean isAnyStatus(Status... statuses) {
        // The status is read once, so every comparison sees the same value. With no arguments the
        // result is false, and isNoneStatus gives true.
        Status current = currentStatus();
        for (Status s : statuses) {
            if (s == current) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNoneStatus(Status... statuses) {
        return !isAnyStatus(statuses);
    }

    /**
     * The offline setting wins over the connection state. Once both allow requests again, the
     * result of the last request counts, ONLINE before the first one.
     */
    private static Status currentStatus() {
        // The checks run in this order. For example, after a request ends in SERVER_PROBLEMS,
        // turning offline mode on sets OFFLINE_SETTING. Turning it off again sets ONLINE, so the
        // earlier SERVER_PROBLEMS is forgotten until the next request fails.
        if (AppPreferences.isOfflineMode()) {
            status = Status.OFFLINE_SETTING;
        } else if (!isConnected()) {
            status = Status.INTERNET_OFF;
        } else if (status == Status.OFFLINE_SETTING || status == Status.INTERNET_OFF) {
            status = Status.ONLINE;
        }
        return status;
    }

    private static boolean isConnected() {
        Context context = App.appContext;
        // Without an app context or a connectivity service the device is assumed to be connected,
        // so requests are still attempted.
        if (context == null) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return true;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no active network, which counts as not
        // connected.
        return info != null && info.isConnected();
    }

    /**
     * Points "https://www.&lt;name&gt;.example" at the server named by SERVER_PROPERTY, if set.
     */
    public static String resolveUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        // The pattern must start the URL and be followed by "/" or the end, so a longer host that
        // only begins the same way is left alone. Trailing slashes are stripped from the server
        // value, so the path that follows keeps a single slash.
        return url.replaceFirst("^https://www\\.[A-Za-z0-9-]+\\.example(?=/|$)", server.replaceAll("/+$", ""));
    }

    /**
     * Request headers: Accept-Language from the locales in their order, and the given values that
     * are not null.
     */
    public static Map<String, String> buildHeaders(Collection<Locale> locales, String contentType, String authorization, String referer) {
        // LinkedHashMap keeps the headers in the order they were put.
        Map<String, String> headers = new LinkedHashMap<>();
        StringBuilder languages = new StringBuilder();
        if (locales != null) {
            for (Locale locale : locales) {
                // Locales without a language, such as Locale.ROOT, are skipped. For example, de_DE
                // and en give "de-DE,en", with no quality weights.
                if (locale != null && !locale.getLanguage().isEmpty()) {
                    if (languages.length() > 0) {
                        languages.append(',');
                    }
                    languages.append(locale.toLanguageTag());
                }
            }
        }
        if (languages.length() > 0) {
            headers.put("Accept-Language", languages.toString());
        }
        if (contentType != null) {
            headers.put("Content-Type", contentType);
        }
        if (authorization != null) {
            headers.put("Authorization", authorization);
        }
        if (referer != null) {
            headers.put("Referer", referer);
        }
        return headers;
    }

    /**
     * Form-encodes the parameters as k=v&amp;k=v2 in UTF-8. Null values are left out.
     */
    public static String encodeParameters(Map<String, List<String>> parameters) {
        StringBuilder encoded = new StringBuilder();
        try {
            // Values are emitted in the map's iteration order and then in list order. For example,
            // q with "a b", null and "ü" gives q=a+b&q=%C3%BC, because URLEncoder turns a space
            // into "+".
            for (Map.Entry<String, List<String>> entry : parameters.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                for (String value : entry.getValue()) {
                    if (value == null) {
                        continue;
                    }
                    if (encoded.length() > 0) {
                        encoded.append('&');
                    }
                    encoded.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(value, "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset that every Java platform must support. The checked exception is
            // wrapped only because the compiler requires it to be handled.
            throw new IllegalStateException(e);
        }
        return encoded.toString();
    }

    /**
     * Opens the connection and sends the body. For GET the body is appended to the URL as query.
     */
    public static HttpURLConnection createConnection(String method, String url, String body, String contentType,
                                                     Collection<Locale> locales, int connectTimeout, int readTimeout) throws IOException {
        String target = resolveUrl(url);
        if (body != null && "GET".equals(method)) {
            // Adds "?" when the URL has no query yet and "&" when it has one. For example, a query
            // of a=1 plus body q=x gives ?a=1&q=x. Clearing body afterwards keeps the Content-Type
            // header off and writes no request body.
            target = target + (target.indexOf('?') < 0 ? "?" : "&") + body;
            body = null;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        // Content-Type is sent only with a body. This path never sends Authorization or Referer.
        for (Map.Entry<String, String> header : buildHeaders(locales, body != null ? contentType : null, null, null).entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        if (body != null) {
            connection.setDoOutput(true);
            // Closing the stream finishes the body before the caller asks for the response code.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return connection;
    }

    /**
     * Returns the answer stream after HTTP 200, otherwise null with the status set.
     */
    public static InputStream openGetStream(String method, String url, String body, String contentType, Collection<Locale> locales) {
        try {
            // open has already set the status when it throws, so only logging is left to do here.
            // The caller must close the returned stream.
            return open(method, url, body, contentType, locales);
        } catch (IOException e) {
            Log.e(TAG, method + " " + url + ": " + e.getMessage(), e);
            return null;
        }
    }

    /**
     * The answer's lines, or null when nothing could be read.
     */
    public static LinkedList<String> fetchLines(String method, String url, String body, String contentType, Collection<Locale> locales) {
        InputStream in = openGetStream(method, url, body, contentType, locales);
        if (in == null) {
            return null;
        }
        // An empty answer gives an empty list, not null.
        LinkedList<String> lines = new LinkedList<>();
        // Closing the reader also closes the answer stream.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
            return lines;
        } catch (IOException e) {
            // A failure while reading the body turns the ONLINE status that open set into
            // CONNECTION_PROBLEMS, and any lines already read are discarded.
            status = Status.CONNECTION_PROBLEMS;
            Log.e(TAG, method + " " + url + ": " + e.getMessage(), e);
            return null;
        }
    }

    /**
     * Posts the parameters form-encoded and returns a reader on the answer. Unlike the other
     * requests, a failure is thrown.
     */
    public static BufferedReader postForReader(String url, Map<String, List<String>> parameters, Collection<Locale> locales) throws IOException {
        // The caller owns the returned reader and must close it, which also releases the answer
        // stream.
        return new BufferedReader(new InputStreamReader(
                open("POST", url, encodeParameters(parameters), "application/x-www-form-urlencoded", locales),
                StandardCharsets.UTF_8));
    }

    private static InputStream open(String method, String url, String body, String contentType, Collection<Locale> locales) throws IOException {
        Status current = currentStatus();
        // The request is refused before any connection is opened. The status keeps the offline
        // value, and the IOException lets callers handle this like a network failure.
        if (current == Status.OFFLINE_SETTING || current == Status.INTERNET_OFF) {
            throw new IOException("offline: " + current);
        }
        HttpURLConnection connection;
        int code;
        try {
            // Both timeouts are in milliseconds: 15 s to connect and 30 s to read.
            connection = createConnection(method, url, body, contentType, locales, 15000, 30000);
            // getResponseCode sends the request and waits for the answer, so a server that cannot
            // be reached fails here and sets CONNECTION_PROBLEMS.
            code = connection.getResponseCode();
        } catch (IOException e) {
            status = Status.CONNECTION_PROBLEMS;
            throw e;
        }
        if (code == HttpURLConnection.HTTP_OK) {
            status = Status.ONLINE;
            // The connection is left open because the returned stream still reads from it.
            return connection.getInputStream();
        }
        // 404 counts as ONLINE, yet the request still fails, so the caller gets null or the
        // exception. Any other code, including other 2xx codes, gives SERVER_PROBLEMS. For
        // example, 503 gives SERVER_PROBLEMS.
        status = code == 429 ? Status.ENTER_CAPTCHA : code == HttpURLConnection.HTTP_NOT_FOUND ? Status.ONLINE : Status.SERVER_PROBLEMS;
        // No stream is handed out here, so the connection is released at once.
        connection.disconnect();
        throw new IOException("HTTP " + code + " for " + method + " " + url);
    }
}
