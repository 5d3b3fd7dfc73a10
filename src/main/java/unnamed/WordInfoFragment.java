/*
 * Shows the details of the game's current word and the hints around it. onCreateView inflates the
 * layout, looks up every view and attaches indexed listeners that call back into this fragment. It
 * also fetches three view models scoped to the activity and observes their LiveData through those
 * listeners. onViewCreated then seeds the game view model from SharedPreferences. After that,
 * bindWord fills or clears the fields according to the child ExerciseFragment, updateErrorHint
 * picks an overlay shown by showHint, and startPulseAnimation shrinks the primary FAB using the
 * animationLock token that onRefresh replaces.
 */
package unnamed;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.core.util.Pair;

import de.lorlevo.app.AppViewModel;
import de.lorlevo.app.R;
import de.lorlevo.app.beans.Word;
import de.lorlevo.app.tools.Internet;
import de.lorlevo.app.views.HintLayout;
import de.lorlevo.app.views.SelectionTextView;

import java.util.List;

/**
 * Word details screen for the games. The FragmentEventHandler indexes used here (0–4 and 7–8 on
 * view-model fields, 5 and 6 in showHint, 9 for refresh) each appear once, and GameClickListener
 * uses indexes 0–5.
 */
public class WordInfoFragment extends DetailsFragment implements ActionListener {
    /**
     * Equal to the default passed when onViewCreated reads the game type preference.
     */
    public static final int DEFAULT_GAME_TYPE = 0;
    /**
     * All three view models come from ViewModelProvider on requireActivity(), so they are shared
     * with other fragments in the same activity and outlive this fragment's view.
     */
    public WordInfoViewModel navigationModel;
    public AppViewModel appModel;
    public GamesViewModel viewModel;
    public SwipeRefreshLayout swipeRefresh;
    public ViewGroup hintContainer;
    public ViewGroup adContainer;
    public ViewGroup contentGroup;
    public TextView titleText;
    public TextView pronounceText;
    public ImageView pronounceIcon;
    public ViewGroup pronounceGroup;
    public TextView subtitleText;
    public TextView levelText;
    public TextView noteText;
    public TextView noteLabel;
    public ImageView noteIcon;
    public ImageView noteAudio;
    public TextView translationText;
    public ImageView copyIcon;
    public ImageView audioIcon;
    public TextView translation2Text;
    public TextView translation2Extra;
    public ImageView translation2Icon;
    public ImageView translation2Audio;
    public TextView translationText1;
    public TextView definitionText;
    public TextView translationNoteText;
    public TextView extraText;
    public TextView featuredBadge;
    public SelectionTextView formSelection;
    public ImageView conjugationIcon;
    public SelectionTextView conjugationSelection;
    public ImageView conjugationAudio;
    public TextView conjugationNote;
    public FloatingActionButton fabPrimary;
    public FloatingActionButton fabSecondary;

