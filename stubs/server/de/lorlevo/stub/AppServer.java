// Stands in for the app's server (https://www.<name>.example/app/...): a plain JDK HTTP server answering from the words of src/main/db/v20_fts.sql.
package de.lorlevo.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's server on this machine. It reads the INSERT lines of the bundled database's SQL source
 * (the same words, texts, forms and sentences the app has offline) and answers each endpoint the
 * app calls, under /app/ (the app's host names are replaced by this server's address, so the paths
 * alone tell the services apart):
 * <ul>
 * <li>GET word/{folder}{key}.json: the word as the JSON of its Word class;
 * GET forms/{folder}{key}.json: one JSON string array a line per forms row (blank = missing row);
 * GET sentences/{folder}{key}.json?c=N: its example sentences, one Sentence JSON a line;
 * GET texts/{folder}{key}.json: its detail texts, one Text JSON a line. An unknown word answers 404.</li>
 * <li>GET search/words.json: the online word search (WordIterator), one Word JSON a line;
 * GET search/sentences.json: the online sentence search (SentenceIterator), one Sentence JSON a line.</li>
 * <li>POST configs/{client}/{group} and configs/sync/{client}/{group}: Configuration JSON lines,
 * answered with the accepted ones; GET configs/sync/{client}/{group}: what is stored for the group.</li>
 * <li>POST login/signature/{client}/{group}/: the User JSON of a user it holds, 403 otherwise.</li>
 * <li>POST login/password/{client}/{group}/: the same for a held name and password.</li>
 * <li>POST login/google/{client}/{group}/: the same for the held e-mail a Google ID token (id_token)
 * names; the token is read, not checked (the device's stand-in made it unsigned).</li>
 * <li>POST chat/complete/: Message JSON lines about the words the question names.</li>
 * <li>GET translate/?q=&amp;sl=&amp;tl=: {"st","r"} translated word by word ("de" is German).</li>
 * </ul>
 * Translations follow the request's Accept-Language when it names languages.
 */
@SuppressWarnings("unchecked")
public final class AppServer {
    /** The SQL source read when no other file is named (relative to the project directory). */
    public static final String DEFAULT_SQL = "src/main/db/v20_fts.sql";
    /** The users the server holds: name, the signature its login page gave them, password, e-mail. */
    public static final String[][] USERS = {{"lea", "bGVhLXN0dWItc2lnbmF0dXJl", "lea-password", "lea@example.com"}, {"tom", "dG9tLXN0dWItc2lnbmF0dXJl", "tom-password", "tom@example.com"}};

    /** WordType name, id scheme, URL folder. */
    static final String[][] TYPES = {{"VERB", "verb", "verbs/"}, {"NOUN", "substantiv", "nouns/"},
            {"ADJECTIVE", "adjektiv", "adjectives/"}, {"ARTICLE", "artikel", "articles/"}, {"PRONOUN", "pronomen", "pronouns/"},
            {"ADVERB", "adverb", "adverbs/"}, {"PREPOSITION", "praeposition", "prepositions/"},
            {"CONJUNCTION", "konjunktion", "conjunctions/"}, {"PARTICLE", "partikel", "particles/"}};
    static final Map<Integer, String> LEVELS = Map.of(11, "A1", 12, "A2", 21, "B1", 22, "B2", 31, "C1", 32, "C2");
    static final Map<Integer, String> TEXT_TYPES = Map.of(40, "TRN", 50, "FLD", 60, "SYN", 61, "T61", 70, "DEN", 80, "T80", 81, "T81", 82, "T82");

    /** Table name to rows, each row its column values (String, Long or null). */
    final Map<String, List<Object[]>> tables = new HashMap<>();
    final List<Object[]> words;
    /** Stored configuration lines by group, keyed by namespace and references. */
    final Map<String, Map<String, Map<String, Object>>> configs = new HashMap<>();
    /** Last synchronisation time by client id. */
    final Map<String, Long> syncTimes = new HashMap<>();
    /** Clients (id to fields) and sync group of each held user that logged in. */
    final Map<String, Map<String, Map<String, Object>>> clients = new HashMap<>();
    final Map<String, String> syncGroups = new HashMap<>();
    HttpServer server;

    public AppServer(Path sql) throws IOException {
        Pattern insert = Pattern.compile("^INSERT INTO (\\w+) VALUES \\((.*)\\);$");
        for (String line : Files.readAllLines(sql, StandardCharsets.UTF_8)) {
            Matcher m = insert.matcher(line.trim());
            if (m.matches()) {
                tables.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(parseValues(m.group(2)));
            }
        }
        words = table("words");
    }

    public static void main(String[] args) throws IOException {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? args[1] : DEFAULT_SQL);
        System.out.println("App server stand-in at " + server.url() + " (set -Dde.lorlevo.app.server=" + server.url() + ")");
    }

    /** Starts on the loopback port (0 = a free one) with the default SQL source. */
    public static AppServer start(int port) throws IOException {
        return start(port, DEFAULT_SQL);
    }

    public static AppServer start(int port, String sql) throws IOException {
        AppServer app = new AppServer(Paths.get(sql));
        app.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        app.server.createContext("/app/", app::handle);
        app.server.setExecutor(Executors.newCachedThreadPool());
        app.server.start();
        return app;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for the app's setting de.lorlevo.app.server. */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    public void stop() {
        server.stop(0);
    }

    // ---------------------------------------------------------------------------------- requests

    void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring("/app/".length());
            Map<String, List<String>> p = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), p);
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body, p);
            }
            List<String> langs = languages(exchange.getRequestHeaders().getFirst("Accept-Language"));
            String method = exchange.getRequestMethod();
            String[] parts = path.split("/", -1);
            List<String> lines = null;
            int status = 200;
            if (parts[0].matches("word|forms|sentences|texts") && parts.length == 3 && parts[2].endsWith(".json")) {
                Object[] w = wordByPath(parts[1] + "/", parts[2].substring(0, parts[2].length() - 5));
                if (w == null) {
                    status = 404;
                } else if (parts[0].equals("word")) {
                    lines = List.of(json(wordJson(w, langs, null)));
                } else if (parts[0].equals("forms")) {
                    lines = formsLines(w);
                } else if (parts[0].equals("sentences")) {
                    lines = exampleLines(w, langs, Integer.parseInt(first(p, "c", "56")));
                } else {
                    lines = textLines(w, langs);
                }
            } else if (path.equals("search/words.json")) {
                lines = searchWords(p, langs);
            } else if (path.equals("search/sentences.json")) {
                lines = searchSentences(p, langs);
            } else if (parts[0].equals("configs") && parts.length >= 3) {
                boolean sync = parts[1].equals("sync");
                String client = parts[sync ? 2 : 1];
                String group = parts.length > (sync ? 3 : 2) ? parts[sync ? 3 : 2] : "";
                lines = method.equals("POST") ? storeConfigs(client, group, body) : sync ? storedConfigs(client, group) : null;
                status = lines == null ? 405 : 200;
            } else if (path.startsWith("login/password/") && method.equals("POST") && parts.length >= 3) {
                String name = first(p, "name", null);
                String user = null;
                for (String[] held : USERS) {
                    if (held[0].equals(name) && held[2].equals(first(p, "password", null))) {
                        p.put("signature", List.of(held[1]));
                        user = login(parts[2], parts.length > 3 ? parts[3] : "", p);
                    }
                }
                status = user == null ? 403 : 200;
                lines = user == null ? null : List.of(user);
            } else if (path.startsWith("login/google/") && method.equals("POST") && parts.length >= 3) {
                String[] token = first(p, "id_token", "").split("\\.");
                Object email = token.length < 2 ? null : parseObject(new String(Base64.getUrlDecoder().decode(token[1]), StandardCharsets.UTF_8)).get("email");
                String user = null;
                for (String[] held : USERS) {
                    if (held[3].equals(email)) {
                        p.put("name", List.of(held[0]));
                        p.put("signature", List.of(held[1]));
                        user = login(parts[2], parts.length > 3 ? parts[3] : "", p);
                    }
                }
                status = user == null ? 403 : 200;
                lines = user == null ? null : List.of(user);
            } else if (path.startsWith("login/signature/") && method.equals("POST") && parts.length >= 3) {
                String user = login(parts[2], parts.length > 3 ? parts[3] : "", p);
                status = user == null ? 403 : 200;
                lines = user == null ? null : List.of(user);
            } else if (path.equals("chat/complete/") && method.equals("POST")) {
                chat(exchange, p, langs);
                return;
            } else if (path.equals("translate/")) {
                String translation = translate(first(p, "q", ""), first(p, "sl", "de"), first(p, "tl", "en"));
                status = translation == null ? 404 : 200;
                lines = translation == null ? null : List.of(json(map("st", first(p, "q", ""), "r", translation)));
            } else {
                status = 404;
            }
            send(exchange, status, lines);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 400, List.of(String.valueOf(e)));
        }
    }

    static void send(HttpExchange exchange, int status, List<String> lines) throws IOException {
        byte[] body = lines == null ? new byte[0] : (String.join("\n", lines) + (lines.isEmpty() ? "" : "\n")).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static void parseForm(String encoded, Map<String, List<String>> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    static String first(Map<String, List<String>> p, String key, String fallback) {
        List<String> values = p.get(key);
        return values == null || values.isEmpty() ? fallback : values.get(0);
    }

    /** Absent gives null, a parameter given with only empty values an empty set. */
    static Set<String> set(Map<String, List<String>> p, String key) {
        List<String> values = p.get(key);
        if (values == null) return null;
        Set<String> set = new LinkedHashSet<>();
        for (String v : values) if (!v.isEmpty()) set.add(v);
        return set;
    }

    static Boolean bool(Map<String, List<String>> p, String key) {
        String v = first(p, key, null);
        return v == null ? null : Boolean.valueOf(v);
    }

    static List<String> languages(String header) {
        List<String> langs = new ArrayList<>();
        if (header != null) {
            for (String part : header.split(",")) {
                String lang = part.split(";")[0].trim().split("-")[0].toLowerCase(Locale.ROOT);
                if (!lang.isEmpty() && !langs.contains(lang)) langs.add(lang);
            }
        }
        return langs;
    }

    // ------------------------------------------------------------------------------------- data

    static Object[] parseValues(String text) {
        List<Object> values = new ArrayList<>();
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == ' ' || c == ',') {
                i++;
            } else if (c == '\'') {
                StringBuilder b = new StringBuilder();
                for (i++; ; i++) {
                    if (text.charAt(i) == '\'') {
                        if (i + 1 < text.length() && text.charAt(i + 1) == '\'') {
                            b.append('\'');
                            i++;
                        } else {
                            break;
                        }
                    } else {
                        b.append(text.charAt(i));
                    }
                }
                values.add(b.toString());
                i++;
            } else {
                int end = text.indexOf(',', i);
                String token = (end < 0 ? text.substring(i) : text.substring(i, end)).trim();
                values.add(token.equals("NULL") ? null : (Object) Long.valueOf(token));
                i = end < 0 ? text.length() : end;
            }
        }
        return values.toArray();
    }

    List<Object[]> table(String name) {
        return tables.getOrDefault(name, Collections.emptyList());
    }

    /** Rows of the table whose column equals the value, sorted by the position column if given. */
    List<Object[]> rows(String table, int column, Object value, int positionColumn) {
        List<Object[]> rows = new ArrayList<>();
        for (Object[] row : table(table)) if (value.equals(row[column])) rows.add(row);
        if (positionColumn >= 0) rows.sort(Comparator.comparingLong(r -> r[positionColumn] == null ? 999 : (Long) r[positionColumn]));
        return rows;
    }

    static String scheme(Object[] w) {
        return ((String) w[1]).substring(0, ((String) w[1]).indexOf(':'));
    }

    static String key(Object[] w) {
        String id = (String) w[1];
        int hash = id.indexOf('#');
        return hash >= 0 ? id.substring(hash + 1) : id.substring(id.indexOf(':') + 1);
    }

    static String[] type(String schemeOrName) {
        for (String[] t : TYPES) if (t[0].equals(schemeOrName) || t[1].equals(schemeOrName)) return t;
        return null;
    }

    Object[] wordByPath(String folder, String key) {
        for (Object[] w : words) if (type(scheme(w))[2].equals(folder) && key(w).equals(key)) return w;
        return null;
    }

    Object[] wordById(String id) {
        for (Object[] w : words) if (w[1].equals(id)) return w;
        return null;
    }

    List<Object[]> texts(Object[] w) {
        return rows("texts", 0, w[0], 4);
    }

    String text(Object[] w, long type) {
        for (Object[] t : texts(w)) if ((Long) t[1] == type) return (String) t[3];
        return null;
    }

    static Boolean flag(Object value) {
        return value == null ? null : (Long) value > 0;
    }

    static Long integer(Object value) {
        return (Long) value;
    }

    static String level(Object value) {
        return value == null ? null : LEVELS.get(((Long) value).intValue());
    }

    static String strip(String markup) {
        return markup == null ? null : markup.replaceAll("<k>.+?</k>", "").replaceAll("<[^>]+>", "").replaceAll("\\s+", " ");
    }

    static String fold(String text) {
        return text.toLowerCase().replace("\u00df", "ss").replace('\u00fc', 'u').replace('\u00f6', 'o').replace('\u00e4', 'a').replace('\u00e9', 'e');
    }

    static String foldAccents(String text) {
        return Normalizer.normalize(text.toLowerCase(), Normalizer.Form.NFD).replaceAll("\\p{M}+", "")
                .replace("\u00df", "ss").replace("\u00e6", "ae").replace("\u0153", "oe");
    }

    static String joinSentence(Set<Integer> marked, List<String> chunks) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < chunks.size(); i++) {
            String chunk = chunks.get(i);
            if (i > 0 && !chunk.matches("[.!;,?)]") && !"(".equals(chunks.get(i - 1))) b.append(' ');
            b.append(marked.contains(i) ? chunk : strip(chunk));
        }
        return b.toString();
    }

    static Set<Integer> indexes(Object value) {
        Set<Integer> set = new LinkedHashSet<>();
        if (value != null) for (String part : ((String) value).split("\\|")) if (part.matches("\\d+")) set.add(Integer.valueOf(part));
        return set;
    }

    static List<String> characters(Object value) {
        if (value == null) return null;
        List<String> list = new ArrayList<>();
        for (char c : ((String) value).toCharArray()) list.add(String.valueOf(c));
        return list;
    }

    // ------------------------------------------------------------------------------------ words

    /** The word as its Word class's JSON: field names of de.lorlevo.app.beans.Word and subclass. */
    Map<String, Object> wordJson(Object[] w, List<String> langs, String searchType) {
        Map<String, Object> j = map("id", w[1], "ids", relatedIds(w), "searchType", searchType, "main", w[2], "base1", w[3],
                "base2", w[4], "base3", w[5], "base4", w[6], "time", w[7], "level", w[8], "sorting", w[9]);
        Map<String, List<String>> translations = new LinkedHashMap<>();
        List<String> fields = new ArrayList<>(), synonyms = new ArrayList<>(), denotations = new ArrayList<>(), phonetics = new ArrayList<>();
        for (Object[] t : texts(w)) {
            String text = (String) t[3];
            switch (((Long) t[1]).intValue()) {
                case 10 -> j.put("word", text);
                case 30 -> j.put("rootWord", text);
                case 40 -> {
                    if (langs.isEmpty() || langs.contains(t[2])) {
                        translations.computeIfAbsent((String) t[2], k -> new ArrayList<>()).add(Long.valueOf(1).equals(t[5]) ? "(" + text + ")" : text);
                    }
                }
                case 50 -> {
                    if (fields.size() < 2) fields.add(text);
                    else if (fields.size() == 2) fields.add("\u2026");
                }
                case 60 -> {
                    if (synonyms.size() < 5) synonyms.add(text);
                }
                case 70 -> denotations.add(text);
                case 85 -> phonetics.add(text);
                default -> { }
            }
        }
        j.put("translations", translations.isEmpty() ? null : translations);
        j.put("fields", fields.isEmpty() ? null : fields);
        j.put("synonyms", synonyms.isEmpty() ? null : synonyms);
        j.put("denotations", denotations.isEmpty() ? null : denotations.subList(0, Math.min(2, denotations.size())));
        j.put("phonetics", phonetics.isEmpty() ? null : phonetics);
        j.put("definitions", denotations.isEmpty() ? null : String.join("; ", denotations));
        List<Object[]> examples = examples(w);
        if (!examples.isEmpty()) {
            Object[] example = examples.get(0);
            Object[] sentence = rows("sentences", 0, example[1], -1).get(0);
            j.put("example", joinSentence(indexes(example[2]), List.of(((String) sentence[5]).split("\\|"))));
            for (Object[] tr : rows("sentence_translations", 0, sentence[0], -1)) {
                if (!langs.isEmpty() && langs.get(0).equals(tr[1])) {
                    j.put("exampleTranslation", Long.valueOf(1).equals(tr[3]) ? "(" + tr[2] + ")" : tr[2]);
                }
            }
        }
        String scheme = scheme(w);
        for (Object[] a : rows("attributes", 0, w[0], 4)) {
            boolean optional = a[3] != null && (Long) a[3] > 0;
            String name = switch (((Long) a[1]).intValue()) {
                case 10 -> optional ? "optionalCases" : "cases";
                case 50 -> optional ? "optionalModalities" : "modalities";
                case 20 -> scheme.equals("verb") ? (optional ? "optionalReflexives" : "reflexives") : null;
                case 30 -> scheme.equals("verb") ? (optional ? "optionalPrepositions" : "prepositions") : null;
                case 40 -> scheme.equals("verb") ? (optional ? "optionalConjunctions" : "conjunctions") : null;
                case 70 -> scheme.equals("artikel") ? "declensionClasses" : null;
                case 60 -> scheme.equals("artikel") || scheme.equals("pronomen") ? "pronounTypes" : null;
                default -> null;
            };
            if (name != null) ((List<Object>) j.computeIfAbsent(name, k -> new ArrayList<>())).add(a[2]);
        }
        switch (scheme) {
            case "verb" -> j.putAll(map("irr", flag(w[10]), "irrAmbig", flag(w[11]), "aux", w[12], "auxAmbig", flag(w[13]),
                    "sep", flag(w[14]), "rfl", flag(w[15]), "unp", flag(w[16])));
            case "substantiv" -> j.putAll(map("gns", w[17], "end", w[18], "end2", w[19], "plrAmbig", flag(w[20]), "gntAmbig", flag(w[21])));
            case "konjunktion" -> j.put("coord", flag(w[22]));
            case "adjektiv" -> j.putAll(map("deg", integer(w[23]), "dgs", integer(w[24])));
            default -> { }
        }
        return j;
    }

    /** Words with the same headword and kind (articles and pronouns count as one), or the same key. */
    List<String> relatedIds(Object[] w) {
        String headword = text(w, 10);
        List<String> ids = new ArrayList<>();
        for (Object[] other : words) {
            String otherHeadword = text(other, 10);
            if (headword != null && headword.equalsIgnoreCase(otherHeadword)
                    && (kind(w).equals(kind(other)) || key(w).equalsIgnoreCase(key(other)))) {
                ids.add((String) other[1]);
            }
        }
        Collections.sort(ids);
        return ids.size() <= 1 ? null : ids;
    }

    static String kind(Object[] w) {
        String scheme = scheme(w);
        return scheme.equals("artikel") || scheme.equals("pronomen") ? "conoun" : scheme;
    }

    List<Object[]> examples(Object[] w) {
        List<Object[]> examples = rows("examples", 0, w[0], -1);
        examples.sort(Comparator.comparingLong((Object[] e) -> {
            Long niveau = (Long) rows("sentences", 0, e[1], -1).get(0)[2];
            return niveau == null ? 33 : niveau;
        }).thenComparingLong(e -> e[3] == null ? 999 : (Long) e[3]));
        return examples;
    }

    /** Verb rows 5 and 6 hold 4 and 2 forms, other verb rows 6; other words 4, an all-empty row is blank. */
    List<String> formsLines(Object[] w) {
        List<String> lines = new ArrayList<>();
        boolean verb = scheme(w).equals("verb");
        for (Object[] f : rows("forms", 0, w[0], 1)) {
            long position = (Long) f[1];
            int count = verb ? (position == 5 ? 4 : position == 6 ? 2 : 6) : 4;
            List<Object> cells = new ArrayList<>();
            for (int i = 0; i < count; i++) cells.add(f[2 + i]);
            lines.add(!verb && cells.stream().allMatch(c -> c == null) ? "" : json(cells));
        }
        return lines;
    }

    List<String> textLines(Object[] w, List<String> langs) {
        List<String> lines = new ArrayList<>();
        for (Object[] t : texts(w)) {
            String type = TEXT_TYPES.get(((Long) t[1]).intValue());
            if (type == null || type.equals("TRN") && !langs.isEmpty() && !langs.contains(t[2])) continue;
            String text = type.equals("TRN") && Long.valueOf(1).equals(t[5]) ? "(" + t[3] + ")" : (String) t[3];
            lines.add(json(map("type", type, "language", t[2], "clusterName", t[6], "text", text, "numbers", characters(t[7]))));
        }
        return lines;
    }

    // -------------------------------------------------------------------------------- sentences

    Map<String, Object> sentenceJson(Object[] s, List<String> langs) {
        List<String> ids = new ArrayList<>();
        for (Object[] e : rows("examples", 1, s[0], -1)) {
            for (int i : indexes(e[2])) {
                while (ids.size() <= i) ids.add(null);
                ids.set(i, (String) wordRowById((Long) e[0])[1]);
            }
        }
        Map<String, List<String>> translations = new LinkedHashMap<>();
        for (Object[] tr : rows("sentence_translations", 0, s[0], -1)) {
            if (langs.isEmpty() || langs.contains(tr[1])) {
                translations.computeIfAbsent((String) tr[1], k -> new ArrayList<>()).add(Long.valueOf(1).equals(tr[3]) ? "(" + tr[2] + ")" : (String) tr[2]);
            }
        }
        return map("id", s[1], "n", s[2], "structure", s[3], "pattern", s[4], "chunks", List.of(((String) s[5]).split("\\|")),
                "ids", ids.isEmpty() ? null : ids, "translations", translations.isEmpty() ? null : translations);
    }

    Object[] wordRowById(long rowId) {
        for (Object[] w : words) if (w[0].equals(rowId)) return w;
        return null;
    }

    /** The word's example sentences with the indexes of the word, lowest niveau first. */
    List<String> exampleLines(Object[] w, List<String> langs, int count) {
        List<String> lines = new ArrayList<>();
        for (Object[] e : examples(w)) {
            if (lines.size() >= count) break;
            Map<String, Object> sentence = sentenceJson(rows("sentences", 0, e[1], -1).get(0), langs);
            sentence.put("indexes", indexes(e[2]));
            sentence.put("clusterName", e[4]);
            sentence.put("numbers", characters(e[5]));
            lines.add(json(sentence));
        }
        return lines;
    }

    /**
     * Parameters: q text, types (WordType names; absent = any, empty = none), niveaus, offset, c.
     * Without types every token must be in the chunks or name a word of the sentence; with types
     * every token must name a word of one of those types. Lowest niveau and shortest first.
     */
    List<String> searchSentences(Map<String, List<String>> p, List<String> langs) {
        String text = first(p, "q", null);
        Set<String> types = set(p, "types");
        Set<String> niveaus = set(p, "niveaus");
        List<String> tokens = text == null || text.trim().isEmpty() ? null : List.of(text.replaceAll("['@$?:]", "").split(" "));
        List<Object[]> found = new ArrayList<>();
        for (Object[] s : table("sentences")) {
            List<Object[]> examples = rows("examples", 1, s[0], -1);
            if (examples.isEmpty() || niveaus != null && !niveaus.isEmpty() && !niveaus.contains(String.valueOf(s[2]))) continue;
            String chunks = ((String) s[5]).replaceAll("</?[bu]>", "").toLowerCase();
            List<String> ids = new ArrayList<>();
            for (Object[] e : examples) ids.add(((String) wordRowById((Long) e[0])[1]).toLowerCase());
            boolean match;
            if (tokens != null) {
                boolean inChunks = types == null || types.isEmpty();
                boolean inIds = types == null || !types.isEmpty();
                for (String token : tokens) {
                    String t = token.trim().toLowerCase();
                    inChunks &= chunks.contains(t);
                    boolean named = false;
                    for (String id : ids) {
                        if (types == null ? id.contains(":" + encode(t)) : anyType(types, id, encode(t))) named = true;
                    }
                    inIds &= named;
                }
                match = inChunks || inIds;
            } else {
                match = types == null;
                if (types != null) for (String id : ids) match |= anyType(types, id, "");
            }
            if (match) found.add(s);
        }
        found.sort(Comparator.comparingLong((Object[] s) -> s[2] == null ? 0 : (Long) s[2]).thenComparingInt(s -> ((String) s[5]).length()));
        return page(found, p).stream().map(s -> json(sentenceJson(s, langs))).collect(java.util.stream.Collectors.toList());
    }

    static boolean anyType(Set<String> types, String id, String token) {
        for (String name : types) {
            String[] type = type(name);
            if (type != null && id.contains(type[1] + ":" + token.toLowerCase())) return true;
        }
        return false;
    }

    static String encode(String text) {
        return text.replace(" ", "_").replace("\u00e4", "a3").replace("\u00f6", "o3").replace("\u00fc", "u3").replace("\u00df", "s5");
    }

    static <T> List<T> page(List<T> list, Map<String, List<String>> p) {
        int offset = Math.min(Integer.parseInt(first(p, "offset", "0")), list.size());
        int count = Integer.parseInt(first(p, "c", "21"));
        return list.subList(offset, Math.min(list.size(), offset + count));
    }

    // ------------------------------------------------------------------------------ word search

    /**
     * Parameters: ids, rel (relevant ids, first), q text, lang (SearchLanguageSetting name),
     * types, levels, theme, irregular, separable, auxiliary, genera, cases, reflexive, transitive,
     * mandatory, random, order ("ids": in the order of ids), offset, c. Repeated parameters are
     * lists; absent = no restriction, only an empty value = empty list. Accept-Language names the
     * translation languages. The order of the stages follows the app's own database search.
     */
    List<String> searchWords(Map<String, List<String>> p, List<String> langs) {
        Set<String> ids = set(p, "ids");
        Set<String> relevant = set(p, "rel");
        String text = first(p, "q", null);
        String setting = first(p, "lang", null);
        String l1 = langs.isEmpty() ? null : langs.get(0);
        String l2 = langs.size() < 2 ? null : langs.get(1);
        Map<Object[], String> found = new LinkedHashMap<>();
        if (relevant != null && !relevant.isEmpty()) {
            for (Object[] w : sorted(words)) if (idMatch(relevant, w) && filters(w, p)) found.putIfAbsent(w, null);
        }
        if (text != null && !text.isEmpty()) {
            String collapsed = text.trim().replaceAll("\\s+", " ");
            Set<String> queries = new LinkedHashSet<>();
            queries.add(collapsed);
            Collections.addAll(queries, collapsed.split("\\s"));
            List<String> list = new ArrayList<>(queries).subList(0, Math.min(queries.size(), 5));
            if (l1 != null && "TRANSLATIONS".equals(setting)) translationStages(found, list, l1, ids, p);
            if (l2 != null && "TRANSLATIONS_2".equals(setting)) translationStages(found, list, l2, ids, p);
            for (boolean prefix : new boolean[]{false, true}) {
                for (String query : list) {
                    String plain = query.replaceAll("['@$?:]", "");
                    String folded = fold(plain).replaceAll("['@$?:]", "");
                    Map<Object[], Integer> hits = new LinkedHashMap<>();
                    for (Object[] w : sorted(words)) {
                        if (!idMatch(ids, w) || !filters(w, p)) continue;
                        for (Object[] t : texts(w)) {
                            int type = ((Long) t[1]).intValue();
                            boolean normalized = type % 10 == 1;
                            if (!"".equals(t[2]) || type > 31 || !prefix && type > 21) continue;
                            String value = ((String) t[3]).toLowerCase();
                            String q = (normalized && !plain.equalsIgnoreCase(folded) ? folded : plain).toLowerCase();
                            if (prefix ? value.startsWith(q) : value.equals(q)) hits.merge(w, type, Math::min);
                        }
                    }
                    addHits(found, hits, prefix ? Map.of(10, "SW", 11, "SWX", 20, "FSW", 21, "FSWX", 30, "RSW", 31, "RSWX")
                            : Map.of(10, "EQ", 11, "EQX", 20, "FEQ", 21, "FEQX"));
                }
            }
            if (l1 != null && ("GERMAN".equals(setting) || "TRANSLATIONS_2".equals(setting))) translationStages(found, list, l1, ids, p);
            if (l2 != null && ("GERMAN".equals(setting) || "TRANSLATIONS".equals(setting))) translationStages(found, list, l2, ids, p);
        } else {
            for (Object[] w : sorted(words)) if (idMatch(ids, w) && filters(w, p)) found.putIfAbsent(w, null);
        }
        List<Object[]> result = new ArrayList<>(found.keySet());
        if (ids != null && "ids".equalsIgnoreCase(first(p, "order", null))) {
            List<String> order = new ArrayList<>(ids);
            result.sort(Comparator.comparingInt(w -> {
                int i = order.indexOf((String) w[1]);
                return i >= 0 ? i : order.indexOf(((String) w[1]).split("#")[0]);
            }));
        } else if (Boolean.TRUE.equals(bool(p, "random"))) {
            Collections.shuffle(result, new Random());
        }
        List<String> lines = new ArrayList<>();
        for (Object[] w : page(result, p)) lines.add(json(wordJson(w, langs, found.get(w))));
        return lines;
    }

    void translationStages(Map<Object[], String> found, List<String> queries, String lang, Set<String> ids, Map<String, List<String>> p) {
        for (boolean prefix : new boolean[]{false, true}) {
            for (String query : queries) {
                String plain = query.replaceAll("['@$?:]", "").toLowerCase();
                String folded = foldAccents(plain).replaceAll("['@$?:]", "");
                Map<Object[], Integer> hits = new LinkedHashMap<>();
                for (Object[] w : sorted(words)) {
                    if (!idMatch(ids, w) || !filters(w, p)) continue;
                    for (Object[] t : texts(w)) {
                        int type = ((Long) t[1]).intValue();
                        if (!lang.equals(t[2]) || type != 40 && type != 41) continue;
                        String value = ((String) t[3]).toLowerCase();
                        String q = type == 41 ? folded : plain;
                        if (prefix ? value.startsWith(q) : value.equals(q)) hits.merge(w, type, Math::min);
                    }
                }
                addHits(found, hits, prefix ? Map.of(40, "TRNSW", 41, "TRNSWX") : Map.of(40, "TRN", 41, "TRNX"));
            }
        }
    }

    static void addHits(Map<Object[], String> found, Map<Object[], Integer> hits, Map<Integer, String> searchTypes) {
        List<Map.Entry<Object[], Integer>> entries = new ArrayList<>(hits.entrySet());
        entries.sort(Map.Entry.comparingByValue());
        for (Map.Entry<Object[], Integer> e : entries) found.putIfAbsent(e.getKey(), searchTypes.get(e.getValue()));
    }

    static List<Object[]> sorted(List<Object[]> words) {
        List<Object[]> list = new ArrayList<>(words);
        list.sort(Comparator.comparing((Object[] w) -> (String) w[9], Comparator.nullsLast(Comparator.naturalOrder()))
                .thenComparingLong(w -> w[8] == null ? 99 : (Long) w[8]));
        return list;
    }

    /** An id without '#' also stands for its variants ("x" selects "x" and "x#1"). */
    static boolean idMatch(Set<String> ids, Object[] w) {
        if (ids == null) return true;
        String id = (String) w[1];
        for (String i : ids) if (id.equals(i) || !i.contains("#") && id.startsWith(i + "#")) return true;
        return false;
    }

    /** The filters of the app's database search (WordDatabase.*Filter), on the request's parameters. */
    boolean filters(Object[] w, Map<String, List<String>> p) {
        Set<String> types = set(p, "types");
        if (types != null) {
            boolean any = false;
            for (String t : types) any |= type(t) != null && type(t)[1].equals(scheme(w));
            if (!any) return false;
        }
        Set<String> levels = set(p, "levels");
        if (levels != null && !levels.isEmpty() && !levels.contains(String.valueOf(w[8]))) return false;
        String theme = first(p, "theme", null);
        if (theme != null && !theme.trim().isEmpty()) {
            String regex = Pattern.quote(theme.trim().toLowerCase()).replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q");
            boolean any = false;
            for (Object[] t : texts(w)) any |= ((Long) t[1] == 50 || (Long) t[1] == 51) && ((String) t[3]).toLowerCase().matches(regex);
            if (!any) return false;
        }
        if (!tristate(bool(p, "irregular"), w[10]) || !tristate(bool(p, "separable"), w[14])) return false;
        String auxiliary = first(p, "auxiliary", null);
        if (auxiliary != null && !auxiliary.equals(w[12])) return false;
        Set<String> genera = set(p, "genera");
        if (genera != null && !genera.contains(w[17])) return false;
        boolean mandatory = Boolean.TRUE.equals(bool(p, "mandatory"));
        Set<String> cases = set(p, "cases");
        if (cases != null && !hasAttribute(w, 10, cases, mandatory)) return false;
        if (bool(p, "reflexive") != null && !hasAttribute(w, 20, null, mandatory)) return false;
        return bool(p, "transitive") == null || hasAttribute(w, 10, Set.of("AKKUSATIV"), mandatory);
    }

    static boolean tristate(Boolean wanted, Object value) {
        return wanted == null || value != null && ((Long) value > 0) == wanted;
    }

    boolean hasAttribute(Object[] w, long type, Set<String> values, boolean mandatory) {
        for (Object[] a : rows("attributes", 0, w[0], -1)) {
            if ((Long) a[1] == type && (!mandatory || a[3] == null) && a[2] != null && (values == null || values.contains(a[2]))) return true;
        }
        return false;
    }

    // ----------------------------------------------------------------------------------- words in texts

    /** Words whose headword or one of its forms is the token (also without umlauts). */
    List<Object[]> wordsNamed(String token) {
        List<Object[]> found = new ArrayList<>();
        for (Object[] w : sorted(words)) {
            for (Object[] t : texts(w)) {
                long type = (Long) t[1];
                if (type == 10 || type == 20 ? token.equalsIgnoreCase((String) t[3]) : (type == 11 || type == 21) && fold(token).equals(t[3])) {
                    found.add(w);
                    break;
                }
            }
        }
        return found;
    }

    List<String> translationsOf(Object[] w, String lang) {
        List<String> list = new ArrayList<>();
        for (Object[] t : texts(w)) if ((Long) t[1] == 40 && lang.equals(t[2])) list.add((String) t[3]);
        return list;
    }

    /** Word by word: German tokens get their word's first translation, other tokens the headword of the word they translate. */
    String translate(String text, String source, String target) {
        Matcher m = Pattern.compile("\\p{L}+").matcher(text);
        StringBuilder b = new StringBuilder();
        boolean known = false;
        while (m.find()) {
            String token = m.group(), translation = null;
            if (source.equals("de")) {
                for (Object[] w : wordsNamed(token)) {
                    List<String> list = translationsOf(w, target);
                    if (translation == null && !list.isEmpty()) translation = list.get(0);
                }
            } else if (target.equals("de")) {
                for (Object[] w : sorted(words)) {
                    for (String candidate : translationsOf(w, source)) {
                        if (translation == null && candidate.equalsIgnoreCase(token)) translation = text(w, 10);
                    }
                }
            }
            known |= translation != null;
            m.appendReplacement(b, Matcher.quoteReplacement(translation == null ? token : translation));
        }
        m.appendTail(b);
        return known ? b.toString() : null;
    }

    // ------------------------------------------------------------------------- configs and users

    synchronized List<String> storeConfigs(String client, String group, String body) {
        Map<String, Map<String, Object>> stored = configs.computeIfAbsent(group, k -> new LinkedHashMap<>());
        List<String> accepted = new ArrayList<>();
        for (String line : body.split("\\R")) {
            if (line.trim().isEmpty()) continue;
            Map<String, Object> c = parseObject(line);
            long time = c.get("t") instanceof Number ? ((Number) c.get("t")).longValue() : 0;
            if (c.get("c") == null || time <= 0 || c.get("s") == null) continue;
            String key = c.get("s") + "\u0000" + c.get("r1") + "\u0000" + c.get("r2");
            Map<String, Object> old = stored.get(key);
            if (old == null || ((Number) old.get("t")).longValue() <= time) {
                stored.put(key, c);
                accepted.add(json(c));
            }
        }
        syncTimes.put(client, System.currentTimeMillis());
        return accepted;
    }

    synchronized List<String> storedConfigs(String client, String group) {
        List<String> lines = new ArrayList<>();
        for (Map<String, Object> c : configs.getOrDefault(group, Collections.emptyMap()).values()) lines.add(json(c));
        syncTimes.put(client, System.currentTimeMillis());
        return lines;
    }

    static String heldSignature(String name) {
        for (String[] user : USERS) if (user[0].equals(name)) return user[1];
        return null;
    }

    /**
     * Signs in a held user: the device is recorded as one of the user's clients (in the group of
     * the URL unless new_config_group_client_id/new_config_group_id move a client to another group).
     * The user's sync group is the group of the first device that signed in.
     */
    synchronized String login(String clientId, String group, Map<String, List<String>> p) {
        String name = first(p, "name", null);
        String signature = first(p, "signature", null);
        if (name == null || signature == null || !signature.equals(heldSignature(name))) return null;
        Map<String, Map<String, Object>> userClients = clients.computeIfAbsent(name, k -> new LinkedHashMap<>());
        Map<String, Object> client = userClients.computeIfAbsent(clientId, k -> map("id", clientId, "cid", group.isEmpty() ? null : group));
        client.put("ats", System.currentTimeMillis());
        client.put("sw", first(p, "software", null));
        client.put("hw", first(p, "hardware", null));
        String moved = first(p, "new_config_group_client_id", null);
        String newGroup = first(p, "new_config_group_id", null);
        if (moved != null && newGroup != null) {
            userClients.computeIfAbsent(moved, k -> map("id", moved)).put("cid", newGroup);
        }
        if (syncGroups.get(name) == null) syncGroups.put(name, (String) client.get("cid"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : userClients.values()) {
            c.put("lc", "lite");
            c.put("sts", syncTimes.getOrDefault((String) c.get("id"), 0L));
            list.add(c);
        }
        return json(map("n", name, "s", signature, "scid", syncGroups.get(name), "c", list));
    }

    // -------------------------------------------------------------------------------------- chat

    /**
     * Answers the last user message (m: Message JSON, r role, t text) about the words it names, in
     * the assistant language (Accept-Language), streamed as one Message JSON line per chunk.
     */
    void chat(HttpExchange exchange, Map<String, List<String>> p, List<String> langs) throws IOException {
        String question = null;
        for (String m : p.getOrDefault("m", Collections.emptyList())) {
            Map<String, Object> message = parseObject(m);
            if ("U".equals(message.get("r"))) question = (String) message.get("t");
        }
        if (question == null) {
            send(exchange, 400, null);
            return;
        }
        String lang = langs.isEmpty() ? "en" : langs.get(0);
        List<String> chunks = new ArrayList<>();
        String name = first(p, "un", null);
        if ("true".equals(first(p, "ud", null)) && name != null && first(p, "us", "").equals(heldSignature(name))) {
            chunks.add("Hello " + name + "! ");
        }
        Set<Object[]> named = new LinkedHashSet<>();
        Set<String> unknown = new LinkedHashSet<>();
        Matcher m = Pattern.compile("\\p{L}+").matcher(question);
        while (m.find()) {
            List<Object[]> found = wordsNamed(m.group());
            if (found.isEmpty()) unknown.add(m.group());
            named.addAll(found);
        }
        for (Object[] w : named) {
            List<String> translations = translationsOf(w, lang);
            chunks.add("**" + text(w, 10) + "** (" + type(scheme(w))[0].toLowerCase() + (level(w[8]) == null ? "" : ", " + level(w[8])) + ")");
            chunks.add(translations.isEmpty() ? ". " : ": " + String.join(", ", translations) + ". ");
            List<String> bases = new ArrayList<>();
            for (int i = 3; i <= 6; i++) if (w[i] != null) bases.add(strip((String) w[i]));
            if (!bases.isEmpty()) chunks.add("Forms: " + String.join(" · ", bases) + ". ");
            List<Object[]> examples = examples(w);
            if (!examples.isEmpty()) {
                Map<String, Object> sentence = sentenceJson(rows("sentences", 0, examples.get(0)[1], -1).get(0), List.of(lang));
                chunks.add("Example: " + joinSentence(Set.of(), (List<String>) sentence.get("chunks")));
                Map<String, List<String>> tr = (Map<String, List<String>>) sentence.get("translations");
                chunks.add(tr == null ? "\n" : " \u2014 " + tr.get(lang).get(0) + "\n");
            }
        }
        if (named.isEmpty()) chunks.add("I know none of these words: " + String.join(", ", unknown) + ".");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            for (String chunk : chunks) {
                out.write((json(map("r", "A", "t", chunk)) + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        }
    }

    // -------------------------------------------------------------------------------------- JSON

    /** Pairs of name and value; null values are left out of the JSON, as Gson does. */
    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    static String json(Object value) {
        StringBuilder b = new StringBuilder();
        write(b, value);
        return b.toString();
    }

    static void write(StringBuilder b, Object value) {
        if (value == null || value instanceof Number || value instanceof Boolean) {
            b.append(value);
        } else if (value instanceof Map) {
            b.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (e.getValue() == null) continue;
                if (!first) b.append(',');
                write(b, String.valueOf(e.getKey()));
                b.append(':');
                write(b, e.getValue());
                first = false;
            }
            b.append('}');
        } else if (value instanceof Collection) {
            b.append('[');
            boolean first = true;
            for (Object item : (Collection<?>) value) {
                if (!first) b.append(',');
                write(b, item);
                first = false;
            }
            b.append(']');
        } else {
            b.append('"');
            for (char c : value.toString().toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        }
    }

    /** A flat JSON object (string, number, boolean and null values), as Gson writes the app's beans. */
    static Map<String, Object> parseObject(String json) {
        Map<String, Object> map = new LinkedHashMap<>();
        int[] at = {json.indexOf('{') + 1};
        while (true) {
            skip(json, at);
            if (json.charAt(at[0]) == '}') return map;
            String key = readString(json, at);
            skip(json, at);
            at[0]++; // ':'
            skip(json, at);
            char c = json.charAt(at[0]);
            Object value;
            if (c == '"') {
                value = readString(json, at);
            } else {
                int end = at[0];
                while (",} \t\r\n".indexOf(json.charAt(end)) < 0) end++;
                String token = json.substring(at[0], end);
                value = token.equals("null") ? null : token.equals("true") || token.equals("false") ? (Object) Boolean.valueOf(token)
                        : token.matches("-?\\d+") ? (Object) Long.valueOf(token) : Double.valueOf(token);
                at[0] = end;
            }
            map.put(key, value);
            skip(json, at);
            if (json.charAt(at[0]) == ',') at[0]++;
        }
    }

    static void skip(String json, int[] at) {
        while (Character.isWhitespace(json.charAt(at[0]))) at[0]++;
    }

    static String readString(String json, int[] at) {
        StringBuilder b = new StringBuilder();
        for (int i = at[0] + 1; ; i++) {
            char c = json.charAt(i);
            if (c == '"') {
                at[0] = i + 1;
                return b.toString();
            }
            if (c == '\\') {
                char e = json.charAt(++i);
                switch (e) {
                    case 'n' -> b.append('\n');
                    case 't' -> b.append('\t');
                    case 'r' -> b.append('\r');
                    case 'b' -> b.append('\b');
                    case 'f' -> b.append('\f');
                    case 'u' -> {
                        b.append((char) Integer.parseInt(json.substring(i + 1, i + 5), 16));
                        i += 4;
                    }
                    default -> b.append(e);
                }
            } else {
                b.append(c);
            }
        }
    }
}
