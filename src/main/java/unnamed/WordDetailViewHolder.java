/*
 * Shows one Word as a detail card inside a RecyclerView. The constructor finds each child view
 * once, attaches click listeners to the basics and translation icons, and, unless the
 * "do_not_show_ellipsis_hint" preference is set, makes truncated text views open a hint dialog.
 * bindWord then fills the header, main form, basics, definitions, usages, two translations, note,
 * phonetics, example and example translation, most of them shown, full or featured according to
 * named flags read at bind time. setAdView puts a banner into the ad container or hides it,
 * independent of the bound word.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import de.lorlevo.app.R;
import de.lorlevo.app.beans.SearchType;
import de.lorlevo.app.beans.Word;
import de.lorlevo.app.views.SelectionTextView;

import java.util.Locale;

public class WordDetailViewHolder extends RecyclerView.ViewHolder {

  /**
   * Context handed to Word and WordDisplayUtils during bindWord; the hint dialog uses the clicked
   * view's context instead.
   */
  public final Activity activity;
  /**
   * Each view field is looked up once in the constructor and reused on every bind, so a layout
   * lacking one of these ids leaves that field null.
   */
  public final SelectionTextView headerTextView;
  public final SelectionTextView basicsTextView;
  public final ViewGroup basicsContainer;
  public final TextView basicsLabel;
  public final ImageView basicsPlayIcon;
  public final SelectionTextView basicsDetailTextView;
  public final ImageView basicsCollapseIcon;
  public final ImageView basicsInfoIcon;
  public final SelectionTextView translationTextView;
  public final SelectionTextView translationDetailTextView;
  public final ImageView translationPlayIcon;
  public final ImageView translationInfoIcon;
  public final SelectionTextView translation2TextView;
  public final SelectionTextView translation2DetailTextView;
  public final ImageView translation2PlayIcon;
  public final ImageView translation2InfoIcon;
  public final SelectionTextView exampleTextView;
  public final SelectionTextView exampleTranslationTextView;
  public final ImageView exampleTranslationPlayIcon;
  public final ImageView exampleTranslationInfoIcon;
  public final SelectionTextView formsTextView;
  public final SelectionTextView noteTextView;
  public final SelectionTextView definitionsTextView;
  public final SelectionTextView usagesTextView;
  public final SelectionTextView phoneticsTextView;
  public final SelectionTextView exampleDetailTextView;
  public final TextView footerLabel;
  public final ViewGroup adContainer;
  /**
   * Last word passed to bindWord, including null.
   */
  public Word word;

  /**
   * itemView must contain the word_detail ids: the constructor calls methods on many of the found
   * views straight away, and a missing one fails with a NullPointerException.
   */
  public WordDetailViewHolder(View itemView, Activity activity) {
    super(itemView);

    this.activity = activity;
    headerTextView = itemView.findViewById(R.id.word_detail_header);
    basicsTextView = itemView.findViewById(R.id.word_detail_basics);
    basicsPlayIcon = itemView.findViewById(R.id.word_detail_basics_play_icon);
    basicsContainer = itemView.findViewById(R.id.word_detail_basics_layout);
    basicsLabel = itemView.findViewById(R.id.word_detail_basics_label);
    basicsDetailTextView = itemView.findViewById(R.id.word_detail_basics_details);
    basicsCollapseIcon = itemView.findViewById(R.id.word_detail_basics_collapse_icon);
    basicsInfoIcon = itemView.findViewById(R.id.word_detail_basics_info_icon);
    translationTextView = itemView.findViewById(R.id.word_detail_translation);
    translationDetailTextView = itemView.findViewById(R.id.word_detail_translation_details);
    translationPlayIcon = itemView.findViewById(R.id.word_detail_translation_play_icon);
    translationInfoIcon = itemView.findViewById(R.id.word_detail_translation_info_icon);
    translation2TextView = itemView.findViewById(R.id.word_detail_translation_2);
    translation2DetailTextView = itemView.findViewById(R.id.word_detail_translation_2_details);
    translation2PlayIcon = itemView.findViewById(R.id.word_detail_translation_2_play_icon);
    translation2InfoIcon = itemView.findViewById(R.id.word_detail_translation_2_info_icon);
    exampleTextView = itemView.findViewById(R.id.word_detail_example);
    exampleTranslationTextView = itemView.findViewById(R.id.word_detail_example_translation);
    exampleTranslationPlayIcon = itemView.findViewById(R.id.word_detail_example_translation_play_icon);
    exampleTranslationInfoIcon = itemView.findViewById(R.id.word_detail_example_translation_info_icon);
    formsTextView = itemView.findViewById(R.id.word_detail_forms);
    noteTextView = itemView.findViewById(R.id.word_detail_note);
    definitionsTextView = itemView.findViewById(R.id.word_detail_definitions);
    usagesTextView = itemView.findViewById(R.id.word_detail_usages);
    phoneticsTextView = itemView.findViewById(R.id.word_detail_phonetics);
    exampleDetailTextView = itemView.findViewById(R.id.word_detail_example_detail);
    footerLabel = itemView.findViewById(R.id.word_detail_footer);
    adContainer = itemView.findViewById(R.id.word_detail_ad_container);

    // Click sounds are switched off for the two basics text views only; the other text views keep
    // the default.
    basicsTextView.setSoundEffectsEnabled(false);
    // WordDetailClickListener receives this holder along with its index, while the translation
    // icons get an IndexedClickListener with an index alone; the example translation icons get no
    // listener here.
    basicsPlayIcon.setOnClickListener(new WordDetailClickListener(this, 0));
    basicsDetailTextView.setSoundEffectsEnabled(false);
    basicsCollapseIcon.setOnClickListener(new WordDetailClickListener(this, 1));

    basicsInfoIcon.setOnClickListener(new WordDetailClickListener(this, 2));
    translationPlayIcon.setOnClickListener(new IndexedClickListener(5));
    translationInfoIcon.setOnClickListener(new IndexedClickListener(4));
    translation2PlayIcon.setOnClickListener(new IndexedClickListener(7));
    translation2InfoIcon.setOnClickListener(new IndexedClickListener(6));

    // Clicking a truncated text shows a hint, unless the user turned that hint off
    if (!AppPreferences.getBooleanPref("do_not_show_ellipsis_hint", false)) {
      // One listener serves every ellipsized view below and captures this holder, which
      // showEllipsisHint forwards to the dialog's positive button; the header gets none.
      View.OnClickListener showInformationListener = v -> showEllipsisHint(this, v);
      basicsTextView.setOnEllipsisClickListener(showInformationListener);
      basicsDetailTextView.setOnEllipsisClickListener(showInformationListener);

      translationTextView.setOnEllipsisClickListener(showInformationListener);
      translationDetailTextView.setOnEllipsisClickListener(showInformationListener);

      translation2TextView.setOnEllipsisClickListener(showInformationListener);
      translation2DetailTextView.setOnEllipsisClickListener(showInformationListener);

      exampleTextView.setOnEllipsisClickListener(showInformationListener);
      exampleTranslationTextView.setOnEllipsisClickListener(showInformationListener);

      formsTextView.setOnEllipsisClickListener(showInformationListener);

      phoneticsTextView.setOnEllipsisClickListener(showInformationListener);

      noteTextView.setOnEllipsisClickListener(showInformationListener);

      usagesTextView.setOnEllipsisClickListener(showInformationListener);

      definitionsTextView.setOnEllipsisClickListener(showInformationListener);

      exampleDetailTextView.setOnEllipsisClickListener(showInformationListener);
    }
  }

  /**
   * The preference is read again at click time, so listeners attached while the hint was enabled
   * show nothing once it has been turned off. Only the positive button's DialogClickListener2 is
   * bound to the holder.
   */
  public static void showEllipsisHint(WordDetailViewHolder holder, View view) {
    if (!AppPreferences.getBooleanPref("do_not_show_ellipsis_hint", false)) {
      new AlertDialog.Builder(view.getContext()).setTitle(2131886831).setMessage(2131887111)
          .setNeutralButton(2131886250, new DialogClickListener(4))
          .setPositiveButton(2131886702, new DialogClickListener2(2, holder)).show();
    }
  }

  /**
   * A flag is on when AppPreferences.containsWordInfo finds its name; bindWord queries base names
   * such as "translation" and suffixed forms ending in "_full", "_featured" or "_icon".
   */
  public boolean isFlagEnabled(String name) {
    return AppPreferences.containsWordInfo(name);
  }

  /**
   * Flags, locales and the offline state are read on every call, so preference changes take effect
   * at the next bind without recreating the holder.
   */
  public final void bindWord(Word word) {
    this.word = word;
    // A null word returns here, after being stored, so none of the views are updated and they keep
    // the previous content.
    if (word == null) return;

    SelectionTextView mainFormTextView = basicsTextView;
    TextView basicsLabelView = basicsLabel;
    ImageView playIcon = basicsPlayIcon;
    Activity context = this.activity;

    String levelName = word.getLevelName(context);
    String properties = word.getProperties(context);

    // The header joins the word's level name and properties, both resolved with the activity as
    // context.
    WordDisplayUtils.setJoinedText(headerTextView, levelName, properties);

    // The offline state is read here for the main form and again before showBasics, so the two
    // sections can disagree if it changes between the calls.
    final boolean offline = UiUtils.isOffline();

    WordDisplayUtils.showMainForm(
        context,
        word,
        true,
        true,
        offline,
        basicsContainer,
        mainFormTextView,
        basicsLabelView,
        playIcon);

    // Basics take their full and featured modes from flags, while parts of speech are always
    // requested.
    boolean basicsFull = isFlagEnabled("basics_full");
    boolean basicsFeatured = isFlagEnabled("basics_featured");
    boolean showPartsOfSpeech = true;
    boolean offlineForBasics = UiUtils.isOffline();

    // formsTextView and the basics detail, collapse and info views are all driven by this one
    // call; the forms view has no flag of its own here.
    WordDisplayUtils.showBasics(context, word, null, true, basicsFull, basicsFeatured, showPartsOfSpeech, offlineForBasics, formsTextView, basicsDetailTextView, basicsCollapseIcon, basicsInfoIcon);

    boolean definitionsFull = isFlagEnabled("definitions_full");
    boolean definitions = isFlagEnabled("definitions");

    WordDisplayUtils.showDefinitions(context, word, definitions, definitionsFull, definitionsTextView);

    boolean usages = isFlagEnabled("usages");
    boolean usage_full = isFlagEnabled("usages_full");
    WordDisplayUtils.showUsages(context, word, usages, usage_full, usagesTextView);

    // The first translation locale is read twice: once to pick the translation text and once as
    // the result locale passed to showTranslationResult.
    Locale translationLocale1 = AppPreferences.getTranslationLocale();
    String result1 = WordDisplayUtils.firstNonBlank(word.getTranslationsString(translationLocale1, null), null);
    SearchType translationSearchType1 = word.getSearchType();
    Locale resultLocale1 = AppPreferences.getTranslationLocale();
    // Four flags with the "translation" prefix control the language icon, visibility, full and
    // featured modes; the second translation below mirrors this with the "translation_2" prefix
    // and getTranslation2Locale.
    boolean showLangIcon1 = isFlagEnabled("translation_icon");
    boolean showResult1 = isFlagEnabled("translation");
    boolean full1 = isFlagEnabled("translation_full");
    boolean featured1 = isFlagEnabled("translation_featured");

    WordDisplayUtils.showTranslationResult(context, result1, translationSearchType1, null,
                                           resultLocale1, showLangIcon1, showResult1, full1, featured1,
                                           translationTextView,
                                           translationDetailTextView,
                                           translationPlayIcon,
                                           translationInfoIcon);

    Locale translationLocale2 = AppPreferences.getTranslation2Locale();
    String result2 = WordDisplayUtils.firstNonBlank(word.getTranslationsString(translationLocale2, null), null);
    SearchType translationSearchType2 = word.getSearchType();
    Locale resultLocale2 = AppPreferences.getTranslation2Locale();
    boolean showLangIcon2 = isFlagEnabled("translation_2_icon");
    boolean showResult2 = isFlagEnabled("translation_2");
    boolean full2 = isFlagEnabled("translation_2_full");
    boolean featured2 = isFlagEnabled("translation_2_featured");

    WordDisplayUtils.showTranslationResult(context, result2, translationSearchType2, null,
                                           resultLocale2, showLangIcon2, showResult2, full2, featured2,
                                           translation2TextView,
                                           translation2DetailTextView,
                                           translation2PlayIcon,
                                           translation2InfoIcon);

    boolean showNote = isFlagEnabled("note");
    boolean noteFull = isFlagEnabled("note_full");
    WordDisplayUtils.showNote(noteTextView, word, showNote, noteFull);

    String phonetics;

    // Phonetics are handled inline: the flag off, null text or whitespace-only text each hide the
    // view with GONE, so it takes no space in the card.
    if (isFlagEnabled("phonetics")) {
      phonetics = word.getPhonetics();
    } else {
      phonetics = null;
    }

    if (phonetics != null && !phonetics.trim().isEmpty()) {
      phoneticsTextView.setVisibility(View.VISIBLE);
      phoneticsTextView.setText(phonetics);
      // The "phonetics_full" flag decides the line mode, and TruncateAt.END puts any ellipsis at
      // the end of the text.
      WordDisplayUtils.applyLineMode(phoneticsTextView, isFlagEnabled("phonetics_full"), TextUtils.TruncateAt.END);
    } else {
      phoneticsTextView.setVisibility(View.GONE);
    }

    boolean showExample = isFlagEnabled("example");
    boolean fullExample = isFlagEnabled("example_full");
    boolean featuredExample = isFlagEnabled("example_featured");

    // exampleDetailTextView is passed to this call and to showTranslation below, so changes to
    // either can affect what it ends up showing.
    WordDisplayUtils.showExample(context, word, null, showExample, fullExample, featuredExample, exampleDetailTextView, exampleTextView);

    // The example translation always uses the first translation locale, never the second.
    Locale exampleLocale = AppPreferences.getTranslationLocale();
    boolean exampleShowLangIcon = isFlagEnabled("example_translation");
    boolean exampleFull = isFlagEnabled("example_translation_full");
    boolean exampleFeatured = isFlagEnabled("example_translation_featured");
    // The "example" flags are read again and passed next to the "example_translation" ones, so
    // showTranslation also sees whether the example itself is shown, full or featured.
    boolean exampleShowResult = isFlagEnabled("example");
    boolean exampleFullResult = isFlagEnabled("example_full");
    boolean exampleFeaturedResult = isFlagEnabled("example_featured");

    WordDisplayUtils.showTranslation(context, word, null,
                                     exampleLocale,
                                     exampleShowLangIcon, exampleFull, exampleFeatured, exampleShowResult,
                                     exampleFullResult, exampleFeaturedResult,
                                     exampleDetailTextView,
                                     exampleTranslationTextView,
                                     exampleTranslationPlayIcon,
                                     exampleTranslationInfoIcon);
  }

  /**
   * removeAllViews runs first, so a banner from an earlier call is always dropped before the new
   * one is added.
   */
  public final void setAdView(AdView bannerView, int height) {
    ViewGroup adContainer = this.adContainer;

    adContainer.removeAllViews();
    adContainer.setMinimumHeight(height);

    if (bannerView != null) {
      // addView throws if bannerView still has a parent, so a banner must be detached from any
      // earlier container before it is passed in; the height set above stays as the minimum.
      adContainer.addView(bannerView);
      adContainer.setVisibility(View.VISIBLE);
    } else {
      // Without a banner, the minimum height set above is reset to 0, so the hidden container
      // reserves no space.
      adContainer.setMinimumHeight(0);
      adContainer.setVisibility(View.GONE);
    }

    adContainer.invalidate();
  }
}
