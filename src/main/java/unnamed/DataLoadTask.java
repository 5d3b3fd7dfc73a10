/*
 * Loads data for one word on a background thread and hands it to a WordInfoViewModel, with kind
 * choosing the job: 0 loads example sentences, 1 word forms, 2 texts, and any other kind loads a
 * Word for the URI passed as argument. Each of the first three jobs reads the local database and
 * the network in an order set by the current Internet status. Each loader posts a loading flag
 * and, when the result is non-empty, its data to the owner through postValue. The network loaders
 * compare the owner's current token with argument on every line, so a superseded task stops before
 * posting. Only the word job returns a value, which onPostExecute passes to owner.setWord.
 */
package unnamed;

import com.google.gson.Gson;
import android.database.Cursor;
import android.util.Log;

import de.lorlevo.app.tools.Internet;
import de.lorlevo.app.beans.Examples;
import de.lorlevo.app.beans.Forms;
import de.lorlevo.app.beans.Sentence;
import de.lorlevo.app.beans.Text;
import de.lorlevo.app.beans.TextType;
import de.lorlevo.app.beans.Texts;
import de.lorlevo.app.beans.Word;
import de.lorlevo.app.tools.Internet.Status;

import java.net.URI;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.LinkedList;

public final class DataLoadTask extends AsyncLoader {
    public final int kind;

    /**
     * For kinds 0 to 2 this is a token compared by reference with the owner's token fields; for
     * other kinds it is the URI of the word to load.
     */
    public final Object argument;

    public final WordInfoViewModel owner;

