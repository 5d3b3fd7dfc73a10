/*
 * Static helpers that export words to a '|'-separated text file and import words from lines in
 * that shape. Export builds one line per Word from the chosen fields, each passed through
 * sanitizeField, and drops duplicate lines. It writes them to an exports folder and returns a
 * FileProvider URI that shareExport can pass to a share chooser. Import reads up to 500 distinct
 * lines with readLinesFromUri, and parseImportLines turns each line into candidate WordEntry
 * objects keyed by a type-and-base URI. collectNewTags then merges their hashtags into the stored
 * notes, and importWords assigns the ids to a category.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import de.lorlevo.app.R;
import de.lorlevo.app.beans.Word;
import de.lorlevo.app.beans.WordType;
import de.lorlevo.app.tools.Internet;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class WordExporter {

    /**
     * Checks whole-string equality with each token, ignoring case, not substring containment; with
     * no tokens it returns false.
     */
    public static boolean containsIgnoreCase(String value, String... tokens) {

        for(String token : tokens) {
            if(value.equalsIgnoreCase(token)) return true;
        }

        return false;
    }

    /**
     * Each line starts with the base, then holds each enabled field in fixed order: type, tags,
     * level, properties, basics, translations, note, definitions, usages, example, example
     * translation. Fields are joined by '|'. Returns null when FileProvider rejects the file.
     */
    public static Uri exportWords(Activity activity, String filename, List wordsData,
                           boolean includeType, boolean includeTags, boolean includeLevel, boolean includeProperties,
                           boolean includeBasics, boolean includeTranslations, boolean includeNote, boolean includeDefinitions,
                           boolean includeUsages, boolean includeExample, boolean includeExampleTranslation) {

        // Collect unique (case-sensitive) words
        Set<String> words = new LinkedHashSet<>();

        for(Object wordObj : wordsData) {

            Word word = (Word) wordObj;

            ArrayList<String> wordParts = new ArrayList<>();

            // Word base
            URI id = word.getId();
            String content;
            // The id's scheme-specific part holds the base, and an optional fragment holds the key
            // built on import by buildKey.
            if(id.getFragment() != null) {
                // For adjectives the fragment is the whole key, so with type or properties
                // included the line gets base#fragment, which buildKey can read back on import.
                if (WordStore.getWordType(id) == WordType.ADJECTIVE) {
                    if (includeType || includeProperties) {
                        content = WordStore.decodeUmlauts(id.getSchemeSpecificPart()) + "#" + WordStore.decodeUmlauts(id.getFragment());
                    } else {
                        content = WordStore.decodeUmlauts(id.getFragment());
                    }
                } else {
                    int separator = id.getFragment().indexOf('_');
                    // For other types the text after the first '_' is the suffix: a fragment
                    // "Bank_2" on base "Bank" exports as "Bank#2", or as just "Bank" when neither
                    // type nor properties are included.
                    if (separator >= 0) {
                        if (includeType || includeProperties) {
                            content = WordStore.decodeUmlauts(id.getSchemeSpecificPart()) + "#" + id.getFragment().substring(separator + 1);
                        } else {
                            content = WordStore.decodeUmlauts(id.getSchemeSpecificPart());
                        }
                    } else {
                        content = WordStore.decodeUmlauts(id.getSchemeSpecificPart());
                    }
                }
            } else {
                content = WordStore.decodeUmlauts(id.getSchemeSpecificPart());
            }
            // The base is always the first field, which parseImportLines reads as the word.
            wordParts.add(sanitizeField(content));

            // Type
            if(includeType) wordParts.add(sanitizeField(WordDisplayUtils.getWordTypeLabel(activity, word.getType())));

            // Tags
            if(includeTags) {

                // Tags are the hashtags found in the word's note, not a separate stored field.
                String tagSource = word.getNote();

                HashSet wordTags = WordStore.extractHashtags(tagSource);

                StringBuilder tagsBuilder = new StringBuilder();
                for (Object tagObj : wordTags) {

                    String tag = (String) tagObj;

                    // Tags are written as "#tag" joined by single spaces: tags a and b give "#a
                    // #b", in the set's iteration order.
                    if (tagsBuilder.length() > 0) tagsBuilder.append(" ");
                    tagsBuilder.append("#").append(tag);
                }
                String tagContent = tagsBuilder.toString();

                // Remove field separators inside the field
                tagContent = tagContent.replace("|", " ");

                wordParts.add(tagContent);
            }

            // Level
            if(includeLevel) wordParts.add(sanitizeField(WordStore.getLevelLabel(activity, word.getLevel())));

            // Properties
            if(includeProperties) {
                // A leading type label, matched case-insensitively with the spaces or middle dots
                // after it, is removed first. Then each run of middle dots becomes "; ", so "Noun
                // · fem. · pl" turns into "fem.; pl". A null value becomes an empty field.
                String properties = word.getProperties(activity);
                if (properties != null) {
                    // Get rid of type, bullet as a separator
                    properties = properties.replaceAll("(?i)^" + WordDisplayUtils.getWordTypeLabel(activity, word.getType()) + "[\\s·]*", "");
                    properties = properties.replaceAll("\\s*·+\\s*", "; ");
                    properties = WordDisplayUtils.toPlainText(properties);
                }
                wordParts.add(sanitizeField(properties));
            }

            // Basics
            if(includeBasics) {
                String basics = word.getBasics();
                // Here the text is made plain before the dots are replaced, the reverse of the
                // properties order.
                if (basics != null) basics = WordDisplayUtils.toPlainText(basics).replaceAll("\\s*·+\\s*", "; ");
                wordParts.add(sanitizeField(basics));
            }

            // Translations
            if (includeTranslations) {
                // Translations are taken for the locale set in AppPreferences.
                String translations = WordDisplayUtils.toPlainText(word.getTranslationsString(AppPreferences.getTranslationLocale(), null));
                wordParts.add(sanitizeField(translations));
            }

            // Note
            if (includeNote) wordParts.add(sanitizeField(WordDisplayUtils.toPlainText(word.getNote())));

            // Definitions
            if (includeDefinitions) wordParts.add(sanitizeField(WordDisplayUtils.toPlainText(word.getDefinitions())));

            // Usages
            if (includeUsages) wordParts.add(sanitizeField(WordDisplayUtils.toPlainText(word.getUsages(activity))));

            // Example
            if (includeExample) wordParts.add(sanitizeField(WordDisplayUtils.toPlainText(word.getExample())));

            // Example translation
            if (includeExampleTranslation) wordParts.add(sanitizeField(WordDisplayUtils.toPlainText(word.getExampleTranslation())));

            // The '|' join matches the separator parseImportLines splits on; because sanitizeField
            // removed '|' from every value, the column count stays fixed. The LinkedHashSet keeps
            // only the first of identical lines.
            words.add(TextUtils.join("|", wordParts));
        }

        // Build CSV content
        StringBuilder sb = new StringBuilder();
        // Every line, the last included, ends with a single '\n'.
        for (Object wordObj : words) {
            String word = (String) wordObj;
            sb.append(word);
            // Use a simple "\n" as the line break
            sb.append("\n");
        }
        String content = sb.toString();

        // The exports folder under the app's external files directory is created when missing; a
        // file of the same name is overwritten.
        File csvFile = new File(activity.getExternalFilesDir(null), "exports");
        if (!csvFile.exists()) csvFile.mkdirs();
        File file = new File(csvFile, filename);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // getBytes() uses the platform default charset, which on Android is UTF-8.
            fos.write(content.getBytes());
            fos.flush();
            try { fos.close(); } catch (IOException ignored) {}
            // Setting fos to null after a successful close stops the finally block from closing it
            // again.
            fos = null;
        } catch (IOException e) {
            e.printStackTrace();
            // Ensure stream closed in finally
        } finally {
            // The stream is still open here only when writing threw before the close above.
            if (fos != null) {
                try { fos.close(); } catch (IOException ignored) {}
            }
        }

        // Build a content URI under the most specific configured FileProvider root
        try {
            // The authority is the package name plus ".fileprovider". getUriForFile throws
            // IllegalArgumentException when the file lies outside that provider's configured
            // paths, and the method then returns null.
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            Log.e("WordExporter", e.getMessage());
            return null;
        }
    }

    /**
     * The dialog is built but not shown, and it cannot be cancelled by back or outside taps, so
     * the caller must show and dismiss it.
     */
    public static AlertDialog buildMessageDialog(Context context, int messageRes) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_message, null);
        ((TextView) view.findViewById(R.id.dialog_message_text)).setText(messageRes);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        builder.setCancelable(false);
        return builder.create();
    }

    /**
     * The value is trimmed and lowercased, then compared with the localized label and fixed German
     * and English names, type by type in this order, and the first match wins. For example " Noun
     * " gives NOUN. Null, blank or unknown text gives null.
     */
    public static WordType parseWordType(Context context, String value) {

        String normalized = value == null ? "" : value.trim().toLowerCase();

        if (normalized.isEmpty())
            return null;

        // Localized, German and English names
        if(containsIgnoreCase(normalized, context.getString(R.string.part_of_speech_verb), "verb"))
            return WordType.VERB;
        if(containsIgnoreCase(normalized, context.getString(R.string.part_of_speech_noun),  "substantiv", "noun"))
            return WordType.NOUN;
        if(containsIgnoreCase(normalized, context.getString(R.string.part_of_speech_adjective), "adjektiv", "adjective"))
            return WordType.ADJECTIVE;
        if(containsIgnoreCase(normalized, context.getString(R.string.part_of_speech_adverb), "adverb"))
            return WordType.ADVERB;
        if(containsIgnoreCase(normalized, context.getString(R.string.part_of_speech_article), "artikel", "article"))
            return WordType.ARTICLE;
        if(containsIgnoreCase(normalized, context.getString(R.string.part_of_speech_conjunction), "konjunktion", "conjunction"))
            return WordType.CONJUNCTION;
        if(containsIgnoreCase(normalized, context.getString(R.string.part_of_speech_pronoun), "pronomen", "pronoun"))
            return WordType.PRONOUN;
        if(containsIgnoreCase(normalized, context.getString(R.string.part_of_speech_preposition), "praeposition", "preposition"))
            return WordType.PREPOSITION;
        if(containsIgnoreCase(normalized, context.getString(R.string.part_of_speech_particle), "partikel", "particle"))
            return WordType.PARTICLE;

        return null;
    }

    public static void showErrorDialog(Context context, String message) {

        // The message is placed into the export_error_message string and the dialog is shown at
        // once.
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setMessage(context.getString(R.string.export_error_message, message));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok),
                new DialogClickListener(3));
        dialog.show();
    }

    /**
     * The receiving app gets the file as a text/csv stream with the title as title and subject.
     * The read-URI grant lets it open the content URI.
     */
    public static void shareExport(Context context, Uri uri, String title) {

        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/csv");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_TITLE, title);
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The chooser title comes from a numeric resource id.
            context.startActivity(Intent.createChooser(intent, context.getString(2131886262)));
            return;
        }

        // A null uri is only logged, and title must be non-null on this path because concat is
        // called on it.
        Log.w("WordExporter", title.concat(" not found"));
    }

    /**
     *
     * @param words Imported words
     * @return Collected new tags
     */
    public static ArrayList collectNewTags(LinkedHashMap words) {

        // The returned list can hold the same tag more than once.
        ArrayList newTags = new ArrayList();

        // Merge tags with existing annotations (csv import)
        for(Object wordObj : words.entrySet()) {

            Map.Entry entry = (Map.Entry) wordObj;

            // A word with no note starts from an empty string, so tags can still be appended.
            String wordTagsString = WordStore.getNote((URI) entry.getKey());
            if(wordTagsString == null) wordTagsString = "";
            HashSet wordTags = WordStore.extractHashtags(wordTagsString);

            Iterator iterator2 = ((Collection) entry.getValue()).iterator();

            boolean modified = false;
            while(iterator2.hasNext()) {

                Set tags = ((WordEntry) iterator2.next()).tags;

                for(Object tagObj : tags) {

                    String tag = (String) tagObj;

                    if(!wordTags.contains(tag)) {
                        // Each tag missing from the note is appended as " #tag". Every entry of
                        // the id adds to the same note string, which is saved once per id.
                        wordTagsString += " #" + tag;
                        newTags.add(tag);
                        modified = true;
                    }
                }
            }

            // trim removes the leading space left when the note started empty.
            if(modified) WordStore.saveWordNote((URI) entry.getKey(), wordTagsString.trim());
        }

        return newTags;
    }

    public static List allWordTypes() {
        // Fixed order of candidate types, used when an import line names no type; Arrays.asList
        // gives a fixed-size list.
        return Arrays.asList(
                WordType.VERB,
                WordType.NOUN,
                WordType.ADJECTIVE,
                WordType.ADVERB,
                WordType.ARTICLE,
                WordType.CONJUNCTION,
                WordType.PRONOUN,
                WordType.PREPOSITION,
                WordType.PARTICLE
        );
    }

    /**
     * Everything from the first '#' on is dropped, the rest is lowercased, nouns get an uppercase
     * first letter, and umlauts are encoded. "bank#2" gives "Bank" as a noun and "bank" as a verb,
     * before umlaut encoding. Text without '#' is not trimmed.
     */
    public static String normalizeBase(String base, WordType type) {

        int idx = base.indexOf('#');

        if (idx >= 0) base = base.substring(0, idx).trim();

        base = base.toLowerCase();

        if(type == WordType.NOUN && !base.isEmpty()) {
            base = base.substring(0, 1).toUpperCase() + base.substring(1);
        }

        return WordStore.encodeUmlauts(base);
    }

    /**
     * With no '#' or an empty suffix the key equals normalizeBase, which parseImportLines turns
     * into a URI without fragment. For adjectives the key is the lowercased suffix alone:
     * "gut#besser" gives "besser". For other types it is the normalized base plus '_' and the raw
     * suffix: noun "Bank#2" gives "Bank_2".
     */
    public static String buildKey(String base, WordType type) {

        int idx = base.indexOf('#');

        if(idx < 0) return normalizeBase(base, type);

        String suffixRaw = base.substring(idx + 1).trim();

        if (suffixRaw.isEmpty())
            return normalizeBase(base, type);

        if (type == WordType.ADJECTIVE) {
            return WordStore.encodeUmlauts(suffixRaw.toLowerCase().trim());
        }

        String baseNorm = normalizeBase(base, type);

        return baseNorm + "_" + suffixRaw;
    }

    // Build CSV
    public static String sanitizeField(String value) {

        // Null becomes an empty field, so a missing value still takes up its column.
        if (value == null) return "";

        // Field separator inside field would break subsequent fields
        return value.replace("|", " ");
    }

    /**
     * Each line is split into fields, and each becomes one or more WordEntry candidates. Every
     * candidate is filed under the URI built from its type and base, so an id collects candidates
     * from all lines that map to it, in first-seen order.
     */
    public static LinkedHashMap parseImportLines(Context context, LinkedHashSet<String> lines) {

        // Keeps the order of the imported lines
        LinkedHashMap<URI, Collection<WordEntry>> words = new LinkedHashMap<>();

        for (String line : lines) {

            ArrayList<WordEntry> wordOptions = new ArrayList<>();

            // Blank lines add nothing.
            if (line == null || line.trim().isEmpty()) continue;

            ArrayList<String> parts = new ArrayList<>();
            StringBuilder current = new StringBuilder();
            boolean inQuotes = false;

            for (int i = 0; i < line.length(); i++) {

                char c = line.charAt(i);

                // Quotes are dropped and toggle quoted mode, in which '|' and tab are kept as
                // text. Inside quotes a doubled quote gives one: "a""b" yields a"b.
                if (c == '"') {
                    if (inQuotes && i + 1 < line.length() && line.charAt(i + 1) == '"') {
                        current.append('"');
                        i++;
                        continue;
                    }
                    inQuotes = !inQuotes;
                    continue;
                }

                // Tab also separates fields, so tab-separated lines import the same way.
                if ((c == '|' || c == '\t') && !inQuotes) {
                    parts.add(current.toString());
                    current.setLength(0);
                    continue;
                }

                current.append(c);
            }
            // The text after the last separator is always added, so even "Bank|" yields two
            // fields, the second empty.
            parts.add(current.toString());

            if(parts.isEmpty()) continue;

            String wordBase = parts.get(0).trim();
            // A line whose first field is blank is skipped.
            if(wordBase.isEmpty()) continue;

            // With only a base, one tagless candidate per type is made, nine in all.
            if(parts.size() == 1) {
                for(Object typeObj : allWordTypes())
                    wordOptions.add(new WordEntry(wordBase, (WordType) typeObj, Collections.EMPTY_SET));
            } else if(parts.size() == 2) {

                // A second field that names a type gives one candidate without tags; otherwise
                // each type gets a candidate carrying that field's hashtags.
                WordType type = parseWordType(context, parts.get(1));
                HashSet tags = WordStore.extractHashtags(parts.get(1));

                if(type != null) {
                    wordOptions.add(new WordEntry(wordBase, type, Collections.EMPTY_SET));
                } else {
                    for (Object typeObj : allWordTypes()) {
                        wordOptions.add(new WordEntry(wordBase, (WordType) typeObj, tags));
                    }
                }
            } else {
                // The type is looked for in field 2, then field 3, and tags are merged from both;
                // further fields are ignored. This fits exported lines such as
                // "Bank#2|Noun|#finance".
                WordType type = parseWordType(context, parts.get(1));
                if(type == null) type = parseWordType(context, parts.get(2));
                HashSet<String> tags = new HashSet<>();
                tags.addAll(WordStore.extractHashtags(parts.get(1)));
                tags.addAll(WordStore.extractHashtags(parts.get(2)));

                if(type != null) {
                    wordOptions.add(new WordEntry(wordBase, type, tags));
                } else {
                    for (Object typeObj : allWordTypes()) {
                        wordOptions.add(new WordEntry(wordBase, (WordType) typeObj, tags));
                    }
                }
            }

            // The URI has the type key as scheme and the normalized base as scheme-specific part,
            // and gets a fragment only when the key differs. Noun "Bank#2" gives base "Bank" with
            // fragment "Bank_2", while noun "bank" gives "Bank" with no fragment.
            for(WordEntry wordOption : wordOptions) {

                String base = wordOption.base;
                WordType type = wordOption.type;

                URI id = null;
                try {
                    String safeBase = normalizeBase(base, type);
                    String key = buildKey(base, type);
                    String typeStr = WordStore.getTypeKey(type);

                    try {
                        if(safeBase.equals(key))
                            id = new URI(typeStr, safeBase, null);
                        else
                            id = new URI(typeStr, safeBase, key);
                    } catch (URISyntaxException e) {
                        // The rethrown exception is caught by the outer catch, so any failure
                        // leaves id null and drops that candidate.
                        throw new RuntimeException(e);
                    }
                } catch (Exception e) {
                    // invalid name
                }

                if (id != null) {

                    // Candidates of one id from several lines are gathered in one list.
                    Collection collection = words.get(id);
                    if(collection == null) {
                        collection = new ArrayList();
                        words.put(id, collection);
                    }

                    collection.add(wordOption);
                }
            }
        }

        return words;
    }

    // Execute import
    public static HashSet importWords(Activity activity, Integer targetCategoryId, boolean replace, LinkedHashMap words) {

        // With replace set, the target category is cleared before any id is added.
        if(replace) WordStore.removeCategory(targetCategoryId);

        // Holds the ids whose category was changed by this call.
        HashSet modifiedRemote = new HashSet();

        for(Object idObj : words.keySet()) {

            URI id = (URI) idObj;

            // The count is read again for each id, before that id is saved.
            int currentCount = WordStore.getCategoryKeys(null).size();
            // The limited version stops at 50 keys; otherwise the cap is Integer.MAX_VALUE.
            int cap = AppSettings.isLimitedVersion() ? 50 : Integer.MAX_VALUE;

            if(currentCount >= cap) {
                // The toast goes through runOnUiThread so it shows on the main thread whatever
                // thread runs the import; the ids changed so far are returned.
                activity.runOnUiThread(new ShowToastRunnable(activity, 1));
                return modifiedRemote;
            }

            Integer oldCategory = WordStore.getCategoryOf(id);

            // Ids already matching the target are skipped; others get their bits combined through
            // toggleCategoryBits and are recorded.
            if(!WordStore.matchesCategory(oldCategory, targetCategoryId)) {

                WordStore.saveWordCategory(id, WordStore.toggleCategoryBits(oldCategory, targetCategoryId));

                modifiedRemote.add(id);
            }
        }

        return modifiedRemote;
    }



    /**
     * Returns which of the given ids exist as words, in result order. The online search is used
     * when online and neither the offline setting nor switched-off internet applies. Otherwise the
     * local database is used when available and not in no-database mode, and with neither the set
     * is empty. Both queries pass "ids" with range 0 to 500.
     */
    public static LinkedHashSet fetchWords(Set<URI> ids) {

        Iterator results = null;

        boolean isOnline = Internet.isStatus(Internet.Status.ONLINE)
                && Internet.isNoneStatus(Internet.Status.OFFLINE_SETTING, Internet.Status.INTERNET_OFF);
        if (isOnline) {

            results = WordStore.searchWordsLimited(ids, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null,
                    "ids", 0, 500);

        } else if (WordDatabase.isDatabaseAvailable() && !AppPreferences.isNoDatabaseMode()) {

            results = WordStore.searchWords(ids, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null,
                    "ids", 0, 500);
        }

        LinkedHashSet rslt = new LinkedHashSet();

        if (results != null) {
            while (results.hasNext()) {
                Word w = (Word) results.next();
                rslt.add(w.getId());
            }
        }

        return rslt;
    }
    /**
     * Every uri gets a list, empty if nothing matches, in the order of uris. It holds the entries
     * stored under that uri and, for a uri with a fragment, also those under the same scheme and
     * base without fragment. A uri s:Bank#Bank_2 thus collects its own entries plus those of
     * s:Bank.
     */
    public static LinkedHashMap groupByUri(LinkedHashMap pages, LinkedHashSet uris){
        LinkedHashMap grouped = new LinkedHashMap();

        for (Object uriObj : uris){
            URI uri = (URI) uriObj;

            grouped.put(uri, new ArrayList());

            Collection basePage = (Collection) pages.get(uri);
            if (basePage != null)
                ((Collection) grouped.get(uri)).addAll(basePage);

            // also append records with the same base but no fragment
            if (uri.getFragment() != null){
                try {
                    // A URISyntaxException is ignored, leaving the uri with only its own entries.
                    URI uriToCheck = new URI(uri.getScheme(), uri.getSchemeSpecificPart(), null);
                    Collection records = (Collection) pages.get(uriToCheck);
                    if (records != null)
                        ((Collection) grouped.get(uri)).addAll(records);
                } catch (URISyntaxException e){}
            }
        }
        return grouped;
    }

    /**
     * Reads at most 500 distinct lines as UTF-8, dropping repeated lines. content and file URIs
     * open through the ContentResolver; http and https open through URLConnection with 10 s
     * connect and 15 s read timeouts. Other schemes throw an uncaught RuntimeException, while a
     * missing scheme or an IOException gives null.
     */
    public static LinkedHashSet readLinesFromUri(Activity activity, Uri uri) {

        int maxLines = 500;

        String scheme = uri.getScheme();
        if (scheme == null) {
            Log.e("WordExporter", "Invalid URI");
            return null;
        }

        try {
            InputStream in;

            if ("content".equalsIgnoreCase(scheme) || "file".equalsIgnoreCase(scheme)) {

                in = activity.getContentResolver().openInputStream(uri);

            } else if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {

                URL url = new URL(uri.toString());
                URLConnection conn = url.openConnection();
                conn.setConnectTimeout(10_000);
                conn.setReadTimeout(15_000);
                in = conn.getInputStream();

            } else {
                throw new RuntimeException("Unsupported URI scheme: " + scheme);
            }

            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in,
                    StandardCharsets.UTF_8))) {

                String tmp;
                LinkedHashSet rslt = new LinkedHashSet();
                // The size check runs after readLine, so once 500 lines are held the next line
                // read is discarded and reading stops.
                while ((tmp = reader.readLine()) != null && rslt.size() < maxLines) {
                    rslt.add(tmp);
                }

                return rslt;
            } finally {
                if (in != null) {
                    in.close();
                }
            }

        } catch (IOException e) {
            // String.valueOf turns a null exception message into the text "null" for the log call.
            Log.e("WordExporter", String.valueOf(e.getMessage()));
            return null;
        }
    }

}
