/*
 * Fragment for entering text and translating it between German ("de") and a language from
 * preferences. onCreateView inflates the layout, binds views, takes four activity-scoped view
 * models and attaches listeners and observers, most of them TranslatorCallback or
 * TranslationMenuClickListener instances told apart by an integer code. onViewCreated then seeds
 * the shared direction from preferences and clears the last result. updateButtonStates maps input
 * text to button states, applyDirectionToViews maps a direction to flags, speech language and
 * keyboard locale, and setInputExpanded rebuilds constraints. Methods below read fields set in
 * onCreateView, so it must have run.
 */
package unnamed;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProvider;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.Editable;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.ViewCompat;
import androidx.appcompat.widget.PopupMenu;
import android.view.Menu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import de.lorlevo.app.AppViewModel;
import de.lorlevo.app.beans.TranslatorDirectionSetting;
import de.lorlevo.app.tools.Speeches;

import java.util.WeakHashMap;

/**
 * View fields stay null until onCreateView binds them.
 */
public class TranslatorFragment extends DetailsFragment {

    public RecyclerView resultList;
    public ConstraintLayout rootLayout;
    public EditText inputField;
    public MaterialButton sourceButton, targetButton, submitButton, clearButton, swapButton, micButton;
    public SwipeRefreshLayout refreshLayout;

    /**
     * These view models come from the activity's ViewModelProvider, so other fragments of the same
     * activity get the same instances and their values outlive this fragment's view.
     */
    public NetworkViewModel viewModel;
    public AppViewModel appViewModel;
    public BrowseViewModel settingsViewModel;
    public SentenceLoader speechViewModel;
    public SpeechController suggestionController;
    public boolean pendingFocus = false;

    public TranslatorFragment() {
        super();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching to container, since a fragment returns its view
        // and the fragment manager adds it.
        View root = (ViewGroup) inflater.inflate(2131492934, container, false);

        // Bind Views
        resultList = root.findViewById(2131297224);
        rootLayout = root.findViewById(2131296678);
        inputField = root.findViewById(2131296677);
        sourceButton = root.findViewById(2131296835);
        targetButton = root.findViewById(2131297459);
        refreshLayout = root.findViewById(2131297365);
        submitButton = root.findViewById(2131296979);
        clearButton = root.findViewById(2131297037);
        swapButton = root.findViewById(2131296889);
        micButton = root.findViewById(2131296546);

        // ViewModel
        viewModel = new ViewModelProvider(requireActivity()).get(NetworkViewModel.class);
        appViewModel = new ViewModelProvider(requireActivity()).get(AppViewModel.class);
        settingsViewModel = new ViewModelProvider(requireActivity()).get(BrowseViewModel.class);
        speechViewModel = new ViewModelProvider(requireActivity()).get(SentenceLoader.class);

        // Setup input controller
        suggestionController = new SpeechController(requireActivity(), clearButton, inputField);
        // Permission requests go through speechLauncher, which already exists here because it is
        // registered as a field initializer during construction.
        suggestionController.permissionRequester = new SpanClickHandler(3, speechLauncher);
        suggestionController.errorHandler = ErrorReporter.getInstance();
        suggestionController.applyState(suggestionController.currentState());

        // TranslatorCallback codes 1, 2 and 3 become the controller's result, start and end
        // callbacks; code 0 handles the permission result and codes 4 to 10 are attached further
        // down.
        suggestionController.resultListener = new TranslatorCallback(this, 1);
        suggestionController.setMode(Speeches.SpeechMode.LONG_SUBMIT);

        suggestionController.startCallback =
                new TranslatorCallback(this, 2);
        suggestionController.endCallback = new TranslatorCallback(this, 3);

        // Setup RecyclerView
        TranslationAdapter resultAdapter = new TranslationAdapter(requireActivity());

        resultList.setAdapter(resultAdapter);
        resultList.setLayoutManager(new LinearLayoutManager(requireContext()));

        resultList.addOnItemTouchListener(new RecyclerItemTouchListener(requireContext(), resultList));

        // Button Listeners
        sourceButton.setOnClickListener(
                new TranslationMenuClickListener(this, 0));
        // One listener class serves all five buttons, selected by code: 0 source, 1 target, 2
        // swap, 3 submit, 4 microphone.
        targetButton.setOnClickListener(
                new TranslationMenuClickListener(this, 1));
        swapButton.setOnClickListener(
                new TranslationMenuClickListener(this, 2));
        submitButton.setOnClickListener(
                new TranslationMenuClickListener(this, 3));


        micButton.setOnClickListener(
                new TranslationMenuClickListener(this, 4));

        // ViewModel Observers
        viewModel.direction.observe(getViewLifecycleOwner(), new TranslatorCallback(this, 4));

        viewModel.result.observe(getViewLifecycleOwner(), new TranslatorCallback(this, 5));

        // Observers are tied to getViewLifecycleOwner, so they stop when the view is destroyed and
        // are registered afresh for each new view instead of piling up on the activity-scoped
        // LiveData.
        appViewModel.uiEvents.observe(getViewLifecycleOwner(), new TranslatorCallback(this, 6));

        // Refresh
        refreshLayout.setOnRefreshListener(new TranslatorCallback(this, 7));
        // Both refresh colours are resolved from theme attributes of the current context, so they
        // follow the active theme.
        refreshLayout.setProgressBackgroundColorSchemeColor(WordDisplayUtils.resolveThemeColor(requireContext(), de.lorlevo.app.R.attr.colorSurfaceContainerHigh));
        refreshLayout.setColorSchemeColors(WordDisplayUtils.resolveThemeColor(requireContext(), de.lorlevo.app.R.attr.colorSecondaryFixed));

        viewModel.content.observe(getViewLifecycleOwner(), new TranslatorCallback(this, 8));
        viewModel.state.observe(getViewLifecycleOwner(), new TranslatorCallback(this, 9));

        // Insets handling
        TranslatorCallback insetsListener = new TranslatorCallback(this, 10);

        ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);

