/*
 * Holds and fills one list row for a Word. The constructor looks up every child view once and
 * attaches ellipsis-hint listeners unless the user has opted out. It also wires the speaker,
 * basics and translation icons to click listeners. bind then fills the row for each item, reading
 * display flags through isFeatureEnabled and using the query for highlighting. It passes groups of
 * views to WordDisplayUtils helpers. Because RecyclerView reuses holders, wherever bind itself
 * shows or hides a view it sets visibility in both branches, so a previously bound item's state
 * does not carry over.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import de.lorlevo.app.R;

import de.lorlevo.app.beans.SearchType;
import de.lorlevo.app.beans.Word;
import de.lorlevo.app.views.SelectionTextView;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public class WordViewHolder extends RecyclerView.ViewHolder {

        /**
         * Activity used as the Context for the formatting helpers in bind and handed to the
         * speaker and basics click listeners.
         */
        public final FragmentActivity clickHandler;

        /**
         * Same view the superclass stores in its own itemView field; within this class this field
         * hides that one.
         */
        public final View itemView;

        /**
         * Item from the latest bind; null until bind first runs.
         */
        public Word word;

        public final TextView headerText;

        public final SelectionTextView mainText;
        public final ViewGroup mainContainer;
        public final ImageView imageMainSpeaker;

        public final SelectionTextView secondaryText;
        public final ImageView basicsIcon;
        public final ImageView basicsFeaturedIcon;

        public final SelectionTextView translationText;
        public final ImageView translationIcon;
        public final ImageView translationFeaturedIcon;
        public final SelectionTextView translationFullText;

        public final SelectionTextView translation2Text;
        public final ImageView translation2Icon;
        public final ImageView translation2FeaturedIcon;
        public final SelectionTextView translation2FullText;

        public final SelectionTextView exampleSecondaryText;
        public final SelectionTextView exampleTranslationText;
        public final ImageView exampleIcon;
        public final ImageView exampleTranslationIcon;

        public final SelectionTextView basicsText;
        public final SelectionTextView phoneticsText;
        public final SelectionTextView noteText;
        public final SelectionTextView usagesText;
        public final SelectionTextView definitionsText;
        public final SelectionTextView exampleText;

        public final TextView accessTimeText;
        public final SelectionTextView levelPropertiesText;

        public final ImageButton favoriteButton;
        public final ImageButton collectionButton;
        public final View rowView;
        public final View primaryActionView;
        public final View secondaryActionView;
        public ItemEventHandler controller;

        public final TextView categoryText;
        public final TextView debugText;
        public final ViewGroup extraContainer;

        public WordViewHolder(final View itemView, final FragmentActivity clickHandler) {
            super(itemView);

            this.clickHandler = clickHandler;
            this.itemView = itemView;

            // Every id looked up here must exist in the row layout. findViewById returns null for
            // a missing id, and the listener setup below or bind would then throw
            // NullPointerException.
            this.mainText = itemView.findViewById(R.id.text_main);
            this.mainContainer = itemView.findViewById(R.id.container_main);
            this.headerText = itemView.findViewById(R.id.text_header);
            this.imageMainSpeaker = itemView.findViewById(R.id.image_speaker_main);

            this.secondaryText = itemView.findViewById(R.id.text_secondary);
            this.basicsIcon = itemView.findViewById(R.id.image_basics_icon);
            this.basicsFeaturedIcon = itemView.findViewById(R.id.image_basics_featured_icon);

            this.translationText = itemView.findViewById(R.id.text_translation);
            this.translationIcon = itemView.findViewById(R.id.image_translation_icon);
            this.translationFeaturedIcon = itemView.findViewById(R.id.image_translation_featured_icon);
            this.translationFullText = itemView.findViewById(R.id.text_full_translation);

            this.translation2Text = itemView.findViewById(R.id.text_translation_2);
            this.translation2Icon = itemView.findViewById(R.id.image_translation_2_icon);
            this.translation2FeaturedIcon = itemView.findViewById(R.id.image_translation_2_featured_icon);
            this.translation2FullText = itemView.findViewById(R.id.text_full_translation_2);

            this.exampleSecondaryText = itemView.findViewById(R.id.text_example_secondary);
            this.exampleTranslationText = itemView.findViewById(R.id.text_example_translation);
            this.exampleIcon = itemView.findViewById(R.id.image_icon_example);
            this.exampleTranslationIcon = itemView.findViewById(R.id.image_icon_translation);

            this.phoneticsText = itemView.findViewById(R.id.text_phonetics);
            this.basicsText = itemView.findViewById(R.id.text_basics);
            this.noteText = itemView.findViewById(R.id.text_note);
            this.usagesText = itemView.findViewById(R.id.text_usages);
            this.definitionsText = itemView.findViewById(R.id.text_definitions);
            this.exampleText = itemView.findViewById(R.id.text_example);

            this.accessTimeText = itemView.findViewById(R.id.text_time);
            this.levelPropertiesText = itemView.findViewById(R.id.text_level_properties);
            this.favoriteButton = itemView.findViewById(R.id.button_word_favorite);
            this.collectionButton = itemView.findViewById(R.id.button_word_save);
            // The row opens the word; the primary action opens the collection menu and the
            // secondary one the dictionary menu (ItemEventHandler.showItemMenu tells them by id).
            this.rowView = itemView.findViewById(R.id.word_row);
            this.primaryActionView = itemView.findViewById(R.id.word_menu_button);
            this.secondaryActionView = itemView.findViewById(R.id.word_tools_button);
            this.categoryText = itemView.findViewById(R.id.text_categories);
            this.debugText = itemView.findViewById(R.id.text_debug);
            this.extraContainer = itemView.findViewById(R.id.container_extra);

            // The opt-out preference is read once per holder here. A holder built before the user
            // opts out keeps its listeners, which is why showEllipsisHintDialog checks again.
            // levelPropertiesText is the only SelectionTextView left without a listener.
            if (!AppPreferences.getBooleanPref("do_not_show_ellipsis_hint", false)) {
                this.mainText.setOnEllipsisClickListener(v -> showEllipsisHintDialog(this, v));
                this.secondaryText.setOnEllipsisClickListener(v -> showEllipsisHintDialog(this, v));
                this.translationText.setOnEllipsisClickListener(v -> showEllipsisHintDialog(this, v));
                this.translationFullText.setOnEllipsisClickListener(v -> showEllipsisHintDialog(this, v));
                this.translation2Text.setOnEllipsisClickListener(v -> showEllipsisHintDialog(this, v));
                this.translation2FullText.setOnEllipsisClickListener(v -> showEllipsisHintDialog(this, v));

                this.exampleSecondaryText.setOnEllipsisClickListener(v -> showEllipsisHintDialog(this, v));
                this.exampleTranslationText.setOnEllipsisClickListener(v -> showEllipsisHintDialog(this, v));

                this.basicsText.setOnEllipsisClickListener(v -> showEllipsisHintDialog(this, v));
                this.phoneticsText.setOnEllipsisClickListener(v -> showEllipsisHintDialog(this, v));
                this.noteText.setOnEllipsisClickListener(v -> showEllipsisHintDialog(this, v));
                this.usagesText.setOnEllipsisClickListener(v -> showEllipsisHintDialog(this, v));
                this.definitionsText.setOnEllipsisClickListener(v -> showEllipsisHintDialog(this, v));
                this.exampleText.setOnEllipsisClickListener(v -> showEllipsisHintDialog(this, v));
            }

            // The speaker icon uses mode 0 and both basics icons share mode 1, each with its own
            // listener instance referring back to this holder.
            this.imageMainSpeaker.setOnClickListener(new FormsClickListener(this, clickHandler, 0));
            this.basicsIcon.setOnClickListener(new FormsClickListener(this, clickHandler, 1));
            this.basicsFeaturedIcon.setOnClickListener(new FormsClickListener(this, clickHandler, 1));

            // The four translation icons get distinct indexes from 0 to 3. The featured and plain
            // icons of the first translation take 2 and 3, and those of the second take 0 and 1.
            this.translationFeaturedIcon.setOnClickListener(new IndexedClickListener(2));
            this.translationIcon.setOnClickListener(new IndexedClickListener(3));
            this.translation2FeaturedIcon.setOnClickListener(new IndexedClickListener(0));
            this.translation2Icon.setOnClickListener(new IndexedClickListener(1));
        }

        /**
         * Re-reads the opt-out flag at click time, so listeners attached before an opt-out show
         * nothing afterwards. The neutral button only closes the dialog; the positive one also
         * stores the opt-out.
         */
        public static void showEllipsisHintDialog(final WordViewHolder holder, final View view) {
            if (!AppPreferences.getBooleanPref("do_not_show_ellipsis_hint", false)) {
                new AlertDialog.Builder(view.getContext())
                        .setTitle(R.string.dialog_information_title)
                        .setMessage(R.string.text_open_full)
                        .setNeutralButton(R.string.ok, (dialog, which) -> {})
                        .setPositiveButton(R.string.do_not_show_again, (dialog, which) -> {
                            AppPreferences.setDoNotShowEllipsisHint();
                        })
                        .show();
            }
        }

        /**
         * Delegates to WordDisplayUtils.describeCategories; bind passes the result through
         * fromHtml before showing it.
         */
        public String formatSet(final Context context, final TreeSet<String> set) {
            return WordDisplayUtils.describeCategories(context, set);
        }

        /**
         * Clearing the container first keeps a recycled row from showing a previous item's view.
         * minHeight takes effect only with a non-null view: setExtraView(null, 120) resets the
         * minimum to 0 and hides the container.
         */
        public final void setExtraView(View view, final int minHeight) {
            this.extraContainer.removeAllViews();
            this.extraContainer.setMinimumHeight(minHeight);
            if (view != null) {
                this.extraContainer.addView(view);
                this.extraContainer.setVisibility(View.VISIBLE);
            } else {
                this.extraContainer.setMinimumHeight(0);
                this.extraContainer.setVisibility(View.GONE);
            }
            this.extraContainer.invalidate();
        }

        public void setBackgroundResource(final int id) {
            this.itemView.setBackgroundResource(id);
        }

        public final void bind(final Word word, final String query, final boolean isNewItem, final boolean showAccessTime) {
            this.word = word;

            String html = word.getMain();

            // The main text is highlighted only when the highlight flag is on and the search type
            // belongs to one of two groups. EQ, SW, REQ and RSW call highlightMatch with false,
            // and their X variants call it with true. Each whitespace-separated query token is
            // applied in turn to the already highlighted html, so "big dog" makes two passes.
            final SearchType searchType = word.getSearchType();
            if (isFeatureEnabled("highlight")
                    && (searchType == SearchType.EQ || searchType == SearchType.SW || searchType == SearchType.REQ|| searchType == SearchType.RSW)) {
                if (query != null) {
                    for (String token : query.split("\\s+")) {
                        html = WordDisplayUtils.highlightMatch(html, token, false);
                    }
                }
                this.mainText.setWorkAroundBackgroundColorBug(true);
                // The html then goes through toColoredHtml and fromHtml before reaching the view.
                this.mainText.setText(WordDisplayUtils.fromHtml(WordDisplayUtils.toColoredHtml(this.clickHandler, html, false)));
            } else if (isFeatureEnabled("highlight")
                    && (searchType == SearchType.EQX || searchType == SearchType.SWX || searchType == SearchType.REQX || searchType == SearchType.RSWX)) {
                if (query != null) {
                    for (String token : query.split("\\s+")) {
                        html = WordDisplayUtils.highlightMatch(html, token, true);
                    }
                }
                this.mainText.setWorkAroundBackgroundColorBug(true);
                this.mainText.setText(WordDisplayUtils.fromHtml(WordDisplayUtils.toColoredHtml(this.clickHandler, html, false)));
            } else {
                // The workaround is switched off explicitly so a recycled view does not keep it
                // from a highlighted item.
                this.mainText.setWorkAroundBackgroundColorBug(false);
                this.mainText.setText(WordDisplayUtils.fromHtml(WordDisplayUtils.toColoredHtml(this.clickHandler, html, false)));
            }

            // The speaker icon is shown only when UiUtils.isOffline returns true.
            if (UiUtils.isOffline()) {
                this.imageMainSpeaker.setVisibility(View.VISIBLE);
            } else {
                this.imageMainSpeaker.setVisibility(View.GONE);
            }

            // An empty title hides the header. The old text stays in the hidden view until a later
            // bind has a title to replace it.
            final String headerTextString = WordStore.formatWordTitle(this.clickHandler, word);
            if (headerTextString.isEmpty()) {
                this.headerText.setVisibility(View.GONE);
            } else {
                this.headerText.setVisibility(View.VISIBLE);
                this.headerText.setText(headerTextString);
            }

            // Debug mode shows a one-line dump of the word's id, source, time, search type and
            // ranking fields.
            if (AppPreferences.isDebugMode()) {
                this.debugText.setVisibility(View.VISIBLE);
                this.debugText.setText(
                        "Id: " + word.getId()
                        + " | " + "Source: " + WordStore.getSourceName(word.getSource())
                        + " | " + "Time: " + word.getTime()
                        + " | " + "Search Type: " + word.getSearchType()
                        + " | " + "Order: " + word.getOrderKey()
                        + " | " + "Sort: " + word.getSortKey()
                        + " | " + "Score: " + word.getScore()
                        + " | " + "Success: " + word.getSuccess()
                );
            } else {
                this.debugText.setVisibility(View.GONE);
            }

            // The two translation passes differ only in locale, flag keys and target views. Each
            // translation string goes through firstNonBlank with null as the fallback before
            // WordDisplayUtils decides what to show.
            WordDisplayUtils.showTranslationResult(this.clickHandler,
                    WordDisplayUtils.firstNonBlank(word.getTranslationsString(AppPreferences.getTranslationLocale(), query), null),
                    word.getSearchType(), query,
                    AppPreferences.getTranslationLocale(),
                    isFeatureEnabled("translation_icon"),
                    isFeatureEnabled("translation"),
                    isFeatureEnabled("translation_full"),
                    isFeatureEnabled("translation_featured"),
                    this.translationText, this.translationFullText, this.translationIcon, this.translationFeaturedIcon);

            WordDisplayUtils.showTranslationResult(this.clickHandler,
                    WordDisplayUtils.firstNonBlank(word.getTranslationsString(AppPreferences.getTranslation2Locale(), query), null),
                    word.getSearchType(), query,
                    AppPreferences.getTranslation2Locale(),
                    isFeatureEnabled("translation_2_icon"),
                    isFeatureEnabled("translation_2"),
                    isFeatureEnabled("translation_2_full"),
                    isFeatureEnabled("translation_2_featured"),
                    this.translation2Text, this.translation2FullText, this.translation2Icon, this.translation2FeaturedIcon);

            // Basics write into both basicsText and secondaryText, and the offline state is passed
            // along.
            WordDisplayUtils.showBasics(this.clickHandler,
                    word, query,
                    isFeatureEnabled("basics"),
                    isFeatureEnabled("basics_full"),
                    isFeatureEnabled("basics_featured"),
                    true, UiUtils.isOffline(),
                    this.basicsText, this.secondaryText, this.basicsIcon, this.basicsFeaturedIcon);

            WordDisplayUtils.showUsages(this.clickHandler,
                    word,
                    isFeatureEnabled("usages"),
                    isFeatureEnabled("usages_full"),
                    this.usagesText);

            WordDisplayUtils.showExample(this.clickHandler, word, null,
                    isFeatureEnabled("example"),
                    isFeatureEnabled("example_full"),
                    isFeatureEnabled("example_featured"),
                    this.exampleText, this.exampleSecondaryText);

            // The example translation receives the three example flags and exampleText alongside
            // its own three flags and views.
            WordDisplayUtils.showTranslation(this.clickHandler,
                    word, null, AppPreferences.getTranslationLocale(),
                    isFeatureEnabled("example_translation"),
                    isFeatureEnabled("example_translation_full"),
                    isFeatureEnabled("example_translation_featured"),
                    isFeatureEnabled("example"),
                    isFeatureEnabled("example_full"),
                    isFeatureEnabled("example_featured"),
                    this.exampleText, this.exampleTranslationText, this.exampleIcon, this.exampleTranslationIcon);

            // The note is shown only when the note flag is on and its text is non-blank; a
            // whitespace-only note is hidden.
            final String note = isFeatureEnabled("note") ? word.getNote() : null;
            final SearchType noteSearchType = word.getSearchType();
            if (note != null && !note.trim().isEmpty()) {
                this.noteText.setVisibility(View.VISIBLE);
                if (isFeatureEnabled("highlight")) {
                    String htmlNote = note;
                    // Hashtags from the query are highlighted with a # prefix whatever the search
                    // type. Plain query terms are highlighted only when the word has no search
                    // type.
                    final Set<String> tags = WordStore.extractHashtags(query);
                    if (!tags.isEmpty()) {
                        for (String htmlTag : tags) {
                            htmlNote = WordDisplayUtils.highlightMatch(htmlNote, "#" + htmlTag, true);
                        }
                    }
                    if (noteSearchType == null) {
                        final Set<String> searchTerms;
                        final String strippedQuery = WordStore.stripHashtags(query);
                        if (strippedQuery != null && !strippedQuery.trim().isEmpty()) {
                            // Splitting on single whitespace and collecting into a set highlights
                            // each distinct term once. For example, a stripped query of "go go"
                            // gives a single pass for "go".
                            String[] terms = strippedQuery.split("\\s");
                            searchTerms = new HashSet<>(Arrays.asList(terms));
                        } else {
                            searchTerms = Collections.emptySet();
                        }
                        if (!searchTerms.isEmpty()) {
                            for (String htmlTag : searchTerms) {
                                htmlNote = WordDisplayUtils.highlightMatch(htmlNote, htmlTag, true);
                            }
                        }
                    }
                    this.noteText.setText(WordDisplayUtils.fromHtml(WordDisplayUtils.toColoredHtml(this.clickHandler, htmlNote, false)));
                } else {
                    // Without the highlight flag the note is set as plain text rather than parsed
                    // as HTML.
                    this.noteText.setText(note);
                }
            } else {
                this.noteText.setVisibility(View.GONE);
            }

            final String phonetics = isFeatureEnabled("phonetics") ? word.getPhonetics() : null;
            if (phonetics == null || phonetics.trim().isEmpty()) {
                this.phoneticsText.setVisibility(View.GONE);
            } else {
                this.phoneticsText.setVisibility(View.VISIBLE);
                this.phoneticsText.setText(phonetics);
                WordDisplayUtils.applyLineMode(this.phoneticsText, isFeatureEnabled("phonetics_full"), TextUtils.TruncateAt.END);
            }

            final String definitions = isFeatureEnabled("definitions") ? word.getDefinitions() : null;
            // Definitions are checked only for null or empty, not trimmed like note and phonetics,
            // so whitespace-only definitions are shown. They are parsed as HTML.
            if (definitions == null || definitions.isEmpty()) {
                this.definitionsText.setVisibility(View.GONE);
            } else {
                this.definitionsText.setVisibility(View.VISIBLE);
                this.definitionsText.setText(WordDisplayUtils.fromHtml(definitions));
                WordDisplayUtils.applyLineMode(this.definitionsText, isFeatureEnabled("definitions_full"), TextUtils.TruncateAt.END);
            }

            // Each part is null when its flag is off, and setJoinedText combines whatever remains.
            final String levelText = isFeatureEnabled("level") ? word.getLevelName(this.clickHandler) : null;
            final String propertiesText = isFeatureEnabled("properties") ? word.getProperties(this.clickHandler) : null;
            WordDisplayUtils.setJoinedText(this.levelPropertiesText, levelText, propertiesText);

            // A null or zero access time hides the field and clears its text. Otherwise the field
            // shows a relative time at minute resolution, such as 5 minutes ago for an access
            // 300,000 ms before now.
            final Long accessTime = showAccessTime ? word.getAccessTime() : null;
            if (accessTime == null || accessTime == 0) {
                this.accessTimeText.setVisibility(View.GONE);
                this.accessTimeText.setText(null);
            } else {
                this.accessTimeText.setVisibility(View.VISIBLE);
                this.accessTimeText.setText(DateUtils.getRelativeTimeSpanString(accessTime, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString());
            }

            // Both bitmasks go unchanged to showCategoryBadges, which draws into mainContainer.
            final Integer collectionBitMask = word.getCollections();
            final Integer scoreBitMask = word.getScore();
            WordDisplayUtils.showCategoryBadges(this.mainContainer, collectionBitMask, scoreBitMask);

            // New items get the active background drawable and others the inactive one, so every
            // bind resets the background.
            if (isNewItem) {
                setBackgroundResource(R.drawable.borderless_button_setter_active);
            } else {
                setBackgroundResource(R.drawable.borderless_button_setter_inactive);
            }

            // Categories come from the main text plus the four basics and the first-locale
            // translation string, each passed as null when its flag is off. An empty result hides
            // the category line.
            final boolean showBasics = isFeatureEnabled("basics");
            final TreeSet<String> categories = WordStore.parseCategoryKeys(
                    word.getMain(),
                    showBasics ? word.getBasic1() : null,
                    showBasics ? word.getBasic2() : null,
                    showBasics ? word.getBasic3() : null,
                    showBasics ? word.getBasic4() : null,
                    isFeatureEnabled("translation") ? word.getTranslationsString(AppPreferences.getTranslationLocale(), query) : null
            );

            if (categories.isEmpty()) {
                this.categoryText.setVisibility(View.GONE);
            } else {
                this.categoryText.setVisibility(View.VISIBLE);
                this.categoryText.setText(WordDisplayUtils.fromHtml(formatSet(clickHandler, categories)));
            }
        }

        /**
         * Each call reads AppPreferences anew, so a changed flag takes effect on the next bind, at
         * the cost of many lookups per row.
         */
        public boolean isFeatureEnabled(final String key) {
            return AppPreferences.containsWordInfo(key);
        }

}
