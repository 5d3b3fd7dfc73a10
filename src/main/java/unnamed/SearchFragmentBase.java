/*
 * Provides the shared search screen: it inflates the layout, wires the search field, voice input,
 * buttons and word list, and connects them to activity-scoped view models plus a subclass-supplied
 * word-list view model. Data flows from the view models' LiveData into numbered ItemEventHandler
 * callbacks, while user actions go through listener objects back to this fragment. A submitted
 * query becomes the view model's filter, resets the list and is saved in the search history. The
 * update methods patch single rows of the adapter in place, and saveScore persists a score change
 * and broadcasts it. Subclasses supply the navigation item, the view model and the adapter.
 */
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDividerItemDecoration;

import de.lorlevo.app.AppViewModel;
import de.lorlevo.app.MainActivity;
import de.lorlevo.app.R;
import de.lorlevo.app.beans.NavItemType;
import de.lorlevo.app.beans.SearchOverview;
import de.lorlevo.app.beans.Word;
import de.lorlevo.app.tools.Speeches;
import de.lorlevo.app.views.WrappedLinearLayoutManager;

import java.net.URI;

/**
 * Base fragment for the searchable word list.
 */
public abstract class SearchFragmentBase extends DetailsFragment {

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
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
    /** True while the search text is set from the view model, not typed (ItemEventHandler case 7). */
    public boolean isResumed;
    public SpeechController speechController;
    public Boolean restored;
    public SentenceLoader favoritesViewModel;

    public final ActivityResultLauncher<String> resultLauncher;

    {
        // Registered in an instance initializer because AndroidX only accepts
        // registerForActivityResult before the fragment is created. The launcher is later handed
        // to the speech controller for the permission request.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ItemEventHandler(this, 0));
    }

    /** Returns the navigation item of this fragment. */
    public abstract NavItemType getNavItem();

    /** Creates the view model that supplies the word list. */
    public abstract WordListViewModel createSearchViewModel();

    @Override
    public final EditText getInputField() {
        return searchInput;
    }

    //region Lifecycle
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // searchViewModel is already set here, because onCreateView always runs before
        // onViewCreated. The stored language is written before reset so the reset uses it.
        super.onViewCreated(view, savedInstanceState);
        var language = AppPreferences.getSearchLanguageSetting();

