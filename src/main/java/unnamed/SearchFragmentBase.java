package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.MultiAutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import de.lorlevo.app.AppViewModel;
import de.lorlevo.app.MainActivity;
import de.lorlevo.app.R;
import de.lorlevo.app.beans.NavItemType;
import de.lorlevo.app.beans.SearchOverview;
import de.lorlevo.app.beans.Word;
import de.lorlevo.app.tools.Speeches$SpeechMode;
import de.lorlevo.app.views.WrappedLinearLayoutManager;

import java.net.URI;

/**
 * Base fragment for the searchable word list.
 */
public abstract class SearchFragmentBase extends DetailsFragment {

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread, whichever thread
     * posts it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ViewGroup rootView;
    public SwipeRefreshLayout swipeRefresh;
    public ViewGroup topContainer;
    public ViewGroup searchContainer;
    public RecyclerView wordList;
    public MaterialButton languageButton;
    public MultiAutoCompleteTextView searchInput;
    public MaterialButton historyButton;
    public MaterialButton voiceButton;
    public MaterialButton clearButton;
    public MaterialButton searchButton;

    public WordInfoViewModel historyViewModel;
    public AppViewModel appViewModel;
    public WordListViewModel searchViewModel;
    public NetworkViewModel settingsViewModel;
    public WordListAdapter wordAdapter;

    public NavigationHelper navigationHelper;
    public boolean active;
    public SpeechController speechController;
    public Boolean restored;
    public SentenceLoader favoritesViewModel;

    /**
     * Assigned in the instance initializer, so it is set before any lifecycle method runs,
     * including B, which hands it to the speech controller.
     */
    public final x01 resultLauncher;

    {
        b4 p = new b4(1);
        resultLauncher = O(new ItemEventHandler(this, 0), p);
    }

    /** Returns the navigation item of this fragment. */
    public abstract NavItemType getNavItem();

    /** Creates the view model that supplies the word list. */
    public abstract WordListViewModel createSearchViewModel();

    @Override
    public final EditText getSearchInput() {
        return searchInput;
    }

    //region Lifecycle
    @Override
    public final void L(View view, Bundle savedInstanceState) {
        super.L(view, savedInstanceState);
        // searchViewModel is only assigned in B, so this method relies on B having run first.
        var language = AppPreferences.getSearchLanguageSetting();

        searchViewModel.selection.k(language);
        searchViewModel.reset();
    }

