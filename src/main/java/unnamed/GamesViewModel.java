/*
 * Holds the word-game screen state in MutableLiveData fields and reads the game filters from
 * default SharedPreferences. processNext drives play: it takes the next prefetched Pair of Word
 * and Forms from prefetchQueue, publishes it through currentWordForms and busy, and starts a
 * WordLoader when the queue is empty or running low. loadAuxiliary, loadCollection and loadSuccess
 * return null for a missing or empty setting. All four load methods return null and log under tag
 * d20 when parsing throws. LiveData.setValue must run on the main thread, so the methods that
 * publish state must too.
 */
package unnamed;

import androidx.core.util.Pair;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;
import android.app.Application;
import android.util.Log;

import de.lorlevo.app.App;
import de.lorlevo.app.beans.Auxiliary;
import de.lorlevo.app.beans.Case;
import de.lorlevo.app.beans.Forms;
import de.lorlevo.app.beans.Genus;
import de.lorlevo.app.beans.Word;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

public class GamesViewModel extends AndroidViewModel {
    public static final int INITIAL_VALUE = 0;
    public final MutableLiveData scoreData = new MutableLiveData();
    public final MutableLiveData attemptData = new MutableLiveData();
    public final MutableLiveData loading = new MutableLiveData();
    public final MutableLiveData finished = new MutableLiveData();
    public final MutableLiveData messages = new MutableLiveData();
    public final MutableLiveData currentWordForms = new MutableLiveData();
    public final MutableLiveData busy = new MutableLiveData();
    /**
     * TRUE once a load has asked the server for words.
     */
    public final MutableLiveData onlineLoaded = new MutableLiveData();
    /**
     * TRUE while the current word is on screen; a new word sets it FALSE until it is shown.
     */
    public final MutableLiveData highlightState = new MutableLiveData();
    public final LinkedList recentWords = new LinkedList<>();
    /**
     * Words fetched ahead of play, as Pairs of Word and Forms; processNext takes from the head,
     * and poll returns null when the queue is empty.
     */
    public final ConcurrentLinkedQueue prefetchQueue = new ConcurrentLinkedQueue<>();

    public GamesViewModel(Application application) {
        super(application);
    }

    /**
     * An unset scoreData reads as 0.
     */
    public final int getScore() {
        MutableLiveData data = this.scoreData;
        return data.getValue() == null ? 0 : (Integer) data.getValue();
    }

    /**
     * The game type: the exercise FragmentEventHandler picks (0 mixes them), stored in
     * "de.lorlevo.app.games.type"; scoreData holds it while the games screen is shown.
     */
    public final int getGameType() {
        return WordScoreHelper.prefs.getInt("de.lorlevo.app.games.type", 0);
    }

    /**
     * Stores a new game type; the games screen observes scoreData and loads words for it.
     */
    public final void setGameType(int type) {
        WordScoreHelper.prefs.edit().putInt("de.lorlevo.app.games.type", type).apply();
        scoreData.setValue(type);
    }

    public final int getAttempts() {
        MutableLiveData data = this.attemptData;
        // attemptData holds a Pair whose second element is the count; a missing Pair or a null
        // second element gives 0.
        Integer t = (data.getValue() == null || ((Pair) data.getValue()).second == null) ? 0 : (Integer) ((Pair) data.getValue()).second;
        return t.intValue();
    }

    /**
     * Reads the first element of the current Pair; before any word is shown, and after the queue
     * runs dry, currentWordForms is null and this returns null.
     */
    public final Word getWord() {
        MutableLiveData data = this.currentWordForms;
        if (data.getValue() == null) {
            return null;
        }
        return (Word) ((Pair) data.getValue()).first;
    }

    public final Forms getForms() {
        MutableLiveData data = this.currentWordForms;
        if (data.getValue() == null) {
            return null;
        }
        return (Forms) ((Pair) data.getValue()).second;
    }

