/*
 * Sends one sentence search request while it is being constructed, then hands out the answer line
 * by line, each line parsed with Gson. It stops when the lines run out or when close empties them.
 */
package unnamed;

import com.google.gson.Gson;

import de.lorlevo.app.beans.Sentence;
import de.lorlevo.app.tools.Internet;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Online sentence search: one request for max sentences from offset, answered with one Sentence
 * as JSON per line (like the examples of a word). Word types left out mean any type, an empty set
 * is sent as one empty value (the database search then finds nothing either). A failed request
 * yields no sentences; the network status tells why.
 */
public final class SentenceIterator implements Iterator<Sentence>, Closeable {
    public final LinkedList<String> lines;
    public final Gson gson = new Gson();

    public SentenceIterator(String text, Set wordTypes, Collection niveaus, int offset, int max) throws IOException {
        // A LinkedHashMap keeps insertion order, so the encoded query always lists q, types,
        // niveaus, offset and c in this order.
        LinkedHashMap<String, List<String>> parameters = new LinkedHashMap<>();
        // A null text is sent as an empty q.
        parameters.put("q", Collections.singletonList(text == null ? "" : text));
        parameters.put("types", WordIterator.values(wordTypes));
        ArrayList<String> levels = new ArrayList<>();
        // Null niveaus send an empty list; each niveau is written with String.valueOf, so for
        // example the Integer 2 becomes "2".
        if (niveaus != null) {
            for (Object niveau : niveaus) {
                levels.add(String.valueOf(niveau));
            }
        }
        parameters.put("niveaus", levels);
        parameters.put("offset", Collections.singletonList(String.valueOf(offset)));
        parameters.put("c", Collections.singletonList(String.valueOf(max)));
        LinkedList<String> answer = Internet.fetchLines("GET", "https://www.conjugation-service.example/app/search/sentences.json", Internet.encodeParameters(parameters),
                "application/x-www-form-urlencoded", AppPreferences.getTranslationLocales());
        // A null answer becomes an empty list, so hasNext is false at once instead of failing on
        // null.
        lines = answer == null ? new LinkedList<>() : answer;
    }

    @Override
    public boolean hasNext() {
        // Blank lines are dropped here, so next only sees a line with text; calling next on an
        // empty list without hasNext throws NoSuchElementException from removeFirst.
        while (!lines.isEmpty() && lines.getFirst().trim().isEmpty()) {
            lines.removeFirst();
        }
        return !lines.isEmpty();
    }

    @Override
    public Sentence next() {
        Sentence sentence = gson.fromJson(lines.removeFirst(), Sentence.class);
        // Every parsed sentence gets source 3, whatever its JSON said.
        sentence.setSource(3);
        return sentence;
    }

    @Override
    public void close() {
        lines.clear();
    }
}
