/*
 * Stores the search overview list as JSON in SharedPreferences and offers helpers for
 * pipe-separated strings and sentence text. load reads the list, sorts it newest access time first
 * and caches it, handing out copies. save sorts and writes the list, then clears the cache so the
 * next load parses it again. prefs must be set before either is called.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import de.lorlevo.app.beans.SearchOverview;

import java.util.Objects;

import java.lang.reflect.Type;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class SearchOverviewStore {
    public static final Type listType = new TypeToken<List<SearchOverview>>() {}.getType();
    public static final Gson gson;
    public static transient ArrayList cache;
    public static SharedPreferences prefs;

    static {
        GsonBuilder jsonParserBuilder = new GsonBuilder();
        FieldNamingPolicy namingPolicy = FieldNamingPolicy.IDENTITY;
        Objects.requireNonNull(namingPolicy);
        // IDENTITY keeps the JSON keys equal to the Java field names of SearchOverview.
        jsonParserBuilder.setFieldNamingPolicy(namingPolicy);
        gson = jsonParserBuilder.create();
    }

    public static List splitList(String str) {
        if (str == null) {
            return Collections.EMPTY_LIST;
        }
        // Splits on a literal pipe; String.split drops trailing empty parts, so "a||b|" gives [a,
        // , b]. The returned list cannot be modified.
        String[] split = str.split("\\|");
        ArrayList arrayList = new ArrayList(split.length);
        for (String str2 : split) {
            Objects.requireNonNull(str2);
            arrayList.add(str2);
        }
        return Collections.unmodifiableList(arrayList);
    }

    public static boolean isSameOverview(SearchOverview overview, SearchOverview other) {
        // Matches on text and language only; other may be null, but overview may not.
        return other != null && Objects.equals(other.getText(), overview.getText()) && Objects.equals(other.getLanguage(), overview.getLanguage());
    }

    public static String joinSentence(Set wordIndices, List queuedWordsInSentence, List node, boolean isOnlySelectedWords, boolean isUmlaut, boolean fallbackToHighlighted) {
        if (queuedWordsInSentence == null) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < queuedWordsInSentence.size(); i++) {
            String str;
            if (i > 0) {
                str = (String) queuedWordsInSentence.get(i);
                // Adds a space between tokens except before . ! ; , ? ) and right after (. For
                // example, [Hi, ",", (, you, )] becomes "Hi, (you)".
                if (!(".".equals(str) || "!".equals(str) || ";".equals(str) || ",".equals(str) || "?".equals(str) || ")".equals(str) || "(".equals((String) queuedWordsInSentence.get(i - 1)))) {
                    stringBuilder.append(" ");
                }
            }
            str = (String) queuedWordsInSentence.get(i);
            // Markup is stripped unless isUmlaut is set or the index is in wordIndices; such
            // tokens keep their markup and may be linked or wrapped below.
            if (!isUmlaut && (wordIndices == null || !wordIndices.contains(i))) {
                stringBuilder.append(WordDisplayUtils.stripMarkup(str));
            } else {
                // Wrapping in a link needs fallbackToHighlighted, a non-null URI at the same index
                // in node, and a token containing </q>.
                if (fallbackToHighlighted && node != null && node.size() > i && node.get(i) != null && str.contains("</q>")) {
                    str = "<a href=\"" + ((URI) node.get(i)).toString() + " \">" + str + "</a>";
                }
                // The <m> tags go only around selected words and only when isOnlySelectedWords is
                // set; any link added above ends up inside them.
                if (isOnlySelectedWords && wordIndices != null && wordIndices.contains(i)) {
                    stringBuilder.append("<m>").append(str).append("</m>");
                } else {
                    stringBuilder.append(str);
                }
            }
        }
        return stringBuilder.toString();
    }

    public static List load() {
        if (cache != null) {
            // Callers always get a copy, so changing it leaves the cache intact.
            return new ArrayList(cache);
        }
        String string = prefs.getString("de.lorlevo.app.sentences.search_overviews", "[]");
        try {
            List list = (List) gson.fromJson(string, TypeToken.get(listType));
            if (list == null) {
                list = new ArrayList(0);
            }
            // Sorts by access time descending, so times 5, 9, 7 become 9, 7, 5.
            Collections.sort(list, (a, b) -> Long.compare(((SearchOverview) b).getAccessTime(), ((SearchOverview) a).getAccessTime()));
            cache = new ArrayList(list);
            return new ArrayList(cache);
        } catch (JsonParseException unused) {
            // Unreadable JSON is cached as an empty list, so later loads return empty until save
            // clears the cache.
            cache = new ArrayList(0);
            return new ArrayList(0);
        }
    }

    public static Set parseIntSet(String str) {
        if (str == null) {
            return Collections.EMPTY_SET;
        }
        HashSet hashSet = new HashSet();
        for (String str2 : str.split("\\|")) {
            try {
                // Parts that are not integers are skipped, so "1|x|3" gives {1, 3}. A null input
                // gives the immutable empty set; otherwise a new HashSet is returned.
                hashSet.add(Integer.parseInt(str2));
            } catch (NumberFormatException e) {
            }
        }
        return hashSet;
    }

    public static void save(List list) {
        ArrayList arrayList = list == null ? new ArrayList(0) : new ArrayList(list);
        Collections.sort(arrayList, (a, b) -> Long.compare(((SearchOverview) b).getAccessTime(), ((SearchOverview) a).getAccessTime()));
        prefs.edit().putString("de.lorlevo.app.sentences.search_overviews", gson.toJson(arrayList, listType)).apply();
        cache = null;
    }
}
