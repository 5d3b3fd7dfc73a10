/*
 * Loads a batch of words for a game in the background and hands them to a callback. doInBackground
 * derives the allowed word types from preferences and the view model's score. It searches the
 * online collection when online, or the local database otherwise, and pairs each word with its
 * forms or null. onPostExecute passes the resulting list to the callback. Errors are logged and
 * whatever was collected before the failure is still returned.
 */
package unnamed;

import android.util.Log;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;

import de.lorlevo.app.beans.Forms;
import de.lorlevo.app.beans.Word;
import de.lorlevo.app.beans.WordType;
import de.lorlevo.app.tools.Internet;

import java.util.ArrayList;
import java.util.List;

public final class WordLoader extends AsyncLoader {
    public final GamesViewModel viewModel;
    public final Consumer callback;
    /**
     * Upper bound passed to both the online and the database search. The offline branch's extra
     * online request ignores it and uses 1.
     */
    public final int limit;

    public WordLoader(GamesViewModel viewModel, int limit, Consumer callback) {
        this.viewModel = viewModel;
        this.callback = callback;
        this.limit = limit;
    }

    @Override
    public final void onPostExecute(Object result) {
        // result is the ArrayList of word and forms pairs that doInBackground returns, including a
        // partial one after an error.
        List words = (List) result;
        callback.accept(words);
    }

    @Override
    public final Object doInBackground() {
        Log.v("", "Start loading next word");
        ArrayList wordsAndForms = new ArrayList<>();
        GamesViewModel viewModel = this.viewModel;
        ArrayList wordTypes;
        // When the preference is set, the allowed types are its values intersected with the types
        // for the current score mode. For example, a preference of A and B with mode types B and C
        // leaves only B. When the preference is null, the mode types are used unchanged.
        if (AppPreferences.getEnumSetPref(WordType.class, "games_word_type") != null) {
            wordTypes = new ArrayList<>(AppPreferences.getEnumSetPref(WordType.class, "games_word_type"));
            wordTypes.retainAll(WordScoreHelper.wordTypesForMode(viewModel.getScore()));
        } else {
            wordTypes = new ArrayList<>(WordScoreHelper.wordTypesForMode(viewModel.getScore()));
        }
        try {
            // Online branch: query the online collection first, then fall back to the database
            // only if that query yields no words.
            if (Internet.isStatus(Internet.Status.ONLINE)) {
                WordIterator remoteWords = WordStore.createCollectionIterator(wordTypes, viewModel.loadLevels(),
                        viewModel.getTheme(), AppPreferences.getOptionalBoolean("games_irregular"),
                        AppPreferences.getOptionalBoolean("games_composition"), viewModel.loadAuxiliary(),
                        viewModel.getGenera(), viewModel.getObjectCases(),
                        AppPreferences.getOptionalBoolean("games_reflexive"),
                        AppPreferences.getOptionalBoolean("games_transitive"),
                        AppPreferences.getOptionalBoolean("games_mandatory"), viewModel.loadSuccess(),
                        viewModel.loadCollection(), limit);
                while (remoteWords.hasNext()) {
                    Word word = (Word) remoteWords.next();
                    // Forms are fetched only for words with an id whose type the current score
                    // mode can score. Every other pair carries null forms, so the callback must
                    // accept null.
                    Forms forms = word.getId() != null && WordScoreHelper.isEligibleForScoring(viewModel.getScore(), word.getType())
                            ? WordStore.loadRemoteForms(word.getId()) : null;
                    wordsAndForms.add(new Pair(word, forms));
                }
                // Fall back to the local database when the online search found nothing
                if (wordsAndForms.isEmpty() && WordDatabase.isDatabaseAvailable() && !AppPreferences.isNoDatabaseMode()) {
                    PagedDataIterator storedWords = WordStore.searchRecentWords(wordTypes, viewModel.loadLevels(),
                            viewModel.getTheme(), AppPreferences.getOptionalBoolean("games_irregular"),
                            AppPreferences.getOptionalBoolean("games_composition"), viewModel.loadAuxiliary(),
                            viewModel.getGenera(), viewModel.getObjectCases(),
                            AppPreferences.getOptionalBoolean("games_reflexive"),
                            AppPreferences.getOptionalBoolean("games_transitive"),
                            AppPreferences.getOptionalBoolean("games_mandatory"), viewModel.loadSuccess(),
                            viewModel.loadCollection(), limit);
                    while (storedWords.hasNext()) {
                        Word word = (Word) storedWords.next();
                        Forms forms = word.getId() != null && WordScoreHelper.isEligibleForScoring(viewModel.getScore(), word.getType())
                                ? WordStore.loadStoredForms(word.getId()) : null;
                        wordsAndForms.add(new Pair(word, forms));
                    }
                }
                // Posted after the online branch whether the words came from the online search or
                // the database fallback. The offline branch never posts it.
                viewModel.onlineLoaded.postValue(Boolean.TRUE);
            } else {
                // Offline branch: without an available database, or in no-database mode, no words
                // are collected and the callback gets an empty list.
                if (WordDatabase.isDatabaseAvailable() && !AppPreferences.isNoDatabaseMode()) {
                    PagedDataIterator storedWords = WordStore.searchRecentWords(wordTypes, viewModel.loadLevels(),
                            viewModel.getTheme(), AppPreferences.getOptionalBoolean("games_irregular"),
                            AppPreferences.getOptionalBoolean("games_composition"), viewModel.loadAuxiliary(),
                            viewModel.getGenera(), viewModel.getObjectCases(),
                            AppPreferences.getOptionalBoolean("games_reflexive"),
                            AppPreferences.getOptionalBoolean("games_transitive"),
                            AppPreferences.getOptionalBoolean("games_mandatory"), viewModel.loadSuccess(),
                            viewModel.loadCollection(), limit);
                    while (storedWords.hasNext()) {
                        Word word = (Word) storedWords.next();
                        Forms forms = word.getId() != null && WordScoreHelper.isEligibleForScoring(viewModel.getScore(), word.getType())
                                ? WordStore.loadStoredForms(word.getId()) : null;
                        wordsAndForms.add(new Pair(word, forms));
                    }
                }
                // Requests a single word from the collection source; the result is discarded
                WordIterator remoteWords = WordStore.createCollectionIterator(wordTypes, viewModel.loadLevels(),
                        viewModel.getTheme(), AppPreferences.getOptionalBoolean("games_irregular"),
                        AppPreferences.getOptionalBoolean("games_composition"), viewModel.loadAuxiliary(),
                        viewModel.getGenera(), viewModel.getObjectCases(),
                        AppPreferences.getOptionalBoolean("games_reflexive"),
                        AppPreferences.getOptionalBoolean("games_transitive"),
                        AppPreferences.getOptionalBoolean("games_mandatory"), viewModel.loadSuccess(),
                        viewModel.loadCollection(), 1);
                if (remoteWords.hasNext()) {
                    remoteWords.next();
                }
            }
            Log.v("", "Finished loading next word and forms from database");
            return wordsAndForms;
        } catch (Exception exception) {
            Log.v("", "Error loading next word and forms from database");
            Log.e("", exception.getMessage(), exception);
            return wordsAndForms;
        }
    }
}