    /**
     * On an empty queue, busy becomes FALSE, the current word is cleared and a loader for 10 words
     * starts with handler 0. Otherwise busy becomes TRUE, the word's metadata is applied, and the
     * Pair is published. If fewer than 5 items remain, a loader for 20 more starts with handler 1;
     * for example, a queue of 5 holds 4 after the poll, so a refill starts.
     */
    public final void processNext() {
        this.loading.setValue(Boolean.FALSE);
        Pair next = (Pair) this.prefetchQueue.poll();
        MutableLiveData busyData = this.busy;
        MutableLiveData currentData = this.currentWordForms;
        if (next == null) {
            busyData.setValue(Boolean.FALSE);
            currentData.setValue(null);
            new WordLoader(this, 10, new WordResultHandler(this, 0)).execute();
            return;
        }
        Object first = next.first;
        busyData.setValue(Boolean.TRUE);
        // A Pair may carry a null Word; metadata is applied only when one is present, but the Pair
        // is still published.
        if (first != null) {
            Word word = (Word) first;
            WordStore.applyWordMetadata(word.getId(), word);
        }
        currentData.setValue(next);
        if (this.prefetchQueue.size() < 5) {
            new WordLoader(this, 20, new WordResultHandler(this, 1)).execute();
        }
    }

    /**
     * Clearing first makes processNext find an empty queue, so it clears the current word and
     * starts a fresh load of 10.
     */
    public final void clearQueue() {
        this.prefetchQueue.clear();
        processNext();
    }

    public final Auxiliary loadAuxiliary() {
        try {
            String id = PreferenceManager.getDefaultSharedPreferences(App.appContext).getString("games_auxiliary", null);
            if (id != null && !id.isEmpty()) {
                // valueOf throws for an unknown name, which the catch below turns into a logged
                // null.
                return Auxiliary.valueOf(id);
            }
        } catch (Exception e) {
            Log.e("d20", e.getMessage(), e);
        }
        return null;
    }

    public final Integer loadCollection() {
        try {
            String collection = PreferenceManager.getDefaultSharedPreferences(App.appContext).getString("games_collection", null);
            if (collection != null && !collection.isEmpty()) {
                // A non-numeric value throws NumberFormatException and, after logging, yields
                // null.
                return Integer.valueOf(Integer.parseInt(collection));
            }
        } catch (Exception e) {
            Log.e("d20", e.getMessage(), e);
        }
        return null;
    }

    public final Set<Genus> getGenera() {
        return AppPreferences.getEnumSetPref(Genus.class, "games_genera");
    }

    public final Set<Case> getObjectCases() {
        return AppPreferences.getEnumSetPref(Case.class, "games_object_cases");
    }

    public final String getTheme() {
        return PreferenceManager.getDefaultSharedPreferences(App.appContext).getString("games_theme", null);
    }

    public final boolean isFinished() {
        MutableLiveData data = this.finished;
        // An unset value counts as not finished.
        return data.getValue() != null && (Boolean) data.getValue();
    }

    public final HashSet loadLevels() {
        try {
            // When the key is absent, the default set {"11"} gives the levels {11}.
            Set<String> list = PreferenceManager.getDefaultSharedPreferences(App.appContext).getStringSet("games_levels", Collections.singleton("11"));
            if (!list.isEmpty()) {
                HashSet<Integer> result = new HashSet<>();
                for (String level : list) {
                    if (level != null && !level.isEmpty()) {
                        // A single non-numeric entry aborts the whole method, so {"11", "x"}
                        // returns null rather than {11}; null and empty entries are skipped
                        // instead.
                        result.add(Integer.parseInt(level));
                    }
                }
                // A stored set whose entries are all empty still returns an empty HashSet, while
                // an empty stored set returns null.
                return result;
            }
        } catch (Exception e) {
            Log.e("d20", e.getMessage(), e);
        }
        return null;
    }

    public final HashSet loadSuccess() {
        try {
            String success = PreferenceManager.getDefaultSharedPreferences(App.appContext).getString("games_success", null);
            if (success != null && !success.isEmpty()) {
                // The stored string is parsed to an int and AppPreferences.toSuccessFilters turns
                // it into the filter set.
                return AppPreferences.toSuccessFilters(Integer.parseInt(success));
            }
        } catch (Exception e) {
            Log.e("d20", e.getMessage(), e);
        }
        return null;
    }
}