        searchViewModel.searchLanguageSetting.setValue(language);
        searchViewModel.reset();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
{
        // Every view field must be looked up before the listeners and the speech controller below
        // use them, or they would be null.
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

        // These four view models are scoped to the activity and so shared with other fragments,
        // unlike the search view model, which the subclass creates.
        historyViewModel = new ViewModelProvider(requireActivity()).get(WordInfoViewModel.class);
        appViewModel = new ViewModelProvider(requireActivity()).get(AppViewModel.class);
        searchViewModel = createSearchViewModel();
        settingsViewModel = new ViewModelProvider(requireActivity()).get(NetworkViewModel.class);
        favoritesViewModel = new ViewModelProvider(requireActivity()).get(SentenceLoader.class);

        // The controller is configured before its callbacks are attached. applyState is given its
        // own current state, which syncs the voice button once before any events arrive.
        speechController = new SpeechController(requireActivity(), voiceButton, searchInput);
        speechController.permissionRequester = new SpanClickHandler(3, resultLauncher);
        speechController.errorHandler = ErrorReporter.getInstance();
        speechController.applyState(speechController.currentState());
        speechController.resultListener = new ItemEventHandler(this, 2);
        // The long press offers the search languages; listening follows the one chosen.
        speechController.provider = new ItemEventHandler(this, 2);
        speechController.listener = new ItemEventHandler(this, 2);
        // Short-submit mode is set, and separate start and end callbacks (kinds 3 and 4) let the
        // fragment react when listening begins and ends.
        speechController.setMode(Speeches.SpeechMode.SHORT_SUBMIT);
        speechController.startCallback = new ItemEventHandler(this, 3);
        speechController.endCallback = new ItemEventHandler(this, 4);
        // Both swipe-refresh colours come from theme attributes, so they follow the active theme.
        swipeRefresh.setProgressBackgroundColorSchemeColor(WordDisplayUtils.resolveThemeColor(requireContext(), R.attr.colorBackground));
        swipeRefresh.setColorSchemeColors(WordDisplayUtils.resolveThemeColor(requireContext(), R.attr.colorAccent));
        swipeRefresh.setOnRefreshListener(new ItemEventHandler(this, 5));
        languageButton.setOnClickListener(new NavMenuClickListener(this, 0));
        // Suggestions are a snapshot of the note tags taken when the view is created. Tags added
        // later only appear after the view is recreated, and the tokenizer decides which part of
        // the text is completed.
        searchInput.setAdapter(new ArrayAdapter<String>(requireActivity(), R.layout.search_suggestion,
                (String[]) WordStore.getNoteTags().toArray(new String[0])));
        searchInput.setTokenizer(new TagTokenizer());
        searchInput.setOnEditorActionListener(new EditorActionHandler(this, 0));
        searchInput.setOnFocusChangeListener(new FocusListener(0, this));

        // Called with null before the text watcher is attached, so the screen starts with the
        // clear button hidden and search disabled until text is entered.
        updateButtonStates(null);
        searchInput.addTextChangedListener(new TextChangeHandler(0, this));
        historyButton.setOnClickListener(new NavMenuClickListener(this, 1));
        searchButton.setOnClickListener(new NavMenuClickListener(this, 2));
        clearButton.setOnClickListener(new NavMenuClickListener(this, 3));
        // Each observer uses the view lifecycle owner, so the callbacks stop when the view is
        // destroyed and do not pile up when the view is recreated.
        searchViewModel.query.observe(getViewLifecycleOwner(), new ItemEventHandler(this, 7));
        searchViewModel.searchLanguageSetting.observe(getViewLifecycleOwner(), new ItemEventHandler(this, 8));
        searchViewModel.words.observe(getViewLifecycleOwner(), new ItemEventHandler(this, 9));
        searchViewModel.loaded.observe(getViewLifecycleOwner(), new ItemEventHandler(this, 10));
        searchViewModel.pending.observe(getViewLifecycleOwner(), new ItemEventHandler(this, 11));
        appViewModel.uiEvents.observe(getViewLifecycleOwner(), new ItemEventHandler(this, 12));
        historyViewModel.wordData.observe(getViewLifecycleOwner(), new ItemEventHandler(this, 13));
        // The adapter receives the id of the word the history view model currently holds, so it
        // knows the active word from the start.
        wordAdapter = createWordAdapter(historyViewModel.getWordId());
        wordAdapter.clickListener = new ItemEventHandler(this, 1);
        wordList.setNestedScrollingEnabled(true);
        // With no item animator, the notifyItemChanged calls in the update methods redraw a row at
        // once instead of animating it.
        wordList.setItemAnimator(null);
        WrappedLinearLayoutManager lm = new WrappedLinearLayoutManager(RecyclerView.VERTICAL);
        wordList.setLayoutManager(lm);
        wordList.setAdapter(wordAdapter);
        // The divider is inset 16 dp on both sides, is 1 dp thick and uses the background colour.
        // The last row has no divider.
        var divider = new MaterialDividerItemDecoration(requireActivity(), RecyclerView.VERTICAL);
        divider.setDividerInsetStart(WordDisplayUtils.dpToPx(requireActivity(), 16));
        divider.setDividerInsetEnd(WordDisplayUtils.dpToPx(requireActivity(), 16));
        divider.setLastItemDecorated(false);
        divider.setDividerThickness(WordDisplayUtils.dpToPx(requireActivity(), 1));
        divider.setDividerColor(WordDisplayUtils.resolveThemeColor(requireActivity(), R.attr.colorBackground));
        wordList.addItemDecoration(divider);
        wordList.addOnScrollListener(new ListScrollListener(0, this));
        wordList.addOnScrollListener(new ListScrollListener(1, this));
        return rootView;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Work is done only when the fragment is shown again. The dirty flag is cleared before the
        // stored language is reapplied, so each change is applied once.
        if (!hidden) {
            // A reset is skipped until the view model reports it is initialized.
            if (searchViewModel.initialized)
                searchViewModel.reset();

            if (searchViewModel.selectionDirty) {
                searchViewModel.selectionDirty = false;
                var language = AppPreferences.getSearchLanguageSetting();

                searchViewModel.searchLanguageSetting.setValue(language);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
    //endregion

    //region UI events
    public final void updateButtonStates(Editable query) {
        // History is enabled only when at least one search overview is stored; this is reread on
        // every call.
        historyButton.setEnabled(!WordStore.loadSearchOverviews().isEmpty());

        // Both null and empty text hide the clear button and disable search. Any non-empty text,
        // even spaces, enables them.
        if (query == null || query.toString().isEmpty()) {
            clearButton.setVisibility(View.GONE);
            searchButton.setEnabled(false);
        } else {
            clearButton.setVisibility(View.VISIBLE);
            searchButton.setEnabled(true);
        }
    }

    /**
     * Static and takes the fragment as a parameter. It reads the search language three times from
     * AppPreferences to update the flag icon, the voice language and the keyboard locale.
     */
    public static void applyLocale(SearchFragmentBase parent) {
        parent.languageButton.setIcon(WordDisplayUtils
                .getFlagDrawable(parent.requireActivity(), AppPreferences.getSearchLanguage()));
        // Voice input listens in the search language.
        parent.speechController.languageTag = AppPreferences.getSearchLanguage();

        // setImeHintLocales only exists from API 24. restartInput is needed so the active keyboard
        // picks up the new hint locales without refocusing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            parent.searchInput
                    .setImeHintLocales(LocaleList.forLanguageTags(AppPreferences.getSearchLanguage()));

            var imm = (InputMethodManager)parent.searchInput.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.restartInput(parent.searchInput);
        }
    }
    //endregion

    //region Methods
    public final void submitSearch() {
        // Blank input becomes null rather than an empty string. For example, "  cat " gives "cat",
        // and "   " gives null, which clears the filter.
        var query = this.searchInput.getText().toString().trim().isEmpty() ? null
                : this.searchInput.getText().toString().trim();

        // The filter is set before reset so the reloaded list already uses it.
        searchViewModel.setQueryFilter(query);
        searchViewModel.reset();

        // Save the search in the search history
        String queryFinal = query;
        // The overview is saved even when the query is null, stamped with the current time in
        // milliseconds and the current search language.
        SearchOverview searchOverview = new SearchOverview(System.currentTimeMillis(), queryFinal,
                AppPreferences.getSearchLanguage());

        WordStore.saveSearchOverview(searchOverview);

        // Dismiss keyboard
        searchInput.selectAll();
        WordDisplayUtils.hideKeyboard(requireActivity(), searchInput);
    }

    public abstract WordListAdapter createWordAdapter(URI activeWordId);

    /**
     * Same pattern as the next three methods: find the row by id, patch the Word in place and
     * refresh only that row. An id not in the list (negative index) changes nothing.
     */
    public final void updateAccessTime(URI id, Long accessTime) {
        WordListAdapter adapter = this.wordAdapter;
        int position = adapter.indexOfId(id);
        if (position >= 0) {
            Word word = (Word) adapter.words.get(position);
            if (word != null) {
                word.setAccessTime(accessTime);
            }
            // The item-count check keeps notifyItemChanged within the adapter's current range.
            if (adapter.getItemCount() > position) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    public final void updateScore(URI id, Integer score) {
        WordListAdapter adapter = this.wordAdapter;
        int position = adapter.indexOfId(id);
        if (position >= 0) {
            Word word = (Word) adapter.words.get(position);
            if (word != null) {
                word.setScore(score);
            }
            if (adapter.getItemCount() > position) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    public final void updateNote(URI id, String note) {
        WordListAdapter adapter = this.wordAdapter;
        int position = adapter.indexOfId(id);
        if (position >= 0) {
            Word word = (Word) adapter.words.get(position);
            if (word != null) {
                word.setNote(note);
            }
            if (adapter.getItemCount() > position) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    public final void updateCollections(URI id, Integer collections) {
        WordListAdapter adapter = this.wordAdapter;
        int position = adapter.indexOfId(id);
        if (position >= 0) {
            Word word = (Word) adapter.words.get(position);
            if (word != null) {
                word.setCollections(collections);
            }
            if (adapter.getItemCount() > position) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * A null word is ignored. A null score clears the stored score; true or false is passed to
     * adjustWordScore, whose returned value becomes the word's score.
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

        // Runs in both branches, so other screens always receive the new score, which is null
        // after a clear.
        MainActivity.updateWordScore(word.getId(), word.getScore());
    }
    //endregion
}
