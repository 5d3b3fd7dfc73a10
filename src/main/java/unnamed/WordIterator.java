/*
 * Builds one GET request from the search filters, fetches the whole reply as lines in the
 * constructor, and then serves it as an Iterator of Word objects, one JSON line each. values turns
 * every filter into strings, and close only discards unread lines, since no connection stays open.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.lorlevo.app.beans.Auxiliary;
import de.lorlevo.app.beans.SearchLanguageSetting;
import de.lorlevo.app.beans.Word;
import de.lorlevo.app.tools.Internet;

import java.io.Closeable;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Online word search with the filters of the database search: one request for limit words from
 * offset, answered with one word as JSON per line (like the word itself), with its search type.
 * The translation languages go along as Accept-Language. A null collection is left out (no
 * restriction), an empty one is sent as one empty value (nothing matches). random asks for the
 * matches in random order, order "ids" for the order of ids. A failed request yields no words;
 * the network status tells why.
 */
public final class WordIterator implements java.util.Iterator<Object>, Closeable {
    public final LinkedList<String> lines;
    public final Gson gson = new Gson();

    public WordIterator(Collection ids, Collection relevantIds, String text, SearchLanguageSetting language, Collection types, Collection levels, String theme, Boolean irregular, Boolean separable, Auxiliary auxiliary, Set genera, Set cases, Boolean reflexive, Boolean transitive, Boolean mandatory, boolean random, String order, int offset, int limit) {
        // Insertion order is kept, so encodeParameters always gets the parameters in the order
        // written here.
        LinkedHashMap<String, List<String>> parameters = new LinkedHashMap<>();
        parameters.put("ids", values(ids));
        parameters.put("rel", values(relevantIds));
        // q, lang, theme and order are wrapped directly, so a null value there becomes a
        // one-element list holding null, not a left-out parameter.
        parameters.put("q", Collections.singletonList(text));
        parameters.put("lang", Collections.singletonList(language == null ? null : language.name()));
        parameters.put("types", values(types));
        parameters.put("levels", values(levels));
        parameters.put("theme", Collections.singletonList(theme));
        parameters.put("irregular", values(irregular));
        parameters.put("separable", values(separable));
        parameters.put("auxiliary", values(auxiliary));
        parameters.put("genera", values(genera));
        parameters.put("cases", values(cases));
        parameters.put("reflexive", values(reflexive));
        parameters.put("transitive", values(transitive));
        parameters.put("mandatory", values(mandatory));
        // random is a primitive and is always sent, as "true" or "false".
        parameters.put("random", Collections.singletonList(String.valueOf(random)));
        parameters.put("order", Collections.singletonList(order));
        parameters.put("offset", Collections.singletonList(String.valueOf(offset)));
        // limit is sent under the name c.
        parameters.put("c", Collections.singletonList(String.valueOf(limit)));
        LinkedList<String> answer = Internet.fetchLines("GET", "https://www.wordforms.example/app/search/words.json",
                Internet.encodeParameters(parameters), "application/x-www-form-urlencoded", AppPreferences.getTranslationLocales());
        // A failed fetch gives an empty list, so hasNext is simply false.
        lines = answer == null ? new LinkedList<>() : answer;
    }

    /** Enum constants by name; an empty collection as one empty value, null as none. */
    static List<String> values(Object value) {
        // Example: null gives null, Boolean.TRUE gives ["true"], an enum constant its name(), an
        // empty set [""], and a set of two enum constants A and B gives ["A", "B"].
        if (value == null) {
            return null;
        }
        if (!(value instanceof Collection)) {
            return Collections.singletonList(value instanceof Enum ? ((Enum) value).name() : String.valueOf(value));
        }
        ArrayList<String> list = new ArrayList<>();
        for (Object item : (Collection) value) {
            list.add(item instanceof Enum ? ((Enum) item).name() : String.valueOf(item));
        }
        if (list.isEmpty()) {
            list.add("");
        }
        return list;
    }

    @Override
    public boolean hasNext() {
        // Blank lines, a trailing one included, are dropped here, so next only parses lines with
        // content.
        while (!lines.isEmpty() && lines.getFirst().trim().isEmpty()) {
            lines.removeFirst();
        }
        return !lines.isEmpty();
    }

    /** The word as its class by id, from the internet (source 3), with the stored note, collections and score. */
    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Each line must be one JSON object with a string id; that id as a URI picks the Word
        // subclass Gson fills.
        JsonObject json = JsonParser.parseString(lines.removeFirst()).getAsJsonObject();
        URI id = URI.create(json.get("id").getAsString());
        Word word = (Word) gson.fromJson(json, WordStore.getWordClass(id));
        word.setSource(3);
        // Locally stored data is looked up by the id Gson read into the word.
        WordStore.applyWordMetadata(word.getId(), word);
        return word;
    }

    @Override
    public void close() {
        // After clearing, hasNext is false; nothing else is released, because the reply was read
        // in full in the constructor.
        lines.clear();
    }
}
