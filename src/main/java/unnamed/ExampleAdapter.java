/*
 * Builds the example card of a word result list: the example sentences grouped under level
 * headers, each with a volume button and optional rows for one or two translation languages, then
 * a category note, a debug source line and an ad banner. onBindViewHolder rebuilds these views on
 * each bind from the adapter's word and mExamples. It collects category keys in an ordered set
 * that becomes the note. The static factory methods create the header rows, three-column sentence
 * rows, blank spacer columns and icon-marked translation views it adds. Other view types fall back
 * to ResultsAdapter.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import de.lorlevo.app.R;
import de.lorlevo.app.beans.Examples;
import de.lorlevo.app.beans.Genus;
import de.lorlevo.app.beans.Sentence;
import de.lorlevo.app.beans.Word;
import de.lorlevo.app.views.SelectionTextView;

import java.util.Objects;

import java.util.LinkedHashSet;
import java.util.Locale;

/**
 * Fills the example row for word: grouped example sentences, optional translations, a category
 * note, a debug source line and an ad banner.
 */
public final class ExampleAdapter extends ResultsAdapter {
   /**
    * Examples shown in the card, read twice per bind. When null or not holding sentences, no
    * sentence rows or banner are built. The debug source line needs only a non-null value.
    */
   public Examples mExamples;
    public ExampleAdapter(FragmentActivity context, BaseListFragment fragment) {
        super(context, fragment);
    }