    @Override
    public final View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
{
        // attachToRoot is false because the container attaches the returned view itself.
        rootView = (ViewGroup)inflater.inflate(R.layout.fragment_search, container, false);

        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        topContainer = rootView.findViewById(R.id.topContainer);
        searchContainer = rootView.findViewById(R.id.searchContainer);
        wordList = rootView.findViewById(R.id.wordList);
        languageButton = rootView.findViewById(R.id.languageButton);
        searchInput = rootView.findViewById(R.id.searchInput);
        historyButton = rootView.findViewById(R.id.historyButton);
        searchButton = rootView.findViewById(R.id.searchButton);
        voiceButton = rootView.findViewById(R.id.voiceButton);
        clearButton = rootView.findViewById(R.id.clearButton);

        historyViewModel = new ie1(j()).n(WordInfoViewModel.class);
        appViewModel = new ie1(j()).n(AppViewModel.class);
        searchViewModel = createSearchViewModel();
        settingsViewModel = new ie1(j()).n(NetworkViewModel.class);
        favoritesViewModel = new ie1(j()).n(SentenceLoader.class);

        speechController = new SpeechController(P(), voiceButton, searchInput);
        speechController.launchCallback = new SpanClickHandler(3, resultLauncher);
        speechController.logger = new Logger3();
        speechController.update(speechController.currentState());
        speechController.resultCallback = new ItemEventHandler(this, 2);
        speechController.setMode(Speeches$SpeechMode.SHORT_SUBMIT);
        speechController.startCallback = new ItemEventHandler(this, 3);
        speechController.endCallback = new ItemEventHandler(this, 4);
        swipeRefresh.setProgressBackgroundColorSchemeColor(WordDisplayUtils.resolveThemeColor(l(), R.attr.colorBackground));
        swipeRefresh.setColorSchemeColors(WordDisplayUtils.resolveThemeColor(l(), R.attr.colorAccent));
        swipeRefresh.setOnRefreshListener(new ItemEventHandler(this, 5));
        languageButton.setOnClickListener(new SearchClickListener(this, 0));
        // The suggestions are a snapshot of the note tags taken when the view is created, so tags
        // added later are not offered until the view is rebuilt.
        searchInput.setAdapter(new ArrayAdapter<String>(j(), R.layout.search_suggestion,
                WordStore.getNoteTags().toArray(new String[0])));
        searchInput.setTokenizer(new TagTokenizer());
        searchInput.setOnEditorActionListener(new EditorActionHandler(this, 0));
        searchInput.setOnFocusChangeListener(new FocusChangeHandler(0, this));

        // A null query sets the starting state: clear hidden, search disabled. This call comes
        // before the text watcher is attached.
        updateButtonStates(null);
        searchInput.addTextChangedListener(new TextChangeHandler(0, this));
        historyButton.setOnClickListener(new SearchClickListener(this, 1));
        searchButton.setOnClickListener(new SearchClickListener(this, 2));
        clearButton.setOnClickListener(new SearchClickListener(this, 3));
        searchViewModel.query.e(r(), new ItemEventHandler(this, 7));
        searchViewModel.selection.e(r(), new ItemEventHandler(this, 8));
        searchViewModel.words.e(this.r(), new ItemEventHandler(this, 9));
        searchViewModel.loaded.e(this.r(), new ItemEventHandler(this, 10));
        searchViewModel.pending.e(this.r(), new ItemEventHandler(this, 11));
        appViewModel.uiEvents.e(r(), new ItemEventHandler(this, 12));
        historyViewModel.wordData.e(r(), new ItemEventHandler(this, 13));
        // Built after historyViewModel is assigned above, because the adapter starts with that
        // model's current word id.
        wordAdapter = createWordAdapter(historyViewModel.getWordId());
        wordAdapter.clickListener = new ItemEventHandler(this, 1);
        wordList.setNestedScrollingEnabled(true);
        // With no item animator, single-row changes from the update methods redraw without the
        // change animation.
        wordList.setItemAnimator(null);
        WrappedLinearLayoutManager lm = new WrappedLinearLayoutManager(RecyclerView.VERTICAL);
        wordList.setLayoutManager(lm);
        wordList.setAdapter(wordAdapter);
        var divider = new eu1(j());
        divider.e = WordDisplayUtils.dpToPx(j(), 16);
        divider.f = WordDisplayUtils.dpToPx(j(), 16);
        divider.g = false;
        divider.b = WordDisplayUtils.dpToPx(j(), 1);
        divider.c = WordDisplayUtils.resolveThemeColor(j(), R.attr.colorBackground);
        // Reads divider.c, so c must be assigned first.
        divider.a.setTint(divider.c);
        wordList.g(divider);
        wordList.h(new ListScrollListener(0, this));
        wordList.h(new ListScrollListener(1, this));
        return rootView;
    }

    @Override
    public final void G(boolean visible) {
        super.G(visible);

        // Work is done only when the fragment becomes hidden. The dirty flag is cleared before the
        // stored language is reapplied, so each change is applied once.
        if (!visible) {
            if (searchViewModel.initialized)
                searchViewModel.reset();

            if (searchViewModel.selectionDirty) {
                searchViewModel.selectionDirty = false;
                var language = AppPreferences.getSearchLanguageSetting();

                searchViewModel.selection.k(language);
            }
        }
    }

    @Override
    public final void H() {
        T = true;
    }
    //endregion

    //region UI events
    public final void updateButtonStates(Editable query) {
        // History is enabled only while at least one search overview is stored. The store is read
        // again on every call.
        historyButton.setEnabled(!WordStore.loadSearchOverviews().isEmpty());

        // Null and empty both count as no query. Text of only spaces still enables search, and
        // submitSearch trims it to null.
        if (query == null || query.toString().isEmpty()) {
            clearButton.setVisibility(View.GONE);
            searchButton.setEnabled(false);
        } else {
            clearButton.setVisibility(View.VISIBLE);
            searchButton.setEnabled(true);
        }
    }