    /**
     * The FAB shrink animation currently running, if any; startPulseAnimation cancels it before
     * building a new one.
     */
    public AnimatorSet pulseAnimator;
    /**
     * startPulseAnimation hands the object held here to its end listener. onRefresh swaps in a new
     * object, so an animation started before a refresh holds a different object than this field.
     */
    public Object animationLock = new Object();

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        final ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_game, container, false);

        titleText = rootView.findViewById(R.id.titleText);
        pronounceText = rootView.findViewById(R.id.pronounceText);
        pronounceIcon = rootView.findViewById(R.id.pronounceIcon);
        pronounceGroup = rootView.findViewById(R.id.pronounceGroup);
        subtitleText = rootView.findViewById(R.id.subtitleText);
        noteText = rootView.findViewById(R.id.noteText);
        noteIcon = rootView.findViewById(R.id.noteIcon);
        noteAudio = rootView.findViewById(R.id.noteAudio);
        noteLabel = rootView.findViewById(R.id.noteLabel);

        translationText = rootView.findViewById(R.id.translationText);
        copyIcon = rootView.findViewById(R.id.copyIcon);
        audioIcon = rootView.findViewById(R.id.audioIcon);

        translationText1 = rootView.findViewById(R.id.translationText1);
        translation2Extra = rootView.findViewById(R.id.translation2Extra);
        translation2Icon = rootView.findViewById(R.id.translation2Icon);
        translation2Audio = rootView.findViewById(R.id.translation2Audio);
        translation2Text = rootView.findViewById(R.id.translation2Text);

        conjugationSelection = rootView.findViewById(R.id.conjugationSelection);
        conjugationNote = rootView.findViewById(R.id.conjugationNote);
        conjugationIcon = rootView.findViewById(R.id.conjugationIcon);
        conjugationAudio = rootView.findViewById(R.id.conjugationAudio);

        translationNoteText = rootView.findViewById(R.id.translationNoteText);
        extraText = rootView.findViewById(R.id.extraText);

        definitionText = rootView.findViewById(R.id.definitionText);
        levelText = rootView.findViewById(R.id.levelText);
        formSelection = rootView.findViewById(R.id.formSelection);
        contentGroup = rootView.findViewById(R.id.contentGroup);
        fabPrimary = rootView.findViewById(R.id.fabPrimary);
        // Both FABs start hidden; resetFabScale and updateFabIcon fade them in later.
        fabPrimary.setVisibility(View.GONE);
        fabSecondary = rootView.findViewById(R.id.fabSecondary);
        fabSecondary.setVisibility(View.GONE);
        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        hintContainer = rootView.findViewById(R.id.hintContainer);
        featuredBadge = rootView.findViewById(R.id.featured);

        adContainer = rootView.findViewById(R.id.adContainer);

        // The translation icons use IndexedClickListener indexes 9 to 12; the note audio uses
        // GameClickListener index 0.
        audioIcon.setOnClickListener(new IndexedClickListener(9));
        copyIcon.setOnClickListener(new IndexedClickListener(12));
        translation2Audio.setOnClickListener(new IndexedClickListener(10));
        translation2Icon.setOnClickListener(new IndexedClickListener(11));
        noteAudio.setOnClickListener(new GameClickListener(this, 0));

        // The container is emptied first so that at most one ad view is attached, even when the
        // view is created again.
        adContainer.removeAllViews();
        final View adView = AdsHelper.getOrCreateAdView(requireActivity(), 6);
        // The minimum height is set before knowing whether an ad exists; when adView is null the
        // container is hidden anyway.
        adContainer.setMinimumHeight(AdsHelper.getAdHeight(requireActivity(), 6));
        if (adView != null) {
            adContainer.setVisibility(View.VISIBLE);
            adContainer.addView(adView);
        } else {
            adContainer.setVisibility(View.GONE);
        }

        navigationModel = (WordInfoViewModel) new ViewModelProvider(requireActivity()).get(WordInfoViewModel.class);
        appModel = (AppViewModel) new ViewModelProvider(requireActivity()).get(AppViewModel.class);
        viewModel = (GamesViewModel) new ViewModelProvider(requireActivity()).get(GamesViewModel.class);
        // Observers are tied to the view lifecycle owner, so LiveData stops delivering to them
        // once this view is destroyed and a new view registers fresh ones.
        viewModel.scoreData.observe(getViewLifecycleOwner(), new FragmentEventHandler(this, 0));
        viewModel.currentWordForms.observe(getViewLifecycleOwner(), new FragmentEventHandler(this, 1));
        viewModel.busy.observe(getViewLifecycleOwner(), new FragmentEventHandler(this, 2));
        viewModel.loading.observe(getViewLifecycleOwner(), new FragmentEventHandler(this, 3));
        viewModel.messages.observe(getViewLifecycleOwner(), new FragmentEventHandler(this, 4));
        viewModel.finished.observe(getViewLifecycleOwner(), new FragmentEventHandler(this, 7));
        appModel.uiEvents.observe(getViewLifecycleOwner(), new FragmentEventHandler(this, 8));

        fabPrimary.setOnClickListener(new GameClickListener(this, 1));
        fabSecondary.setOnClickListener(new GameClickListener(this, 2));

        // Spinner colours come from the current theme's surface and primary attributes.
        swipeRefresh.setProgressBackgroundColorSchemeColor(WordDisplayUtils.resolveThemeColor(requireContext(), R.attr.colorSurface));
        swipeRefresh.setColorSchemeColors(WordDisplayUtils.resolveThemeColor(requireContext(), R.attr.colorPrimary));
        swipeRefresh.setOnRefreshListener(new FragmentEventHandler(this, 9));
        contentGroup.setOnClickListener(new GameClickListener(this, 3));

        // Sound effects are turned off on the pronunciation text; taps are handled through the
        // pronunciation icon's listener.
        pronounceText.setSoundEffectsEnabled(false);
        pronounceIcon.setOnClickListener(new GameClickListener(this, 4));
        noteIcon.setOnClickListener(new GameClickListener(this, 5));

        return rootView;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final GamesViewModel viewModel = this.viewModel;
        final MutableLiveData forms = viewModel.currentWordForms;
        final MutableLiveData score = viewModel.scoreData;
        final SharedPreferences preferences = WordScoreHelper.prefs;
        boolean pausedNext = false;
        // The game type defaults to 0 when the preference is absent.
        score.setValue(preferences.getInt("de.lorlevo.app.games.type", 0));
        viewModel.attemptData.setValue(new Pair(WordScoreHelper.prefs.getInt("de.lorlevo.app.games.score", 0),
                WordScoreHelper.prefs.getInt("de.lorlevo.app.games.score", 0)));
        final MutableLiveData finished = viewModel.finished;
        // A NullPointerException while reading the flag is logged, and pausedNext keeps its
        // default of false.
        try {
            pausedNext = WordScoreHelper.prefs.getBoolean("de.lorlevo.app.games.next_paused", false);
        } catch (NullPointerException e) {
            Log.e("j93", e.getMessage(), e);
        }
        finished.setValue(pausedNext);
        viewModel.busy.setValue(Boolean.FALSE);
        // Forms are set to null before the EllipsisClickListener observer is added, so the first
        // forms value seen after this is null rather than a word left from an earlier view.
        forms.setValue(null);
        forms.observe(getViewLifecycleOwner(), new EllipsisClickListener(20, viewModel));
        // Queued prefetched words from a previous session are dropped.
        viewModel.prefetchQueue.clear();
    }

    @Override
    public final EditText getInputField() {
        return null;
    }

    /**
     * An exercise passes a click on: the next word is shown.
     */
    @Override
    public final void onClick(final View view) {
        viewModel.processNext();
    }

    /**
     * An exercise asks for new words, as the pull to refresh does.
     */
    @Override
    public final void onRefresh() {
        // A new token makes animations started before the refresh hold a stale object; the word
        // queue is then cleared.
        animationLock = new Object();
        viewModel.clearQueue();
    }

    /**
     * Chooses which overlay to show, if any, from the word, the busy flag and the network status.
     * The busy flag counts as true only when it is non-null and true.
     */
    public final void updateErrorHint() {
        final GamesViewModel viewModel = this.viewModel;
        // With no word while busy, the checks run in order: offline or offline setting first, then
        // captcha, server problems, connection problems, and otherwise a generic network hint. For
        // example, with status ENTER_CAPTCHA the request_manually hint is shown.
        if (viewModel.getWord() == null && (viewModel.busy.getValue() != null && (Boolean) viewModel.busy.getValue())) {
            if (Internet.isAnyStatus(Internet.Status.INTERNET_OFF, Internet.Status.OFFLINE_SETTING)) {
                showHint(R.drawable.ic_nochoice, R.string.no_connection, R.string.add_data);
            } else if (Internet.isStatus(Internet.Status.ENTER_CAPTCHA)) {
                showHint(R.drawable.ic_nochoice, R.string.request_manually, R.string.request_solution);
            } else if (Internet.isStatus(Internet.Status.SERVER_PROBLEMS)) {
                showHint(R.drawable.ic_nochoice, R.string.server_problems, 2131886450);
            } else if (Internet.isStatus(Internet.Status.CONNECTION_PROBLEMS)) {
                showHint(2131231003, R.string.connection_problems, R.string.check_connection);
            } else {
                showHint(R.drawable.nowatermark_small, R.string.network_error, R.string.check_network);
            }
        } else if (viewModel.getWord() != null && (viewModel.busy.getValue() != null && (Boolean) viewModel.busy.getValue()) && !WordScoreHelper.wordTypesForMode(viewModel.getScore()).contains(viewModel.getWord().getType())) {
            showHint(R.drawable.nowatermark_small, R.string.info_exercise_type, R.string.info_game_type);
        } else if (hintContainer != null) {
            final ViewGroup overlay = (ViewGroup) hintContainer.findViewById(R.id.hintOverlay);
            if (overlay != null) {
                hintContainer.removeView(overlay);
            }
        }
    }

    public final void onViewReady(final View view) {
        // Swipe-to-refresh may start only when the child cannot scroll further up;
        // canScrollVertically(-1) checks the upward direction.
        swipeRefresh.setOnChildScrollUpCallback((parent, child) -> child != null && child.canScrollVertically(-1));
    }

    /**
     * Removes every ExerciseFragment in one transaction, committed allowing state loss.
     */
    public final void clearHintFragments() {
        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (final Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof ExerciseFragment) {
                transaction.remove(fragment);
            }
        }
        // Committing with state loss allowed means the removal is not rejected after the host's
        // state has been saved, though it may not survive a restore.
        transaction.commitAllowingStateLoss();
    }

    public final void onPauseScroll() {
        swipeRefresh.setOnChildScrollUpCallback(null);
    }

    @SuppressWarnings("ConstantConditions")
    public final void showHint(final int icon, final int summary, final int message) {
        // Does nothing before the view exists or after the container is gone.
        if (hintContainer == null) return;
        // Exercise fragments are removed so the hint overlay replaces them.
        clearHintFragments();

        HintLayout hintView = hintContainer.findViewById(R.id.hintOverlay);
        // The overlay is inflated into hintContainer only once; later calls reuse it and only
        // change its icon and texts.
        if (hintView == null) {
            getLayoutInflater().inflate(R.layout.overlay_game, hintContainer);
            hintView = hintContainer.findViewById(R.id.hintOverlay);
        }
        hintView.setHeightOffset(150);

        final ImageView placeholderIcon = hintView.findViewById(R.id.placeholderIcon);
        final TextView placeholderTitle = hintView.findViewById(R.id.placeholderTitle);
        final TextView placeholderHint = hintView.findViewById(R.id.placeholderHint);
        final TextView placeholderButton = hintView.findViewById(R.id.placeholderButton);

        placeholderIcon.setImageDrawable(requireContext().getDrawable(icon));
        placeholderTitle.setText(summary);
        placeholderHint.setText(message);
        // Links in the message are routed to FragmentEventHandler index 5.
        WordDisplayUtils.applyLinkHandler(placeholderHint, new FragmentEventHandler(this, 5));

        // The button linking to index 6 appears only when switching online is allowed and the
        // device is offline or set to offline.
        if (AppSettings.isOnlineSwitchAllowed() && Internet.isAnyStatus(Internet.Status.OFFLINE_SETTING, Internet.Status.INTERNET_OFF)) {
            placeholderButton.setVisibility(View.VISIBLE);
            WordDisplayUtils.applyLinkHandler((TextView) placeholderButton, new FragmentEventHandler(this, 6));
        } else {
            placeholderButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the primary FAB again at normal scale.
     */
    public final void resetFabScale() {
        WordDisplayUtils.fadeIn(fabPrimary);
        // Restores the scale that startPulseAnimation drives to 0.
        fabPrimary.setScaleX(1.0f);
        fabPrimary.setScaleY(1.0f);
    }

    public final void updateFabIcon() {
        // The secondary FAB shows the hint icon while the game runs and the left arrow once it is
        // finished; it is then faded in.
        if (fabSecondary != null && !viewModel.isFinished()) {
            fabSecondary.setImageResource(R.drawable.ic_hint);
        }
        if (fabSecondary != null && viewModel.isFinished()) {
            fabSecondary.setImageResource(R.drawable.ic_left);
        }
        WordDisplayUtils.fadeIn(fabSecondary);
    }

    /**
     * Fills the detail fields from word, with the child ExerciseFragment deciding which parts are
     * enabled. If either the word or that fragment is missing, every field is cleared and every
     * icon hidden.
     */
    public final void bindWord(final Word word) {
        final ExerciseFragment exerciseFragment = (ExerciseFragment) getChildFragmentManager().findFragmentById(R.id.fragment_container_view);
        if (word != null && exerciseFragment != null) {
            final FragmentActivity context = requireActivity();
            // The title joins the level name and the word-type label, each included only if its
            // word-info preference is set; with only "level" set, the second part is null.
            final boolean showLevel = AppPreferences.containsWordInfo("level");
            final boolean showProperties = AppPreferences.containsWordInfo("properties");
            WordDisplayUtils.setJoinedText(titleText,
                    showLevel
                            ? word.getLevelName(context)
                            : null,
                    showProperties
                            ? WordDisplayUtils.getWordTypeLabel(context, word.getType())
                            : null);
            WordDisplayUtils.showMainForm(requireActivity(), word, exerciseFragment.isAvailable(), exerciseFragment.isNotGame(), UiUtils.isOffline(), pronounceGroup, pronounceText, subtitleText, pronounceIcon);
            WordDisplayUtils.showBasics(requireActivity(), word, null, exerciseFragment.isBasicsEnabled(), exerciseFragment.isBasicsFullEnabled(), AppPreferences.containsWordInfo("basics_featured"), exerciseFragment.isNotGame(), UiUtils.isOffline(), noteLabel, noteText, noteIcon, noteAudio);
            featuredBadge.setVisibility(WordStore.hasMultipleVariants(word) ? View.VISIBLE : View.GONE);
            WordDisplayUtils.showDefinitions(requireActivity(), word, exerciseFragment.isDefinitionsEnabled(), AppPreferences.containsWordInfo("definitions_full"), definitionText);
            WordDisplayUtils.showTranslationResult(requireActivity(), WordDisplayUtils.firstNonBlank(word.getTranslationsString(AppPreferences.getTranslationLocale(), null), exerciseFragment.getHint()), word.getSearchType(), null, AppPreferences.getTranslationLocale(), AppPreferences.containsWordInfo("translation_icon"), exerciseFragment.isTranslationEnabled(), exerciseFragment.isTranslationFullEnabled(), AppPreferences.containsWordInfo("translation_featured"), translationText1, translationText, copyIcon, audioIcon);
            WordDisplayUtils.showTranslationResult(requireActivity(), WordDisplayUtils.firstNonBlank(word.getTranslationsString(AppPreferences.getTranslation2Locale(), null), exerciseFragment.getHint()), word.getSearchType(), null, AppPreferences.getTranslation2Locale(), AppPreferences.containsWordInfo("translation_2_icon"), exerciseFragment.isTranslationEnabled(), exerciseFragment.isTranslationFullEnabled(), AppPreferences.containsWordInfo("translation_2_featured"), translation2Text, translation2Extra, translation2Icon, translation2Audio);
            // levelText gets null in both branches, and extraText is hidden in both.
            WordDisplayUtils.setTextOrHide(levelText, null);
            WordDisplayUtils.showNote(translationNoteText, word, exerciseFragment.isNoteEnabled(), AppPreferences.containsWordInfo("note_full"));
            extraText.setVisibility(View.GONE);
            // The example and its translation share formSelection, while the conjugation views
            // hold the parts that differ.
            WordDisplayUtils.showExample(requireActivity(), word, exerciseFragment.getTitle(), exerciseFragment.isExampleEnabled(), exerciseFragment.isExampleFullEnabled(), exerciseFragment.isExampleFeaturedEnabled(), formSelection, conjugationSelection);
            WordDisplayUtils.showTranslation(requireActivity(), word, exerciseFragment.getSubtitle(), AppPreferences.getTranslationLocale(), exerciseFragment.isExampleTranslationEnabled(), exerciseFragment.isExampleTranslationFullEnabled(), exerciseFragment.isExampleTranslationFeaturedEnabled(), exerciseFragment.isExampleEnabled(), exerciseFragment.isExampleFullEnabled(), exerciseFragment.isExampleFeaturedEnabled(), formSelection, conjugationNote, conjugationIcon, conjugationAudio);
        } else {
            WordDisplayUtils.setJoinedText(titleText, null, null);
            WordDisplayUtils.setTextOrHide(pronounceText, null);

            WordDisplayUtils.setTextOrHide(subtitleText, null);
            WordDisplayUtils.setTextOrHide(translationText1, null);
            WordDisplayUtils.setTextOrHide(translationText, null);
            WordDisplayUtils.setTextOrHide(translation2Text, null);
            WordDisplayUtils.setTextOrHide(translation2Extra, null);
            WordDisplayUtils.setTextOrHide(definitionText, null);
            WordDisplayUtils.setTextOrHide(translationText1, null);
            WordDisplayUtils.setTextOrHide(noteText, null);
            WordDisplayUtils.setTextOrHide(noteLabel, null);
            WordDisplayUtils.setTextOrHide(translationNoteText, null);
            WordDisplayUtils.setTextOrHide(levelText, null);
            WordDisplayUtils.setTextOrHide(formSelection, null);
            WordDisplayUtils.setTextOrHide(conjugationSelection, null);
            WordDisplayUtils.setTextOrHide(conjugationNote, null);
            copyIcon.setVisibility(View.GONE);
            audioIcon.setVisibility(View.GONE);
            translation2Icon.setVisibility(View.GONE);
            translation2Audio.setVisibility(View.GONE);
            pronounceGroup.setVisibility(View.GONE);
            pronounceIcon.setVisibility(View.GONE);
            noteIcon.setVisibility(View.GONE);
            noteAudio.setVisibility(View.GONE);
            featuredBadge.setVisibility(View.GONE);
            conjugationIcon.setVisibility(View.GONE);
            conjugationAudio.setVisibility(View.GONE);
        }
    }

    public final void startPulseAnimation() {
        // The previous set is cancelled so two animations do not drive the FAB scale at once.
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        // The token is read before the set is built, so the end listener gets the value current at
        // start even if onRefresh replaces it meanwhile.
        final Object lock = animationLock;

        // A single target value means each animator starts from the FAB's current scale and runs
        // to 0.
        final ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(fabPrimary, "scaleX", 0.0f);
        final ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(fabPrimary, "scaleY", 0.0f);

        pulseAnimator = new AnimatorSet();
        pulseAnimator.playTogether(scaleXAnim, scaleYAnim);
        pulseAnimator.setDuration(1300L);
        pulseAnimator.setInterpolator(new AccelerateInterpolator());
        // The end listener receives index 1, this fragment, the captured token and false.
        pulseAnimator.addListener(new AnimatorEndListener(1, this, lock, false));
        pulseAnimator.start();
    }
}
