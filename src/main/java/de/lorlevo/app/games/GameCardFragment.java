/*
 * Base fragment for flash-card games. onCreateView inflates the card and keeps its views. showWord
 * fills the question side from a Word, and showLoadingState turns to the answer and reveals the
 * two action buttons. updateScore hides the buttons, scores, redraws the current word and asks the
 * view model for the next one. The overridable allowed checks decide what each card shows; by
 * default they read word-info preferences, and subclasses tie them to the Direction chosen in the
 * spinner.
 */
package de.lorlevo.app.games;

import androidx.lifecycle.MutableLiveData;
import android.os.Bundle;

import androidx.core.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.lorlevo.app.beans.Forms;
import de.lorlevo.app.beans.Word;
import de.lorlevo.app.views.SelectionTextView;

import unnamed.AppPreferences;
import unnamed.CardClickListener;
import unnamed.ExerciseFragment;
import unnamed.GamesViewModel;
import unnamed.SpinnerArrayAdapter;
import unnamed.UiUtils;
import unnamed.WordDisplayUtils;

/**
 * A generic cards-style game fragment for training flashcards.
 */
public abstract class GameCardFragment extends ExerciseFragment {

	/**
	 * Views are found once in onCreateView and stay null until then, so showWord, showLoadingState
	 * and updateScore need the view to exist first.
	 */
	public ViewGroup rootView;
	public FloatingActionButton fabPrimary;
	public FloatingActionButton fabSecondary;
	public ViewGroup frontLayout;
	public ViewGroup answerLayout;
	public ViewGroup questionLayout;
	public ViewGroup mainFormGroup;
	public TextView mainFormText;
	public TextView mainFormLabel;
	public ImageView mainFormIcon;

	public TextView basicsText;
	public ImageView basicsIconFirst;
	public ImageView basicsIconSecond;
	public TextView basicsTitle;
	public TextView definitionsText;

	public TextView title;
	public TextView noteText;
	public TextView hintText;
	public SelectionTextView primaryExampleText;
	public SelectionTextView exampleText;
	public TextView translationText;
	public ImageView translationFlag;
	public ImageView translationIcon;

	public TextView translation1Text;
	public TextView translation1Label;
	public ImageView translation1Flag;
	public ImageView translation1Icon;

	public TextView translation2Text;
	public TextView translation2Label;
	public ImageView translation2Flag;
	public ImageView translation2Icon;


	/**
	 * Null until the spinner selects a value; getDirection treats null as FRONT_BACK.
	 */
	public Direction direction;

