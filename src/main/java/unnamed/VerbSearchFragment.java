/*
 * Builds the verb search screen. onCreateView inflates the layout, binds its views, fetches
 * activity-scoped view models and wires speech input, LiveData observers, the result list and the
 * buttons. Most behavior lives in VerbSearchCallback, VerbSearchClickListener and similar
 * handlers, which share this fragment and pick their action by an int code. The search model is
 * refreshed whenever a view is created, and again when a hidden fragment is shown while
 * searchViewModel.refreshPending is set. updateButtonStates keeps the clear, search and history
 * buttons in step with the input text.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDividerItemDecoration;

import de.lorlevo.app.AppViewModel;
import de.lorlevo.app.R;
import de.lorlevo.app.tools.Speeches;

/** Fragment for searching verb forms. */
public class VerbSearchFragment extends DetailsFragment {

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
    public SpeechController speechInput;
    public Boolean hasSpeechPermission;

    public boolean speechActive;

    public final ActivityResultLauncher<String> speechLauncher;

    /**
     * AndroidX requires activity-result registration before the fragment is created, so it is done
     * in the constructor. The permission result reaches VerbSearchCallback with code 0.
     */
    public VerbSearchFragment() {
        ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
        speechLauncher = registerForActivityResult(contract, new VerbSearchCallback(this, 0));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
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
        searchViewModel = (SentenceLoader) new ViewModelProvider(requireActivity()).get(SentenceLoader.class);
        historyViewModel = (NetworkViewModel) new ViewModelProvider(requireActivity()).get(NetworkViewModel.class);
        favoritesViewModel = (BrowseViewModel) new ViewModelProvider(requireActivity()).get(BrowseViewModel.class);
        appViewModel = (AppViewModel) new ViewModelProvider(requireActivity()).get(AppViewModel.class);
        speechViewModel = (WordInfoViewModel) new ViewModelProvider(requireActivity()).get(WordInfoViewModel.class);

        // set up speech recognition callbacks
        speechInput = new SpeechController(requireActivity(), speechButton, searchInput);
        // Permission requests from the speech controller go through the launcher registered in the
        // constructor.
        speechInput.permissionRequester = new SpanClickHandler(3, speechLauncher);
        speechInput.errorHandler = ErrorReporter.getInstance();
        speechInput.applyState(speechInput.currentState());
        speechInput.resultListener = new VerbSearchCallback(this, 7);
        speechInput.setMode(Speeches.SpeechMode.SHORT_SUBMIT);

        // observe search and global state
        searchViewModel.sentences.observe(getViewLifecycleOwner(), new VerbSearchCallback(this, 8));
        searchViewModel.wordInfo.observe(getViewLifecycleOwner(), new VerbSearchCallback(this, 9));
        appViewModel.uiEvents.observe(getViewLifecycleOwner(), new VerbSearchCallback(this, 1));
        searchViewModel.word.observe(getViewLifecycleOwner(), new VerbSearchCallback(this, 2));

        // set swipe refresh style
        swipeRefresh.setProgressBackgroundColorSchemeColor(WordDisplayUtils.resolveThemeColor(requireContext(), R.attr.colorSurface));
        swipeRefresh.setColorSchemeColors(WordDisplayUtils.resolveThemeColor(requireContext(), R.attr.colorOnSurface));
        swipeRefresh.setOnRefreshListener(new VerbSearchCallback(this, 3));

        // create list adapter
        resultAdapter = new SentenceListAdapter(requireActivity());
        resultAdapter.firstAd = new VerbSearchCallback(this, 4);
        resultAdapter.secondAd = new VerbSearchCallback(this, 5);

        // connect elements
        resultList.setAdapter(resultAdapter);
        resultList.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Two separate scroll listeners, with codes 0 and 1, are added, and both run on every
        // scroll.
        resultList.addOnScrollListener(new SentenceScrollListener(this, 0));
        resultList.addOnScrollListener(new SentenceScrollListener(this, 1));

        // add dividing lines
        MaterialDividerItemDecoration resultDivider = new MaterialDividerItemDecoration(requireActivity(), RecyclerView.VERTICAL);
        // The insets of 16 dp and the thickness of 1 dp are converted to pixels for this device.
        // setLastItemDecorated(false) leaves no line under the last row.
        resultDivider.setDividerInsetStart(WordDisplayUtils.dpToPx(requireActivity(), 16));
        resultDivider.setDividerInsetEnd(WordDisplayUtils.dpToPx(requireActivity(), 16));
        resultDivider.setLastItemDecorated(false);
        resultDivider.setDividerThickness(WordDisplayUtils.dpToPx(requireActivity(), 1));
        resultDivider.setDividerColor(WordDisplayUtils.resolveThemeColor(requireActivity(), R.attr.colorSurface));
        resultList.addItemDecoration(resultDivider);

        // set up query button callback
        searchInput.setOnEditorActionListener(new EditorActionHandler(this, 2));

        // enable or disable buttons
        this.updateButtonStates(null);

        // watch changes of the search word
        searchInput.addTextChangedListener(new InputTextWatcher(3, this));

        // clear imeHintLocales
        if (Build.VERSION.SDK_INT >= 24) {
            // An empty tag string gives an empty LocaleList, which clears any locale hints.
            searchInput.setImeHintLocales(LocaleList.forLanguageTags(""));
            ((InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .restartInput(searchInput);
        }

        searchInput.setOnFocusChangeListener(new FocusListener(4, this));

        // connect button actions
        clearButton.setOnClickListener(new VerbSearchClickListener(this, 0));
        searchButton.setOnClickListener(new VerbSearchClickListener(this, 1));
        submitButton.setOnClickListener(new VerbSearchClickListener(this, 2));
        speechButtonA.setOnClickListener(new VerbSearchClickListener(this, 3));

        return fragmentView;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing a fragment does not recreate its view, so onViewCreated will not
        // refresh again here. This check covers refreshes that were deferred while hidden.
        if (!hidden && searchViewModel.refreshPending) {
            searchViewModel.refresh();
        }
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Runs for each new view, including after the view is recreated.
        searchViewModel.refresh();
    }

    @Override
    public final EditText getInputField() {
        return searchInput;
    }

    /** Updates the buttons for the given search text. */
    public final void updateButtonStates(Editable s) {
        // enable or disable history button
        submitButton.setEnabled(!SearchOverviewStore.load().isEmpty());

        // Null and empty text are treated alike. For example, "" hides the clear button (GONE,
        // taking no space) and disables search, while "a" shows it and enables search.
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
