/*
 * Loads a word for a URI on a background thread, choosing online or cached sources by network
 * status, and hands the resulting Pair of word and forms to the callback. Forms are only fetched
 * when a word was found and WordScoreHelper accepts the view model's score for that word's type.
 * Any exception is logged and leaves whatever result was built before it, and busy always receives
 * TRUE before returning.
 */
package unnamed;

import android.util.Log;

import androidx.core.util.Pair;

import de.lorlevo.app.beans.Forms;
import de.lorlevo.app.beans.Word;
import de.lorlevo.app.tools.Internet;

import java.net.URI;

public final class WordLoadTask extends AsyncLoader {
    public final GamesViewModel loader;
    public final URI uri;
    public final WordResultHandler callback;

    public WordLoadTask(GamesViewModel loader, URI uri, WordResultHandler callback) {
        this.loader = loader;
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public final void onPostExecute(Object o) {
        // The value comes from doInBackground and may be null when no branch built a pair or an
        // exception came first.
        Pair result = (Pair) o;
        this.callback.accept(result);
    }

    @Override
    public final Object doInBackground() {
        Pair result = null;
        GamesViewModel loader = this.loader;
        Log.v("", "Start loading next word");
        try {
            // Online path: the remote word is tried first, and the cache is only consulted when no
            // word came back, isNoneStatus(ONLINE) holds, the database is available and
            // no-database mode is off.
            if (Internet.isStatus(Internet.Status.ONLINE)) {
                Word word = WordStore.getWordOnline(this.uri);
                Forms forms = word != null && WordScoreHelper.isEligibleForScoring(loader.getScore(), word.getType())
                        ? WordStore.loadRemoteForms(this.uri)
                        : null;
                if (word == null && Internet.isNoneStatus(Internet.Status.ONLINE) && WordDatabase.isDatabaseAvailable() && !AppPreferences.isNoDatabaseMode()) {
                    word = WordStore.getWordCached(this.uri);
                    forms = word != null && WordScoreHelper.isEligibleForScoring(loader.getScore(), word.getType())
                            ? WordStore.loadStoredForms(this.uri)
                            : null;
                }
                // The pair can hold a null word; forms is null whenever word is null.
                result = new Pair(word, forms);
            } else {
                // Offline path: a cached pair is built first, then, when isNoneStatus holds for
                // OFFLINE_SETTING and INTERNET_OFF, a remote word that is found replaces it; a
                // null remote word keeps the cached pair.
                if (WordDatabase.isDatabaseAvailable() && !AppPreferences.isNoDatabaseMode()) {
                    Word word = WordStore.getWordCached(this.uri);
                    Forms forms = word != null && WordScoreHelper.isEligibleForScoring(loader.getScore(), word.getType())
                            ? WordStore.loadStoredForms(this.uri)
                            : null;
                    result = new Pair(word, forms);
                }
                if (Internet.isNoneStatus(Internet.Status.OFFLINE_SETTING, Internet.Status.INTERNET_OFF)) {
                    Word word = WordStore.getWordOnline(this.uri);
                    if (word != null) {
                        Forms forms = WordScoreHelper.isEligibleForScoring(loader.getScore(), word.getType())
                                ? WordStore.loadRemoteForms(this.uri)
                                : null;
                        result = new Pair(word, forms);
                    }
                }
            }
            Log.v("", "Finished loading word and forms");
        } catch (Exception exception) {
            Log.v("", "Error loading word and forms from database");
            Log.e("", exception.getMessage(), exception);
        }
        // Posted after the try block so it runs whether loading succeeded or threw.
        loader.busy.postValue(Boolean.TRUE);
        return result;
    }
}