    @Override
    public final int getItemCount() {
        // Counts two items only when a word with a non-null type is set; otherwise one.
        if (word != null && word.getType() != null) {
            return 2;
        }
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String note;

        // Only example holders are built here. Every holder, this one included, is then also
        // passed to the superclass bind at the end.
        if (word != null && holder instanceof ExampleViewHolder) {
            ExampleViewHolder exampleHolder = (ExampleViewHolder) holder;
             ExampleAdapter adapter = exampleHolder.adapter;
             FragmentActivity context = adapter.context;
            Word word = this.word;
            Examples examples = mExamples;
            TextView sourceView = exampleHolder.sourceView;

             // Collects category keys in first-seen order without repeats: "-" for parenthesized
             // translations, "*" once sentences were listed, then keys parsed from the word's
             // forms and translations.
             LinkedHashSet catSet = new LinkedHashSet();
            TextView noteView = exampleHolder.noteView;
            // Holders are recycled, so the note, divider and old sentence rows are reset first.
            // Without removeAllViews the rows of the previously bound word would remain.
            noteView.setVisibility(View.GONE);
            View dividerView = exampleHolder.dividerView;
            dividerView.setVisibility(View.GONE);
            ViewGroup layout = exampleHolder.sentencesLayout;
            layout.removeAllViews();
            if (examples != null && examples.isSentences()) {
                // Top header in the word's genus color. The layout was cleared just above, so its
                // child count is zero here and this row gets no top padding.
                LinearLayout commonHeader = newHeaderRow(
                        adapter,
                        context,
                        context == null ? null : context.getText(R.string.common),
                        word.getGenus(),
                        true,
                        layout.getChildCount() > 0
                );
                layout.addView(commonHeader);
                boolean firstEntry = true;
                Integer n = null;

                for (Sentence sentence : examples.sentences) {
                    // A level header is added for the first sentence and whenever n differs from
                    // the previous sentence's, so only runs of equal n share a header. For
                    // example, n values 1, 1, 2, 1 give headers for 1, 2 and 1 again.
                    // Objects.equals lets a null n match a null n.
                    if (firstEntry || !Objects.equals(n, sentence.n)) {
                        n = sentence.n;
                        CharSequence cat = WordStore.getLevelLabel(context, n);
                        LinearLayout headerRow = newHeaderRow(
                                adapter,
                                context,
                                cat,
                                word.getGenus(),
                                false,
                                !firstEntry
                        );
                        layout.addView(headerRow);
                    }

                    String ger = sentence.getExample(false, false, false);
                    // A sentence whose text is null adds no rows, though its header may already be
                    // in place.
                    if (ger != null) {
                        String example = sentence.getExample(false, false, false);
                        SelectionTextView deView = new SelectionTextView(context);
                        deView.setTextLocale(Locale.GERMAN);
                        deView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                        deView.setText(WordDisplayUtils.fromHtml(WordDisplayUtils.toColoredHtml(context, example, false)));
                        deView.setTextAppearance(R.style.TextAppearance_Material3_BodyMedium);
                        deView.setTextColor(WordDisplayUtils.resolveThemeColor(context, com.google.android.material.R.attr.colorOnSurface));
                        String id = sentence.id;
                        String volumeText = sentence.getExample(false, false, false);
                        ImageView volumeView = new ImageView(context);
                        volumeView.setSoundEffectsEnabled(false);
                        volumeView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                        volumeView.setImageDrawable(context.getDrawable(R.drawable.ic_volume_24px));
                        // Tapping the speaker hands 2, the adapter, the sentence id and its text
                        // to the listener.
                        volumeView.setOnClickListener(new OnClickDismissListener(2, adapter, id, volumeText));
                        TextView wayIcon = new TextView(context);
                        wayIcon.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                        wayIcon.setText("»");
                        wayIcon.setTextAppearance(R.style.TextAppearance_Material3_BodyMedium);
                        wayIcon.setTextColor(WordDisplayUtils.resolveThemeColor(context, com.google.android.material.R.attr.colorOnSurface));
                        wayIcon.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        wayIcon.setAlpha(0.5F);
                        // Row layout: faded bold "»" marker, the sentence colored through
                        // toColoredHtml, then the volume button.
                        layout.addView(newSentenceRow(adapter, wayIcon, deView, volumeView));
                        // Each translation gets its own row under the sentence, with an empty
                        // first column so its text lines up with the sentence text after the
                        // marker. A parenthesized translation adds "-", which the set keeps once
                        // however many occur.
                        if (AppPreferences.containsWordInfo("translation")) {
                            for (Object obj : sentence.getTranslations(AppPreferences.getTranslationLanguage())) {
                                String value = (String) obj;
                                TextView enPrefixRow = newEmptyTextView(adapter);
                                SelectionTextView enSentenceView = newTranslationView(
                                        adapter,
                                        context,
                                        AppPreferences.getTranslationLanguage(),
                                       AppPreferences.getTranslationLocale(),
                                        value
                                );
                                layout.addView(newSentenceRow(adapter, enPrefixRow, enSentenceView, newEmptyTextView(adapter)));
                                if (WordDisplayUtils.isWrappedInBalancedPair(value, '(', ')')) {
                                    catSet.add("-");
                                }
                            }
                        }

                        // The second language is skipped when it equals the first, so the same
                        // translations are not listed twice.
                        if (AppPreferences.containsWordInfo("translation_2") && !Objects.equals(AppPreferences.getTranslationLanguage(), AppPreferences.getTranslation2Language())) {
                            for (Object translationObj : sentence.getTranslations(AppPreferences.getTranslation2Language())) {
                                String value = (String) translationObj;
                                TextView secondaryPrefixRow = newEmptyTextView(adapter);
                                SelectionTextView secondaryTranslationView = newTranslationView(
                                        adapter,
                                        context,
                                        AppPreferences.getTranslation2Language(),
                                        AppPreferences.getTranslation2Locale(),
                                        value
                                );
                                layout.addView(newSentenceRow(adapter, secondaryPrefixRow, secondaryTranslationView, newEmptyTextView(adapter)));
                                if (WordDisplayUtils.isWrappedInBalancedPair(value, '(', ')')) {
                                    catSet.add("-");
                                }
                            }
                        }
                    }

                    // Set after every sentence, null text included, so every later header gets top
                    // padding.
                    firstEntry = false;
                }

                // Added whenever the examples hold sentences, even if every sentence text was
                // null.
                catSet.add("*");
            }

            // Word-derived keys follow the sentence markers. The LinkedHashSet keeps this order
            // for describeCategories and drops repeats.
            catSet.addAll(WordStore.parseCategoryKeys(word.getBasicForms()));
            catSet.addAll(WordStore.parseCategoryKeys(word.getTranslationsString(AppPreferences.getTranslationLocale(), null)));
            // An empty set leaves the note hidden, as reset above.
            if (!catSet.isEmpty()) {
                note = WordDisplayUtils.describeCategories(context, catSet);
                noteView.setText(WordDisplayUtils.fromHtml(note));
                noteView.setVisibility(View.VISIBLE);
            }

            sourceView.setVisibility(View.GONE);
            // The debug line needs only non-null examples, not sentences, and shows the source
            // name and time.
            if (examples != null && AppPreferences.isDebugMode()) {
                sourceView.setText("Source: " + WordStore.getSourceName(examples.source) + " | Time: " + examples.getTime());
                sourceView.setVisibility(View.VISIBLE);
            }

             Examples exampless = mExamples;
            ViewGroup bannerContainer = exampleHolder.bannerContainer;
            if (exampless != null && exampless.isSentences()) {
                bannerContainer.removeAllViews();
                 // The same size value 5 goes to both calls, so the reserved minimum height
                 // matches the requested ad. When no ad view comes back, the container is hidden
                 // instead.
                 AdView adViews = AdsHelper.getOrCreateAdView(context, 5);
                bannerContainer.setMinimumHeight(AdsHelper.getAdHeight(context, 5));
                if (adViews != null) {
                    bannerContainer.setVisibility(View.VISIBLE);
                    bannerContainer.addView(adViews);
                } else {
                    bannerContainer.setVisibility(View.GONE);
                }
            } else {
                bannerContainer.setVisibility(View.GONE);
            }
        }


        super.onBindViewHolder(holder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 gets the example layout that onBindViewHolder fills. Any other type is
        // created by ResultsAdapter.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.view_example, parent, false);
            return new ExampleViewHolder(this, view);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

   /**
    * Header row holding one bold label. With base and word colors enabled, masculine, feminine and
    * neuter genus get their signal colors, and any other genus, null included, gets the verb
    * color. With base and colors off it uses the theme primary color. Level headers (base false)
    * use the on-surface color. addPadding adds 8dp on top.
    */
   public static LinearLayout newHeaderRow(
            ExampleAdapter adapter,
            FragmentActivity context,
            CharSequence text,
            Genus genus,
            boolean base,
            boolean addPadding
    ) {
        LinearLayout layout = new LinearLayout(adapter.context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        if (addPadding) {
            layout.setPaddingRelative(0, WordDisplayUtils.dpToPx(adapter.context, 8), 0, 0);
        }

        TextView view = new TextView(adapter.context);
        view.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0F
        ));
        view.setText(text);
        if (base) {
            view.setTextAppearance(R.style.TextAppearance_Lorlevo_Body_Medium);
            if (AppPreferences.isWordColorsEnabled()) {
                if (genus == Genus.MASKULIN) {
                    view.setTextColor(context.getResources().getColor(R.color.color_signal_masculine, null));
                } else if (genus == Genus.FEMININ) {
                    view.setTextColor(context.getResources().getColor(R.color.color_signal_feminine, null));
                } else if (genus == Genus.NEUTRAL) {
                    view.setTextColor(context.getResources().getColor(R.color.color_signal_neuter, null));
                } else {
                    view.setTextColor(context.getResources().getColor(R.color.color_signal_verb, null));
                }
            } else {
                view.setTextColor(WordDisplayUtils.resolveThemeColor(context, com.google.android.material.R.attr.colorPrimary));
            }
        } else {
            view.setTextAppearance(R.style.TextAppearance_Material3_BodyMedium);
            view.setTextColor(WordDisplayUtils.resolveThemeColor(context, com.google.android.material.R.attr.colorOnSurface));
        }

        view.setTypeface(null, Typeface.BOLD);

        view.setPaddingRelative(0, 0, 0, WordDisplayUtils.dpToPx(adapter.context, 2));
        // addView with lp replaces the weighted params set on the label above, so it is laid out
        // at full width and wrap height.
        layout.addView(view, 0, lp);
        return layout;
    }

    /**
     * Three-column row: view1 fixed at 20dp wide, view2 weighted 1 so it takes the leftover width,
     * and view3 at its own size, centered vertically. Layout params the caller set on these views
     * are replaced here.
     */
    public static LinearLayout newSentenceRow(
             ExampleAdapter adapter,
             TextView view1,
             SelectionTextView view2,
             View view3
    ) {
         FragmentActivity context = adapter.context;
         LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        view1.setLayoutParams(new LinearLayout.LayoutParams(
                WordDisplayUtils.dpToPx(context, 20),
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
         LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        rightParams.gravity = Gravity.CENTER_VERTICAL;
        view3.setLayoutParams(rightParams);
         LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        contentParams.weight = 1.0F;
        view2.setLayoutParams(contentParams);
        layout.addView(view1);
        layout.addView(view2);
        layout.addView(view3);
        return layout;
    }

    /**
     * Blank spacer column, used both as the 20dp first column and as the trailing slot of
     * translation rows. Its wrap-content params last only until newSentenceRow sets its own.
     */
    public static TextView newEmptyTextView(ExampleAdapter adapter) {
        TextView view = new TextView(adapter.context);
        view.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        view.setText("");
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        return view;
    }

    /**
     * A translation wrapped in parentheses is shown without them, with the language icon and half
     * opacity. For example, "(hello)" has length 7 and substring(1, 6) gives "hello". Any other
     * translation keeps its text, a flag icon and full opacity. A null locale leaves the view's
     * default text locale.
     */
    public static SelectionTextView newTranslationView(
            ExampleAdapter adapter,
            FragmentActivity context,
            String language,
            Locale locale,
            String sentence
    ) {
         SelectionTextView view = new SelectionTextView(adapter.context);
        if (locale != null) {
            view.setTextLocale(locale);
        }

        view.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        boolean secondary = true;
        if (WordDisplayUtils.isWrappedInBalancedPair(sentence, '(', ')')) {
            secondary = false;
            sentence = sentence.substring(1, sentence.length() - 1);
        }

        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0F
        ));

         SpannableStringBuilder builder = new SpannableStringBuilder();
         Drawable drawable;
        if (!secondary) {
            drawable = WordDisplayUtils.getLanguageDrawable(adapter.context, language);
        } else {
            drawable = WordDisplayUtils.getFlagDrawable(adapter.context, language);
        }

         Spanned html = WordDisplayUtils.fromHtml(WordDisplayUtils.toColoredHtml(adapter.context, sentence, false));
        // The icon goes after the text when the app language is written right to left and before
        // it otherwise, with one space in between. setBounds is required because ImageSpan draws
        // within the drawable's bounds; mode 1 is baseline alignment.
        if (AppPreferences.isAppLanguageRightToLeft()) {
            builder.append(html);
            if (drawable != null) {
                builder.append(" ");
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                builder.append(" ", new android.text.style.ImageSpan(drawable, 1), 0);
            }
        } else {
            // A null drawable adds neither icon nor spacing space, leaving the text alone.
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // Appending with a span attaches the ImageSpan to that single space, so the space
                // is drawn as the icon.
                builder.append(" ", new ImageSpan(drawable, 1), 0);
                builder.append(" ");
            }

            builder.append(html);
        }

        view.setText(builder);
        view.setTextAppearance(R.style.TextAppearance_Material3_BodyMedium);
        view.setTextColor(WordDisplayUtils.resolveThemeColor(context, com.google.android.material.R.attr.colorOnSurface));
        if (!secondary) {
            view.setAlpha(0.5F);
        }

        return view;
    }
}