    /**
     * Static, so the fragment is passed in explicitly.
     */
    public static void applyLocale(SearchFragmentBase parent) {
        parent.languageButton.setIcon(WordDisplayUtils
                .getFlagDrawable(parent.j(), AppPreferences.getSearchLanguage()));

        // setImeHintLocales exists only from API 24. Older versions update just the flag icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            parent.searchInput
                    .setImeHintLocales(LocaleList.forLanguageTags(AppPreferences.getSearchLanguage()));

            var imm = (InputMethodManager)parent.searchInput.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            // The keyboard reads hint locales when input starts, so restarting input makes it pick
            // up the new language.
            imm.restartInput(parent.searchInput);
        }
    }
    //endregion

    //region Methods
    public final void submitSearch() {
        // Blank or whitespace-only input becomes null. Otherwise the text is trimmed, e.g. "
        // laufen " gives "laufen".
        var query = this.searchInput.getText().toString().trim().isEmpty() ? null
                : this.searchInput.getText().toString().trim();

        searchViewModel.setQueryFilter(query);
        searchViewModel.reset();

        // Save the search in the search history
        String queryFinal = query;
        // The overview is saved even when the query is null, stamped in milliseconds with the
        // current search language.
        SearchOverview searchOverview = new SearchOverview(System.currentTimeMillis(), queryFinal,
                AppPreferences.getSearchLanguage());

        WordStore.saveSearchOverview(searchOverview);

        // Dismiss keyboard
        searchInput.selectAll();
        WordDisplayUtils.hideKeyboard(j(), searchInput);
    }

    public abstract WordListAdapter createWordAdapter(URI activeWordId);

    /**
     * Patches the matching word in place and redraws only its row. An id not found in the adapter
     * is ignored. A null entry is skipped but its row is still redrawn.
     */
    public final void updateAccessTime(URI id, Long accessTime) {
        WordListAdapter adapter = this.wordAdapter;
        int position = adapter.indexOf(id);
        if (position >= 0) {
            Word word = (Word) adapter.words.get(position);
            if (word != null) {
                word.setAccessTime(accessTime);
            }
            if (adapter.a() > position) {
                adapter.e(position);
            }
        }
    }

    /**
     * Same in-place patch and single-row redraw as updateAccessTime, for the score.
     */
    public final void updateScore(URI id, Integer score) {
        WordListAdapter adapter = this.wordAdapter;
        int position = adapter.indexOf(id);
        if (position >= 0) {
            Word word = (Word) adapter.words.get(position);
            if (word != null) {
                word.setScore(score);
            }
            if (adapter.a() > position) {
                adapter.e(position);
            }
        }
    }

    /**
     * Same in-place patch and single-row redraw as updateAccessTime, for the note.
     */
    public final void updateNote(URI id, String note) {
        WordListAdapter adapter = this.wordAdapter;
        int position = adapter.indexOf(id);
        if (position >= 0) {
            Word word = (Word) adapter.words.get(position);
            if (word != null) {
                word.setNote(note);
            }
            if (adapter.a() > position) {
                adapter.e(position);
            }
        }
    }

    /**
     * Same in-place patch and single-row redraw as updateAccessTime, for the collections count.
     */
    public final void updateCollections(URI id, Integer collections) {
        WordListAdapter adapter = this.wordAdapter;
        int position = adapter.indexOf(id);
        if (position >= 0) {
            Word word = (Word) adapter.words.get(position);
            if (word != null) {
                word.setCollections(collections);
            }
            if (adapter.a() > position) {
                adapter.e(position);
            }
        }
    }

    /**
     * A null word does nothing. A null score clears the stored score. Otherwise the stored score
     * is adjusted and the word takes the returned value. In both of these cases the activity is
     * told the word's final score.
     */
    public static void saveScore(Word word, Boolean score) {
        if (word == null) {
            return;
        }

        if (score == null) {
            WordScoreHelper.saveWordScore(word.getId(), null);
            word.setScore(null);
        } else {
            var newScore = WordScoreHelper.adjustWordScore(word.getId(), score);
            word.setScore(newScore);
        }

        MainActivity.updateWordScore(word.getId(), word.getScore());
    }
    //endregion
}