        // Input Configuration
        inputField.setHorizontallyScrolling(false);
        // With horizontal scrolling off the text wraps, and the field grows up to six lines before
        // it scrolls.
        inputField.setMaxLines(6);
        inputField.setImeOptions(2); // EditorInfo.IME_ACTION_GO
        inputField.setRawInputType(262144); // InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE

        // Editor actions, including the GO action set above, go to EditorActionHandler code 3.
        inputField.setOnEditorActionListener(new EditorActionHandler(this, 3));
        inputField.setOnFocusChangeListener(new FocusListener(5, this));

        // Called with null before the text watcher is added, this starts with the microphone
        // hidden and submit disabled, and sets swap from the available translators.
        updateButtonStates(null);

        inputField.addTextChangedListener(new InputTextWatcher(4, this));

        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initialize default state from preferences
        NetworkViewModel vm = this.viewModel;
        // Runs on every view creation, so the activity-scoped direction is reset to the stored
        // preference and any previous result cleared, whatever the view model held before.
        vm.direction.setValue(AppPreferences.getTranslatorDirection());
        vm.result.setValue(null);
    }

    @Override
    public final EditText getInputField() {
        return inputField;
    }

    /**
     * Swap depends only on whether Translators.getAvailable() is non-empty; the rest depends on
     * the text. For example null or "" hides the microphone and disables submit, while "Haus"
     * shows the microphone and enables submit.
     */
    public final void updateButtonStates(Editable text) {
        swapButton.setEnabled(!Translators.getAvailable().isEmpty());
        if (text == null || text.toString().isEmpty()) {
            micButton.setVisibility(View.GONE);
            submitButton.setEnabled(false);
            return;
        }

        micButton.setVisibility(View.VISIBLE);
        submitButton.setEnabled(true);
    }

    /**
     * Rebuilds the constraints of one view and the buttons around it from the current layout, then
     * animates to the result. In ConstraintSet the sides used are 3 top, 4 bottom, 6 start and 7
     * end; 0 as a target is the parent and 0 as a width means match constraint.
     */
    public static void setInputExpanded(TranslatorFragment fragment, boolean expanded) {

        // Rebuild the constraints for the expanded or collapsed input layout
        ConstraintSet constraints = new ConstraintSet();
        constraints.clone(fragment.rootLayout);
        int margin10 = WordDisplayUtils.dpToPx(fragment.requireContext(), 10);

        // All four sides are cleared first so no connection from the other mode survives;
        // otherwise switching modes would leave conflicting constraints.
        constraints.clear(2131296925, 6);
        constraints.clear(2131296925, 7);
        constraints.clear(2131296925, 3);
        constraints.clear(2131296925, 4);
        if (expanded) {
            // Expanded: the view spans the parent from start to end at its top, sourceButton sits
            // below it by the margin from dpToPx(10), and the other buttons align their tops with
            // sourceButton.
            constraints.constrainWidth(2131296925, 0);
            constraints.connect(2131296925, 6, 0, 6, 0);
            constraints.connect(2131296925, 7, 0, 7, 0);
            constraints.connect(2131296925, 3, 0, 3, 0);

            constraints.connect(2131296835, 3, 2131296925, 4, margin10);
            constraints.connect(2131296837, 3, 2131296835, 3, 0);
            constraints.connect(2131297459, 3, 2131296835, 3, 0);
            constraints.connect(2131296979, 3, 2131296835, 3, 0);
            constraints.connect(2131297037, 3, 2131296835, 3, 0);
        } else {
            // Collapsed: the view fills the space between targetButton's end and submitButton's
            // start, held to the parent's top and bottom, and all buttons go back to the parent's
            // top.
            constraints.constrainWidth(2131296925, 0);

            constraints.connect(2131296925, 6, 2131297459, 7, 0);
            constraints.connect(2131296925, 7, 2131296979, 6, 0);
            constraints.connect(2131296925, 3, 0, 3, 0);
            constraints.connect(2131296925, 4, 0, 4, 0);

            constraints.connect(2131296835, 3, 0, 3, 0);
            constraints.connect(2131296837, 3, 0, 3, 0);
            constraints.connect(2131297459, 3, 0, 3, 0);
            constraints.connect(2131296979, 3, 0, 3, 0);
            constraints.connect(2131297037, 3, 0, 3, 0);
        }

        // beginDelayedTransition must come before applyTo so the layout change is captured and
        // animated.
        TransitionManager.beginDelayedTransition(fragment.rootLayout);

        ConstraintLayout layout = fragment.rootLayout;
        constraints.applyTo(layout);
        layout.setConstraintSet(null);
        layout.requestLayout();
    }

    /**
     * Each value is either the translation language from preferences or "de": the source flag,
     * speech and keyboard use it for TRANSLATION_GERMAN, the target flag for GERMAN_TRANSLATION.
     * For example GERMAN_TRANSLATION with a stored "fr" gives source "de", target "fr" and speech
     * in "de".
     */
    public static void applyDirectionToViews(TranslatorFragment fragment, TranslatorDirectionSetting direction) {
        TranslatorCatalog catalog = Translators.catalog;

        fragment.sourceButton.setIcon(WordDisplayUtils.getFlagDrawable(fragment.requireActivity(), (direction == TranslatorDirectionSetting.TRANSLATION_GERMAN) ? AppPreferences.getTranslationLanguage() : "de"));
        fragment.targetButton.setIcon(WordDisplayUtils.getFlagDrawable(fragment.requireActivity(), (direction == TranslatorDirectionSetting.GERMAN_TRANSLATION) ? AppPreferences.getTranslationLanguage() : "de"));
        // Speech input listens in the source language.
        fragment.suggestionController.languageTag = (direction == TranslatorDirectionSetting.TRANSLATION_GERMAN) ? AppPreferences.getTranslationLanguage() : "de";
        // setImeHintLocales exists from API 24, and restartInput makes the active keyboard pick up
        // the new hint locale.
        if (Build.VERSION.SDK_INT >= 24) {
            fragment.inputField.setImeHintLocales(LocaleList.forLanguageTags((direction == TranslatorDirectionSetting.TRANSLATION_GERMAN) ? AppPreferences.getTranslationLanguage() : "de"));

            ((InputMethodManager) fragment.inputField.getContext().getSystemService("input_method")).restartInput(fragment.inputField);
        }
    }

    /**
     * The current source and target settings are captured in the MenuItemHandler at the moment the
     * menu is shown.
     */
    public final void showOverflowMenu(View anchor, TranslatorDirectionSetting currentSource, TranslatorDirectionSetting currentTarget) {
        PopupMenu popup = new PopupMenu(requireActivity(), anchor);
        Menu menu = popup.getMenu();
        popup.getMenuInflater().inflate(2131623964, menu);

        // Only this one item's icon is set here, to the flag of the primary language from
        // preferences.
        menu.findItem(2131297550).setIcon(WordDisplayUtils.getFlagDrawable(requireActivity(), AppPreferences.getPrimaryLanguage()));

        WordDisplayUtils.showMenuIcons(menu);
        WordDisplayUtils.enableMenuDividers(menu);

        popup.setOnMenuItemClickListener(new MenuItemHandler(10, this, currentSource, currentTarget));
        popup.show();
    }

    /**
     * Empty input is sent as null rather than "", so for "" setText gets null and for "Haus" it
     * gets "Haus" before translate runs.
     */
    public final void submitSearch() {
        String text = (inputField.getText() != null && !inputField.getText().toString().isEmpty())
                ? inputField.getText().toString() : null;

        viewModel.setText(text);
        viewModel.translate();

        // Selecting all text lets the next typing replace the submitted query.
        inputField.selectAll();
        WordDisplayUtils.hideKeyboard(requireActivity(), inputField);
    }

    /**
     * Registered in a field initializer, so registration happens during construction as
     * registerForActivityResult requires, before onCreateView hands it to the speech controller;
     * the permission result goes to TranslatorCallback code 0.
     */
    public final ActivityResultLauncher<String> speechLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new TranslatorCallback(this, 0));
}