	/**
	 * Create a flashcard view for all direction choices.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

		rootView = (ViewGroup) inflater.inflate(2131492928, parent, false);

		// Every click listener is a CardClickListener on this fragment; the index from 0 to 6 is
		// the only thing that tells them apart.
		rootView.setOnClickListener(new CardClickListener(this, 0));

		// floating action buttons
		fabPrimary = rootView.findViewById(2131296711);
		// Both buttons start gone and are faded in only by showLoadingState.
		fabPrimary.setVisibility(View.GONE);
		fabPrimary.setOnClickListener(new CardClickListener(this, 1));

		fabSecondary = rootView.findViewById(2131296710);
		fabSecondary.setVisibility(View.GONE);
		fabSecondary.setOnClickListener(new CardClickListener(this, 2));

		// find fields and views
		frontLayout = rootView.findViewById(2131296842);
		frontLayout.setOnClickListener(new CardClickListener(this, 3));

		answerLayout = rootView.findViewById(2131296841);
		questionLayout = rootView.findViewById(2131296844);

		title = rootView.findViewById(2131296845);

		mainFormText = rootView.findViewById(2131297745);
		mainFormIcon = rootView.findViewById(2131297748);
		mainFormGroup = rootView.findViewById(2131297702);
		mainFormLabel = rootView.findViewById(2131297701);

		basicsText = rootView.findViewById(2131297689);
		basicsIconFirst = rootView.findViewById(2131297692);
		basicsIconSecond = rootView.findViewById(2131297693);
		basicsTitle = rootView.findViewById(2131297688);
		definitionsText = rootView.findViewById(2131297696);

		translation1Label = rootView.findViewById(2131297761);
		translation1Flag = rootView.findViewById(2131297762);
		translation1Icon = rootView.findViewById(2131297763);
		translation1Text = rootView.findViewById(2131297754);

		translation2Label = rootView.findViewById(2131297756);
		translation2Flag = rootView.findViewById(2131297757);
		translation2Icon = rootView.findViewById(2131297758);
		translation2Text = rootView.findViewById(2131297755);

		exampleText = rootView.findViewById(2131296690);
		translationText = rootView.findViewById(2131296691);
		translationFlag = rootView.findViewById(2131296692);
		translationIcon = rootView.findViewById(2131296693);

		hintText = rootView.findViewById(2131297750);
		noteText = rootView.findViewById(2131297779);
		primaryExampleText = rootView.findViewById(2131297699);

		// setup the spinner to choose the card direction
		Spinner spinner = rootView.findViewById(2131296846);
		setupSpinner(spinner);

		// icon actions
		basicsIconFirst.setOnClickListener(new CardClickListener(this, 5));
		basicsIconSecond.setOnClickListener(new CardClickListener(this, 6));
		mainFormIcon.setOnClickListener(new CardClickListener(this, 4));

		return rootView;
	}

	/**
	 * Update displays for a new word.
	 */
	public final void showCardWord(Word word) {
		// With a word, each section goes to WordDisplayUtils along with its allowed check and
		// word-info preferences. With null, the text views are cleared and the flag, icon and
		// main-form views hidden, leaving an empty card.
		if (word != null) {
			// show word and translation
			WordDisplayUtils.showMainForm(getActivity(), word, isMainFormEnabled(), true,
				UiUtils.isOffline(), mainFormGroup, mainFormText, mainFormLabel, mainFormIcon);
			WordDisplayUtils.showBasics(getActivity(), word, null, isBasicsAllowed(), isBasicsFullAllowed(),
				AppPreferences.containsWordInfo("basics_featured"),
				true, UiUtils.isOffline(), basicsTitle, basicsText, basicsIconFirst, basicsIconSecond);
			WordDisplayUtils.showDefinitions(getActivity(), word, isDefinitionsAllowed(),
				AppPreferences.containsWordInfo("definitions_full"),
				definitionsText);

			// Each translation row passes its locale's translation together with
			// getFallbackTranslation to firstNonBlank. That fallback is null here and a resource
			// string in TranslationCardFragment.
			WordDisplayUtils.showTranslationResult(getActivity(), WordDisplayUtils.firstNonBlank(
				word.getTranslationsString(AppPreferences.getTranslationLocale(), null),
				getFallbackTranslation()), word.getSearchType(), null, AppPreferences.getTranslationLocale(),
				AppPreferences.containsWordInfo("translation_icon"),
				isTranslationAllowed(), isTranslationFullAllowed(),
				AppPreferences.containsWordInfo("translation_featured"),
				translation1Text, translation1Label, translation1Flag, translation1Icon);
			WordDisplayUtils.showTranslationResult(getActivity(), WordDisplayUtils.firstNonBlank(
				word.getTranslationsString(AppPreferences.getTranslation2Locale(), null),
				getFallbackTranslation()), word.getSearchType(), null, AppPreferences.getTranslation2Locale(),
				AppPreferences.containsWordInfo("translation_2_icon"),
				isTranslationAllowed(), isTranslationFullAllowed(),
				AppPreferences.containsWordInfo("translation_2_featured"),
				translation2Text, translation2Label, translation2Flag, translation2Icon);

			// The note view is cleared and the note goes into the hint view instead.
			WordDisplayUtils.setTextOrHide(noteText, null);
			WordDisplayUtils.showNote(hintText, word, isNoteAllowed(), AppPreferences.containsWordInfo("note_full"));

			// showTranslation also gets the example checks and the primary example view, so
			// changing an example check affects both calls.
			WordDisplayUtils.showExample(getActivity(), word, getExampleString(), isExampleAllowed(), isExampleTextAllowed(), isExampleFeaturedAllowed(), primaryExampleText, exampleText);
			WordDisplayUtils.showTranslation(getActivity(), word, getTranslationString(), AppPreferences.getTranslationLocale(), isExampleTranslationAllowed(),
				isExampleTranslationFullAllowed(), isExampleTranslationFeaturedAllowed(),
				isExampleAllowed(), isExampleTextAllowed(), isExampleFeaturedAllowed(),
				primaryExampleText, translationText, translationFlag, translationIcon);
		} else {
			WordDisplayUtils.setTextOrHide(mainFormText, null);
			WordDisplayUtils.setTextOrHide(mainFormLabel, null);
			WordDisplayUtils.setTextOrHide(translation1Text, null);
			WordDisplayUtils.setTextOrHide(translation2Text, null);
			WordDisplayUtils.setTextOrHide(translation1Label, null);
			WordDisplayUtils.setTextOrHide(translation2Label, null);
			WordDisplayUtils.setTextOrHide(definitionsText, null);
			WordDisplayUtils.setTextOrHide(translation1Text, null);
			WordDisplayUtils.setTextOrHide(basicsText, null);
			WordDisplayUtils.setTextOrHide(basicsTitle, null);
			WordDisplayUtils.setTextOrHide(noteText, null);
			WordDisplayUtils.setTextOrHide(hintText, null);
			WordDisplayUtils.setTextOrHide(primaryExampleText, null);
			WordDisplayUtils.setTextOrHide(exampleText, null);
			WordDisplayUtils.setTextOrHide(translationText, null);

			translation1Flag.setVisibility(View.GONE);
			translation1Icon.setVisibility(View.GONE);
			translation2Flag.setVisibility(View.GONE);
			translation2Icon.setVisibility(View.GONE);
			mainFormGroup.setVisibility(View.GONE);
			mainFormIcon.setVisibility(View.GONE);
			basicsIconFirst.setVisibility(View.GONE);
			translationFlag.setVisibility(View.GONE);
			translationIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Overridable display checks. Apart from this one, each default reads a word-info preference
	 * by key, and subclasses replace many of them with direction tests.
	 */
	public boolean isMainFormEnabled() {
		return true;
	}

	public boolean isTranslationAllowed() {
		return AppPreferences.containsWordInfo("translation");
	}

	public boolean isTranslationFullAllowed() {
		return AppPreferences.containsWordInfo("translation_full");
	}

	public boolean isNoteAllowed() {
		return AppPreferences.containsWordInfo("note");
	}

	public boolean isBasicsAllowed() {
		return AppPreferences.containsWordInfo("basics");
	}

	public boolean isBasicsFullAllowed() {
		return AppPreferences.containsWordInfo("basics_full");
	}

	public boolean isExampleAllowed() {
		return AppPreferences.containsWordInfo("example");
	}

	public boolean isExampleFeaturedAllowed() {
		return AppPreferences.containsWordInfo("example_featured");
	}

	public boolean isDefinitionsAllowed() {
		return AppPreferences.containsWordInfo("definitions");
	}
	
	/**
	 * Reads the same key as isExampleAllowed, so by default the two agree; ReverseCardFragment
	 * overrides them separately.
	 */
	public boolean isExampleTextAllowed() {
		return AppPreferences.containsWordInfo("example");
	}

	public boolean isExampleTranslationAllowed() {
		return AppPreferences.containsWordInfo("example_translation");
	}

	public boolean isExampleTranslationFullAllowed() {
		return AppPreferences.containsWordInfo("example_translation_full");
	}

	public boolean isExampleTranslationFeaturedAllowed() {
		return AppPreferences.containsWordInfo("example_translation_featured");
	}

	/**
	 * These string hooks return null by default; subclasses supply resource strings.
	 */
	public String getFallbackTranslation() {
		return null;
	}

	public String getExampleString() {
		return null;
	}

	public String getTranslationString() {
		return null;
	}

	/**
	 * Display style options.
	 */
	static public enum Direction {
		/**
		 * Declaration order sets the spinner's item order, since createAdapter builds it from
		 * values().
		 */
		FRONT_BACK,
		BACK_FRONT
	}

	/**
	 * Called on every showWord to set the title view, so the title follows the current direction;
	 * may return null.
	 */
	public abstract String getCardTitle();

	/**
	 * Hide the question and reveal the answer together with the action buttons.
	 */
	public final void showLoadingState() {
		// rootView and frontLayout stop taking clicks while the answer shows, and showWord turns
		// them back on for the next question.
		answerLayout.setVisibility(View.VISIBLE);

		rootView.setClickable(false);
		frontLayout.setClickable(false);

		WordDisplayUtils.fadeOut(questionLayout);
		WordDisplayUtils.fadeIn(answerLayout);

		// show action-buttons
		WordDisplayUtils.fadeIn(fabSecondary);
		WordDisplayUtils.fadeIn(fabPrimary);
	}

	/**
	 * Show a new word on the question side of the card.
	 */
	@Override
	public final void showWord(Word word, Forms forms) {
		// The answer layout is made INVISIBLE rather than GONE, so it keeps its space while the
		// question side fades in.
		showCardWord(word);
		answerLayout.setVisibility(View.INVISIBLE);

		rootView.setClickable(true);
		frontLayout.setClickable(true);

		// show question and title, hide action-buttons
		WordDisplayUtils.fadeOut(answerLayout);
		WordDisplayUtils.fadeIn(questionLayout);
		title.setText(getCardTitle());
		WordDisplayUtils.fadeOut(fabPrimary);
		WordDisplayUtils.fadeOut(fabSecondary);
	}

	@Override
	public final void updateScore(boolean right) {
		// The current word is read from the view model and redrawn before processNext is called,
		// so the order of these steps matters.
		WordDisplayUtils.fadeOut(fabPrimary);
		WordDisplayUtils.fadeOut(fabSecondary);
		super.updateScore(right);

		Word word = viewModel.getWord();
		Forms forms = viewModel.getForms();
		// show previous result and load next word
		showCardWord(word);
		viewModel.processNext();

	}

	/**
	 * Setup the spinner adapter before it has been added to the Ui.
	 */
	@Override
	public final SpinnerArrayAdapter createAdapter() {
		// Text and drop-down layouts use the same resource, and the items are all Direction values
		// in declaration order.
		return new DirectionAdapter(getContext(), 2131952274, 2131952274,
			2131231165, (Object[]) Direction.values());
	}

	@Override
	public final Object getSelectedItem() {
		// Reports the defaulted direction, so the spinner shows FRONT_BACK before any choice.
		return getDirection();

	}

	@Override
	public final void setSelectedItem(Object item) {
		// Non-Direction items are ignored. Setting a new pair on currentWordForms notifies the
		// live data's observers again with the unchanged word and forms.
		if (item instanceof Direction) {
			direction = (Direction) item;
			GamesViewModel model = viewModel;
			MutableLiveData wordData = model.currentWordForms;
			Word word = model.getWord();
			Forms forms = model.getForms();
			wordData.setValue(new Pair(word, forms));
		}
	}

	public final Direction getDirection() {
		// Mapping null to FRONT_BACK lets every direction check in the subclasses work before the
		// spinner sets a value.
		return direction != null ? direction : Direction.FRONT_BACK;
	}

}
