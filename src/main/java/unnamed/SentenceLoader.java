/*
 * Keeps the sentence tab's LiveData state and drives paging. search stores the text in the history
 * and calls refresh; refresh clears everything and calls loadMore; loadMore raises loadedCount and
 * starts WordLoadTask2 with a token. The background work ends in publishSentences, which merges
 * the page, removes duplicates and posts the visible list. The setValue calls need the main
 * thread, while publishSentences only posts and may run on any thread.
 */
package unnamed;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;

import de.lorlevo.app.App;
import de.lorlevo.app.beans.SearchOverview;
import de.lorlevo.app.beans.Sentence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * State of the example-sentence tab: the search text (word), the sentences shown (sentences) and
 * whether the last page has arrived (wordInfo). Pages of 20 are loaded by WordLoadTask2 (kind 1),
 * one sentence more than asked for, so a longer list shows that more exist.
 */
public class SentenceLoader extends AndroidViewModel {
    public final MutableLiveData<String> word = new MutableLiveData<>();
    public final MutableLiveData<List<Sentence>> sentences = new MutableLiveData<>();
    public final MutableLiveData<Boolean> wordInfo = new MutableLiveData<>();
    /**
     * Never changed in place: publishSentences and refresh replace the whole list, so a loop over
     * an older reference never sees it change.
     */
    public ArrayList<Sentence> allSentences = new ArrayList<>();
    /**
     * How many sentences have been asked for so far.
     */
    public int loadedCount;
    /**
     * Token of the latest load; a task holding another one stops.
     */
    public Object queryId = new Object();
    /**
     * Set while the tab is hidden and its sentences are out of date.
     */
    public boolean refreshPending;

    public SentenceLoader(Application application) {
        super(application);
    }

    /**
     * Adds a loaded page and shows the distinct sentences up to loadedCount. A null or empty page
     * shows the sentences loaded so far again.
     */
    public static void publishSentences(SentenceLoader loader, List newSentences) {
        if (newSentences != null && !newSentences.isEmpty()) {
            // The copy and swap happen under the loader's lock, so two pages arriving together
            // cannot drop each other's sentences.
            synchronized (loader) {
                ArrayList<Sentence> all = new ArrayList<>(loader.allSentences);
                all.addAll(newSentences);
                loader.allSentences = all;
            }
        }
        HashSet<String> ids = new HashSet<>();
        ArrayList<Sentence> shown = new ArrayList<>();
        for (Sentence sentence : loader.allSentences) {
            // Duplicates are matched by id and the first copy wins; a sentence found both locally
            // and on the server shows once.
            if (ids.add(sentence.id)) {
                shown.add(sentence);
                // Stops at loadedCount distinct sentences: after two loadMore calls loadedCount is
                // 40, so 55 distinct loaded sentences show as 40.
                if (ids.size() >= loader.loadedCount) {
                    break;
                }
            }
        }
        loader.sentences.postValue(shown);
        // TRUE ends the loading state that loadMore set to FALSE.
        loader.wordInfo.postValue(Boolean.TRUE);
    }

    public final String getQuery() {
        return word.getValue();
    }

    /**
     * An empty text counts as no text.
     */
    public final void setQuery(String query) {
        if (query != null && query.isEmpty()) {
            query = null;
        }
        // Setting the value only on change keeps observers from reacting to an unchanged text.
        if (!Objects.equals(query, word.getValue())) {
            word.setValue(query);
        }
    }

    /**
     * The niveau filter of the sentence search, from the "sentences_levels" preference; null
     * when none is set.
     */
    public final HashSet getWordTypesSet() {
        Set<String> levels = PreferenceManager.getDefaultSharedPreferences(App.appContext).getStringSet("sentences_levels", null);
        if (levels == null || levels.isEmpty()) {
            return null;
        }
        HashSet<Integer> result = new HashSet<>();
        try {
            for (String level : levels) {
                if (level != null && !level.isEmpty()) {
                    // Blank entries are skipped: {"1", "", "4"} gives {1, 4}.
                    result.add(Integer.parseInt(level));
                }
            }
        } catch (NumberFormatException e) {
            Log.e("iq2", e.getMessage(), e);
            // One entry that does not parse drops the whole filter, not just that entry.
            return null;
        }
        return result;
    }

    /**
     * Starts the search for the current text from the first page and keeps the text in the
     * sentence search history.
     */
    public final void search() {
        refreshPending = false;
        String query = getQuery();
        if (query != null) {
            SearchOverview overview = new SearchOverview(System.currentTimeMillis(), query, "de");
            List history = SearchOverviewStore.load();
            Iterator iterator = history.iterator();
            // Earlier entries for the same search are removed, so the new entry, stamped with the
            // current time, appears once at the end.
            while (iterator.hasNext()) {
                if (SearchOverviewStore.isSameOverview(overview, (SearchOverview) iterator.next())) {
                    iterator.remove();
                }
            }
            history.add(overview);
            SearchOverviewStore.save(history);
        }
        // This runs even without a text, which clears the list and starts a load.
        refresh();
    }

    /**
     * Loads the sentences of the current text again from the first page.
     */
    public final void refresh() {
        refreshPending = false;
        allSentences = new ArrayList<>();
        loadedCount = 0;
        sentences.setValue(Collections.<Sentence>emptyList());
        loadMore(new Object());
    }

    /**
     * Loads the next 20 sentences; token marks this load as the current one.
     */
    public final void loadMore(Object token) {
        // The next page starts where the last request ended: the first call after refresh loads
        // from 0 and leaves 20, and the next loads from 20 and leaves 40.
        int offset = loadedCount;
        loadedCount += 20;
        queryId = token;
        wordInfo.setValue(Boolean.FALSE);
        Log.v("iq2", "Start loading sentences from " + offset + " query " + getQuery());
        // The database and the server get the same offset, and the task gets the same token that
        // was just stored in queryId.
        new WordLoadTask2(this, new SentenceLoadRequest(this, offset, 0), new SentenceLoadRequest(this, offset, 1), token, 1).execute();
    }
}
