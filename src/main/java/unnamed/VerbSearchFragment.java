package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import de.lorlevo.app.AppViewModel;
import de.lorlevo.app.tools.Speeches;

/** Fragment for searching verb forms. */
public class VerbSearchFragment extends BaseFragment {

    public RecyclerView resultList;
    public EditText searchInput;
    public MaterialButton speechButton;
    public MaterialButton searchButton;
    public MaterialButton clearButton;
    public MaterialButton speechButtonA;
    public MaterialButton submitButton;
    public SwipeRefreshLayout swipeRefresh;
    public ViewGroup emptyStateView;
    public ViewGroup historyView;
    public SentenceLoader searchViewModel;
    public NetworkViewModel historyViewModel;
    public BrowseViewModel favoritesViewModel;
    public AppViewModel appViewModel;
    public WordInfoViewModel speechViewModel;
    public SentenceListAdapter resultAdapter;
    public SpeechInputHelper speechInput;
    public Boolean hasSpeechPermission;

    public boolean speechActive;

    public final x01 speechLauncher;

    public VerbSearchFragment() {
        b4 contract = new b4(1);
        speechLauncher = (x01) O(new aq2(this, 0), contract);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup fragmentView = (ViewGroup) inflater.inflate(R.layout.fragment_verb_search, container, false);

        // connect elements
        resultList = fragmentView.findViewById(R.id.result_list);
        searchInput = fragmentView.findViewById(R.id.search_input_text);
        speechButton = fragmentView.findViewById(R.id.speech_button);
        searchButton = fragmentView.findViewById(R.id.search_button);
        clearButton = fragmentView.findViewById(R.id.clear_button);
        speechButtonA = fragmentView.findViewById(R.id.search_speech_button);
        submitButton = fragmentView.findViewById(R.id.search_submit_button);
        swipeRefresh = fragmentView.findViewById(R.id.search_query_swipe);
        emptyStateView = fragmentView.findViewById(R.id.empty_top_layout);
        historyView = fragmentView.findViewById(R.id.history);

        // get view models
        searchViewModel = (SentenceLoader) new ie1(j()).n(SentenceLoader.class);
        historyViewModel = (NetworkViewModel) new ie1(j()).n(NetworkViewModel.class);
        favoritesViewModel = (BrowseViewModel) new ie1(j()).n(BrowseViewModel.class);
        appViewModel = (AppViewModel) new ie1(j()).n(AppViewModel.class);
        speechViewModel = (WordInfoViewModel) new ie1(j()).n(WordInfoViewModel.class);

        // set up speech recognition callbacks
        speechInput = new SpeechInputHelper(P(), speechButton, searchInput);
        speechInput.launchAction = new gd2(3, speechLauncher);
        speechInput.fallbackAction = new lv1(24);
        speechInput.setAvailable(speechInput.isAvailable());
        speechInput.resultListener = new aq2(this, 7);
        speechInput.setMode(Speeches.SpeechMode.SHORT_SUBMIT);

        // observe search and global state
        searchViewModel.results.e(r(), new aq2(this, 8));
        searchViewModel.wordInfo.e(r(), new aq2(this, 9));
        appViewModel.wordInfo.e(r(), new aq2(this, 1));
        searchViewModel.word.e(r(), new aq2(this, 2));

        // set swipe refresh style
        swipeRefresh.setProgressBackgroundColorSchemeColor(WordDisplayUtils.resolveThemeColor(l(), R.attr.colorSurface));
        swipeRefresh.setColorSchemeColors(WordDisplayUtils.resolveThemeColor(l(), R.attr.colorOnSurface));
        swipeRefresh.setOnRefreshListener(new aq2(this, 3));

        // create list adapter
        resultAdapter = new SentenceListAdapter(j());
        resultAdapter.firstReplacementAdFactory = new aq2(this, 4);
        resultAdapter.secondReplacementAdFactory = new aq2(this, 5);

        // connect elements
        resultList.setAdapter(resultAdapter);
        resultList.setLayoutManager(new LinearLayoutManager(1));
        resultList.h(new SentenceScrollListener(this, 0));
        resultList.h(new SentenceScrollListener(this, 1));

        // add dividing lines
        eu1 resultDivider = new eu1(j());
        resultDivider.e = WordDisplayUtils.dpToPx(j(), 16);
        resultDivider.f = WordDisplayUtils.dpToPx(j(), 16);
        resultDivider.g = false;
        resultDivider.b = WordDisplayUtils.dpToPx(j(), 1);
        resultDivider.c = WordDisplayUtils.resolveThemeColor(j(), R.attr.colorSurface);
        resultDivider.a.setTint(resultDivider.c);
        resultList.g(resultDivider);

        // set up query button callback
        searchInput.setOnEditorActionListener(new xk(this, 2));

        // enable or disable buttons
        this.updateButtonStates(null);

        // watch changes of the search word
        searchInput.addTextChangedListener(new fl(3, this));

        // clear imeHintLocales
        if (Build.VERSION.SDK_INT >= 24) {
            searchInput.setImeHintLocales(LocaleList.forLanguageTags(""));
            ((InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .restartInput(searchInput);
        }

        searchInput.setOnFocusChangeListener(new yk(4, this));

        // connect button actions
        clearButton.setOnClickListener(new cq2(this, 0));
        searchButton.setOnClickListener(new cq2(this, 1));
        submitButton.setOnClickListener(new cq2(this, 2));
        speechButtonA.setOnClickListener(new cq2(this, 3));

        return fragmentView;
    }

    @Override
    public final void G(boolean hidden) {
        super.G(hidden);
        if (!hidden && searchViewModel.refreshPending) {
            searchViewModel.refresh();
        }
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        searchViewModel.refresh();
    }

    @Override
    public final EditText getSearchInput() {
        return searchInput;
    }

    /** Updates the buttons for the given search text. */
    public final void updateButtonStates(Editable s) {
        // enable or disable history button
        submitButton.setEnabled(!SearchOverviewStore.load().isEmpty());

        if (s == null || s.toString().isEmpty()) {
            // hide or show X button
            clearButton.setVisibility(View.GONE);

            // disable search button
            searchButton.setEnabled(false);
        } else {
            // hide or show X button
            clearButton.setVisibility(View.VISIBLE);

            // enable search button
            searchButton.setEnabled(true);
        }
    }
}