    public DataLoadTask(WordInfoViewModel owner, Object argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public void onPostExecute(Object data) {
        // Only kind 3 delivers a result here; kinds 0 to 2 return null from doInBackground and
        // post their data themselves.
        switch (kind) {
            case 3:
                final Word word = (Word) data;
                owner.setWord(word);
                break;
        }
    }

    @Override
    public final Object doInBackground() {
        switch (kind) {
            case 0:
                Log.v("yj3", "Start loading examples");
                try {
                    // When the status starts as ONLINE the network goes first. The status is
                    // checked again after the network attempt, so the database is read only if
                    // ONLINE no longer holds by then.
                    if (Internet.isStatus(Status.ONLINE)) {
                        // load from the network
                        if (Internet.isNoneStatus(Status.OFFLINE_SETTING, Status.INTERNET_OFF)) {
                            loadExamplesFromNetwork();
                        }

                        // if no network connection then fallback to database
                        if (Internet.isNoneStatus(Status.ONLINE)
                                && WordDatabase.isDatabaseAvailable() && !AppPreferences.isNoDatabaseMode()) {
                            loadExamplesFromCache();
                        }
                    } else {
                        // load from the database
                        if (WordDatabase.isDatabaseAvailable() && !AppPreferences.isNoDatabaseMode()) {
                            loadExamplesFromCache();
                        }

                        // then try the network unless offline
                        if (Internet.isNoneStatus(Status.OFFLINE_SETTING, Status.INTERNET_OFF)) {
                            // On this path the network runs after the cache, so when both succeed
                            // the network data is posted after the cached data.
                            loadExamplesFromNetwork();
                        }
                    }

                    Log.v("yj3", "Finished reading and loading examples");
                } catch (Exception e) {
                    // Any failure ends the job without rethrowing: it is logged and passed to
                    // ErrorReporter, and doInBackground still returns null.
                    Log.v("yj3", "Error loading examples");
                    Log.e("yj3", e.getMessage(), e);
                    ErrorReporter.getInstance().report(e);
                }
                break;
            case 1:
                Log.v("yj3", "Start loading forms");
                try {
                    // Forms follow the same order as examples: network first when ONLINE, with the
                    // cache as a second step only if ONLINE is lost.
                    if (Internet.isStatus(Status.ONLINE)) {
                        // load from the network
                        if (Internet.isNoneStatus(Status.OFFLINE_SETTING, Status.INTERNET_OFF)) {
                            loadFormsFromNetwork();
                        }

                        // if no network connection then fallback to database
                        if (Internet.isNoneStatus(Status.ONLINE) && WordDatabase.isDatabaseAvailable()
                                && !AppPreferences.isNoDatabaseMode()) {
                            loadFormsFromCache();
                        }
                    } else {
                        // load from the database
                        if (WordDatabase.isDatabaseAvailable() && !AppPreferences.isNoDatabaseMode()) {
                            loadFormsFromCache();
                        }

                        // then try the network unless offline
                        if (Internet.isNoneStatus(Status.OFFLINE_SETTING, Status.INTERNET_OFF)) {
                            loadFormsFromNetwork();
                        }
                    }

                    Log.v("yj3", "Finished reading and loading forms");
                } catch (Exception e) {
                    // Errors are handled as in the examples case, so a failed forms load only
                    // leaves the owner without a flag or data from the step that failed.
                    Log.v("yj3", "Error loading forms");
                    Log.e("yj3", e.getMessage(), e);
                    ErrorReporter.getInstance().report(e);
                }
                break;
            case 2:
                Log.v("yj3", "Start loading texts");
                try {
                    // Texts use the same network-first or cache-first order as the other two jobs.
                    if (Internet.isStatus(Status.ONLINE)) {
                        // load from the network
                        if (Internet.isNoneStatus(Status.OFFLINE_SETTING, Status.INTERNET_OFF)) {
                            loadTextsFromNetwork();
                        }

                        // if no network connection then fallback to database
                        if (Internet.isNoneStatus(Status.ONLINE) && WordDatabase.isDatabaseAvailable()
                                && !AppPreferences.isNoDatabaseMode()) {
                            loadTextsFromCache();
                        }
                    } else {
                        // load from the database
                        if (WordDatabase.isDatabaseAvailable() && !AppPreferences.isNoDatabaseMode()) {
                            loadTextsFromCache();
                        }

                        // then try the network unless offline
                        if (Internet.isNoneStatus(Status.OFFLINE_SETTING, Status.INTERNET_OFF)) {
                            loadTextsFromNetwork();
                        }
                    }

                    Log.d("yj3", "Finished loading texts");
                } catch (Exception e) {
                    Log.v("yj3", "Error loading texts");
                    Log.e("yj3", e.getMessage(), e);
                    ErrorReporter.getInstance().report(e);
                }
                break;
            default:
                // word stays null if both sources fail or are skipped, and that null is what
                // onPostExecute receives.
                Word word = null;
                final URI uri = (URI) argument;
                Log.v("yj3", "Start loading next word");

                // try loading from remote
                if (Internet.isNoneStatus(Status.OFFLINE_SETTING, Status.INTERNET_OFF)) {
                    // Remote errors are only logged, not reported, so the database step can still
                    // run.
                    try {
                        word = WordStore.getWordOnline(uri);
                        Log.v("yj3", "Finished loading word and forms from remote");
                    } catch (Exception e) {
                        Log.v("yj3", "Error loading word and forms from remote");
                        Log.e("yj3", e.getMessage(), e);
                    }
                }

                // try loading from local
                if (Internet.isNoneStatus(Status.ONLINE) && WordDatabase.isDatabaseAvailable()
                        && !AppPreferences.isNoDatabaseMode() && word == null) {
                    // The database is used only when the remote step produced no word and the
                    // ONLINE status does not hold.
                    try {
                        word = WordStore.getWordCached(uri);
                        Log.v("yj3", "Finished loading word and forms from database");
                    } catch (Exception e) {
                        Log.v("yj3", "Error loading word and forms from database");
                        Log.e("yj3", e.getMessage(), e);
                    }
                }

                return word;
        }
        return null;
    }

    /**
     * Reads up to 56 stored example sentences for the owner's word, attaches their translations,
     * and posts them with source 2, the value used for cached data here; the network loaders use
     * 3.
     */
    public void loadExamplesFromCache() {
        final WordInfoViewModel owner = this.owner;
        final URI wordId = owner.getWordId();

        // load the examples from cache
        Cursor cursor;
        // Without a database the cursor stays null and an empty Examples is built, so only the
        // loading flag gets posted.
        if (!WordDatabase.isDatabaseAvailable()) {
            cursor = null;
        } else {
            // Rows sort by niveau, with null treated as 33, then by position, with null as 999.
            // For example, a sentence with niveau 10 and no position sorts as (10, 999) and comes
            // before one with no niveau and position 1, which sorts as (33, 1).
            final String sql = "select    sentences.rowid, sentences.id, niveau, indexes, cluster, numbers, chunks, coalesce(position, 999) as position from    examples    join sentences on (sentences.rowid = examples.sentence_rowid) where    examples.word_rowid = "
                    + WordDatabase.getWordRowId(wordId) + " order by    coalesce(niveau,33), coalesce(position, 999) limit 56";
            try {
                cursor = WordDatabase.executeQuery(sql);
            } catch (Exception e) {
                // A failed query reports the SQL text and returns before any flag or data is
                // posted.
                Log.e("od0", e.getMessage(), e);
                ErrorReporter.report(sql, e);
                return;
            }
        }
        final Examples examples = new Examples();
        final Integer source = 2;
        examples.setSource(source);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    final Sentence sentence = new Sentence();
                    sentence.setSource(source);
                    // Column indexes follow the select list: 0 rowid, 1 id, 2 niveau, 3 indexes, 4
                    // cluster, 5 numbers, 6 chunks; position, column 7, only drives the ordering.
                    sentence.setRowId(cursor.getInt(0));
                    sentence.setId(cursor.getString(1));
                    sentence.setNiveau(WordDatabase.readInteger(cursor, 2));
                    sentence.setIndexes(SearchOverviewStore.parseIntSet(cursor.getString(3)));
                    sentence.setClusterName(cursor.getString(4));
                    final String numbers = cursor.getString(5);
                    // numbers can be NULL, in which case the sentence keeps its default.
                    if (numbers != null) {
                        sentence.setNumbers(numbers.toCharArray());
                    }
                    sentence.setChunks(SearchOverviewStore.splitList(cursor.getString(6)));
                    examples.addSentence(sentence);
                } while (cursor.moveToNext());
            }
            // Translations are queried afterwards, one sentence at a time by row id, once this
            // cursor is closed.
            cursor.close();
        }
        if (examples.isSentences()) {
            for (Sentence sentence : examples.sentences) {
                WordDatabase.readTranslations(WordDatabase.querySentenceTranslations(sentence.getRowId()), sentence);
            }
        }
        Log.v("yj3", "Read examples from local storage");
        // The loading flag is posted even when nothing was found; data is posted only for a
        // non-empty result, so an empty read posts no data.
        owner.examplesLoading.postValue(Boolean.TRUE);

        // update view
        if (examples.isSentences()) {
            owner.examplesData.postValue(examples);
        }

    }

    /**
     * Loads the stored forms through WordStore and posts them by the same rule: the flag is always
     * posted, and the data only if isForms reports content.
     */
    public void loadFormsFromCache() {
        final WordInfoViewModel owner = this.owner;

        // load the forms from cache
        final Forms forms = WordStore.loadStoredForms(owner.getWordId());
        Log.v("yj3", "Read forms from local storage");
        owner.formsLoading.postValue(Boolean.TRUE);

        // update view
        if (forms.isForms()) {
            owner.formsData.postValue(forms);
        }
    }

    public void loadTextsFromCache() {
        Log.v("yj3", "Read texts from database");
        final WordInfoViewModel owner = this.owner;
        final URI wordId = owner.getWordId();

        Cursor cursor;
        if (!WordDatabase.isDatabaseAvailable()) {
            cursor = null;
        } else {
            // Only texts whose type code is in the fixed list are read, in stored position order.
            final String sql = "select type, language, text, cluster, numbers, unverified from texts where word_rowid = "
                    + WordDatabase.getWordRowId(wordId) + " and type in (40, 50, 60, 61, 70, 80, 81, 82) order by position";
            try {
                cursor = WordDatabase.executeQuery(sql);
            } catch (Exception e) {
                Log.e("od0", e.getMessage(), e);
                ErrorReporter.report(sql, e);
                return;
            }
        }
        final Texts texts = new Texts();
        texts.setId(wordId);
        final Integer source = 2;
        texts.setSource(source);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    final Text text = new Text();
                    text.setSource(source);
                    text.setType(TextType.from(cursor.getInt(0)));
                    text.setLanguage(cursor.getString(1));
                    text.setClusterName(cursor.getString(3));
                    final String numbers = cursor.getString(4);
                    // unverified TRN texts are shown in parentheses
                    if (TextType.from(cursor.getInt(0)) == TextType.TRN && !cursor.isNull(5) && cursor.getInt(5) == 1) {
                        text.setText("(" + cursor.getString(2) + ")");
                    } else {
                        text.setText(cursor.getString(2));
                    }
                    if (numbers != null) {
                        text.setNumbers(numbers.toCharArray());
                    }
                    texts.addText(text);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        // The flag is posted even for an empty result or a missing database.
        owner.textsLoading.postValue(Boolean.TRUE);

        // update view
        if (texts.isTexts()) {
            owner.textsData.postValue(texts);
        }
    }

    /**
     * Fetches the word's sentences as JSON, one sentence per line, asking for 56 through parameter
     * c and passing the translation locales to fetchLines. The sentences are posted with source 3.
     */
    public void loadExamplesFromNetwork() {
        final Integer source = 3;
        Examples examples = new Examples();
        final WordInfoViewModel owner = this.owner;
        final URI wordId = owner.getWordId();
        final Gson jsonMapper = new Gson();

        LinkedList lines;
        // When offline, lines stays null and the loop ends on its first pass, leaving an empty
        // Examples, so only the loading flag is posted.
        if (Internet.isAnyStatus(Status.OFFLINE_SETTING, Status.INTERNET_OFF)) {
            lines = null;
        } else {
            final String url = "https://www.conjugation-service.example/app/".concat("sentences/"
                    + WordStore.getUriFolder(wordId) + WordStore.buildResourceName(wordId, "json"));
            final java.util.LinkedHashMap<String, java.util.List<String>> parameters = new java.util.LinkedHashMap<>();
            parameters.put("c", Collections.singletonList("56"));
            final LinkedHashSet headers = AppPreferences.getTranslationLocales();
            lines = Internet.fetchLines("GET", url, Internet.encodeParameters(parameters),
                    "application/x-www-form-urlencoded", headers);
        }

        // i starts at -1 so the first line gets index 0. Blank lines still advance it, so each
        // sentence stays at its line's position.
        int i = -1;
        while (true) {
            // Lines are taken off the front, draining the list; a null or empty list ends the
            // loop.
            final String line = lines == null || lines.isEmpty() ? null : (String) lines.removeFirst();
            if (line == null) {
                break;
            }
            i++;
            // argument is compared by reference with the owner's current token on every line. When
            // they differ, cancelStale is called, and if the task is then cancelled the method
            // returns before posting anything.
            if (owner.examplesToken != argument) {
                // cancel loading
                cancelStale();
            }
            if (isCancelled()) {
                Log.v("yj3", "Cancel loading examples");
                return;
            }

            // Time and source are set only once a first line arrives, so an empty response leaves
            // them unset.
            if (i == 0) {
                // first line
                examples.setTime(System.currentTimeMillis());
                examples.setSource(source);

                Log.v("yj3", "Read examples from internet");
            }

            Sentence sentence = null;
            // A blank line stores null at index i through replaceOrAddSentence.
            if (!line.trim().isEmpty()) {
                sentence = jsonMapper.fromJson(line, Sentence.class);
                sentence.setSource(source);
            }

            examples.replaceOrAddSentence(sentence, i);
        }
        owner.examplesLoading.postValue(Boolean.TRUE);

        // update view
        if (examples.isSentences()) {
            owner.examplesData.postValue(examples);
        }
    }

    /**
     * Reads form rows from WordStore.fetchRemoteForms, one JSON string array per line, into a
     * Forms created by the owner. It uses the same per-line token check and posting rule as the
     * examples loader.
     */
    public void loadFormsFromNetwork() {
        final WordInfoViewModel owner = this.owner;
        final URI wordId = owner.getWordId();
        final LinkedList lines = WordStore.fetchRemoteForms(wordId);
        final Forms forms = owner.createForms();

        boolean first = true;
        // row counts every line, blank ones included. A blank line sets row n to null, and the
        // next line goes to row n+1.
        int row = 0;
        while (true) {
            final String line = lines == null || lines.isEmpty() ? null : (String) lines.removeFirst();
            if (line == null) {
                break;
            }
            if (owner.formsToken != argument) {
                // cancel loading
                cancelStale();
            }
            if (isCancelled()) {
                Log.v("yj3", "Cancel loading forms");
                return;
            }

            if (first) {
                // first line
                forms.setTime(System.currentTimeMillis());
                forms.setSource(3);

                Log.v("yj3", "Read forms from internet");
                first = false;
            }

            String[] fsForms = null;
            if (line.trim().length() > 0) {
                fsForms = new Gson().fromJson(line, String[].class);
            }
            forms.setForms(row++, fsForms);

        }
        owner.formsLoading.postValue(Boolean.TRUE);

        // update view
        if (forms.isForms()) {
            owner.formsData.postValue(forms);
        }

    }

    /**
     * Fetches one JSON Text per line, without query parameters, and posts them with source 3. It
     * follows the token check, indexing and posting rules of the examples loader.
     */
    public void loadTextsFromNetwork() {
        final Integer source = 3;
        final WordInfoViewModel mAppViewModel = owner;
        final URI wordId = mAppViewModel.getWordId();

        LinkedList lines;
        if (Internet.isAnyStatus(Status.OFFLINE_SETTING, Status.INTERNET_OFF)) {
            lines = null;
        } else {
            lines = Internet.fetchLines("GET", "https://www.conjugation-service.example/app/".concat("texts/"
                            + WordStore.getUriFolder(wordId) + WordStore.buildResourceName(wordId, "json")),
                    null, null, AppPreferences.getTranslationLocales());
        }

        Texts texts = new Texts();
        int row = -1;

        while (true) {
            final String line = lines == null || lines.isEmpty() ? null : (String) lines.removeFirst();
            if (line == null) {
                break;
            }
            row++;
            if (mAppViewModel.textsToken != argument) {
                // cancel loading
                cancelStale();
            }
            if (isCancelled()) {
                Log.v("yj3", "Cancel loading texts");
                return;
            }

            if (row == 0) {
                // first line
                texts.setId(mAppViewModel.getWordId());
                texts.setTime(System.currentTimeMillis());
                texts.setSource(source);

                Log.v("yj3", "Read texts from internet");
            }

            Text text = null;
            if (line.trim().length() > 0) {
                text = new Gson().fromJson(line, Text.class);
                text.setSource(source);
            }

            texts.replaceOrAddText(text, row);
        }
        mAppViewModel.textsLoading.postValue(Boolean.TRUE);

        // update view
        if (texts.isTexts()) {
            mAppViewModel.textsData.postValue(texts);
        }
        Log.v("yj3", "Finished reading and loading texts");

    }
}
