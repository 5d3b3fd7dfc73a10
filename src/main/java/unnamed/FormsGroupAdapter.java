/*
 * Shows the inflected forms of one word as a list of pages in a RecyclerView. Each page holds a
 * label, a flex layout of forms tables, a category text, an optional debug line and, on one kind
 * of page, an ad. getItemCount and getGroupType turn the word's type and an adapter position into
 * a FormsGroupType. onBindViewHolder uses that group type to choose which tables and text keys to
 * build for the page. Built tables and rendered text are kept in two maps keyed by group type, so
 * a later bind of the same group reuses them instead of building them again. Holders of view type
 * 1 are created and filled here, and every holder is then passed on to the base adapter's bind.
 */
package unnamed;

import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.ads.AdView;

import de.lorlevo.app.R;

import de.lorlevo.app.beans.Adjective;
import de.lorlevo.app.beans.AdjectiveForms;
import de.lorlevo.app.beans.Conoun;
import de.lorlevo.app.beans.ConounForms;
import de.lorlevo.app.beans.Forms;
import de.lorlevo.app.beans.FormsType;
import de.lorlevo.app.beans.Genus;
import de.lorlevo.app.beans.Noun;
import de.lorlevo.app.beans.NounForms;
import de.lorlevo.app.beans.Verb;
import de.lorlevo.app.beans.VerbForms;
import de.lorlevo.app.beans.Word;
import de.lorlevo.app.beans.WordType;
import de.lorlevo.app.words.FormsGroupType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Extends ResultsAdapter and reads word, context and inflater from it. The forms to show are set
 * through the public forms field. Both cache maps must be assigned before the first bind, because
 * nothing in this class creates them and bind calls containsKey on each.
 */
public final class FormsGroupAdapter extends ResultsAdapter {

    /**
     * Forms tables already built, keyed by group type. The key carries no word, so when word or
     * forms change this map must be cleared too, or the previous word's tables come back. The
     * empty-list fallbacks and the verb OVERVIEW tables are never stored here, so they are worked
     * out again on each bind.
     */
    public HashMap<FormsGroupType, List<ViewGroup>> groupCache;
    /**
     * Rendered category text per group type. Unlike groupCache, every computed text is stored,
     * including one built from an empty key set, so each group's text is derived at most once
     * until the map is cleared.
     */
    public HashMap<FormsGroupType, Spanned> textCache;
    /**
     * Forms of the current word. Bind checks its runtime subclass (VerbForms, NounForms,
     * ConounForms, AdjectiveForms) against the word type before any cast. A null value leaves a
     * page with nothing cached without tables, label, debug line or ad.
     */
    public Forms forms;

    /**
     * Passes both arguments to the base adapter and sets nothing else, so forms, groupCache and
     * textCache stay null until they are assigned from outside.
     */
    public FormsGroupAdapter(FragmentActivity context, BaseListFragment fragment) {
        super(context, fragment);
    }

    @Override
    public int getItemCount() {
        // Starts at one and adds the number of group pages for the word's type. For example, a
        // verb gives 1 + 5 = 6, an adjective 1 + 4 = 5, and a noun, article, pronoun or any other
        // typed word 1 + 1 = 2. A null word, or a word with a null type, stays at 1. The verb and
        // adjective totals must cover the highest indices getGroupType maps, 5 and 4.
        int groups = 1;
        if (word != null && word.getType() == WordType.VERB) {
            groups += 5;
        } else if (word != null && word.getType() == WordType.NOUN) {
            groups += 1;
        } else if (word != null && word.getType() == WordType.ADJECTIVE) {
            groups += 4;
        } else if ((word != null && word.getType() == WordType.ARTICLE) || (word != null && word.getType() == WordType.PRONOUN)) {
            groups += 1;
        } else if (word != null && word.getType() != null) {
            groups += 1;
        }
        return groups;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder vh, int i) {
        // Only holders made by onCreateViewHolder for view type 1 are filled here. Any other
        // holder goes straight to the base adapter's bind at the end.
        if (vh instanceof FormsViewHolder) {
            FormsViewHolder holder = (FormsViewHolder) vh;
            // The holder carries the adapter that created it, and context and both caches are read
            // through that reference, while word and forms are read from this adapter. For holders
            // created by this adapter, both refer to the same object.
            FormsGroupAdapter adapter = holder.adapter;
            FragmentActivity context = adapter.context;
            // This reads the field before the local word below shadows it, so bind needs a
            // non-null word even though getItemCount tolerates null.
            WordType wordType = word.getType();
            Word word = this.word;
            // Uses the same position-to-group mapping as getItemCount. For a noun, positions 0 and
            // 1 both give OVERVIEW, so they share one cache entry for tables and one for text.
            FormsGroupType groupType = getGroupType(i);
            Forms forms = this.forms;

            TextView debugTextView = holder.debugView;
            TextView textView = holder.translationView;
            FlexboxLayout flexLayout = holder.flexLayout;
            TextView label = holder.labelView;

            // label row for each section
            label.setVisibility(View.GONE);
            // The label starts hidden and is shown only when the group type and one presence check
            // on forms both match. OVERVIEW has no branch, so its label always stays hidden. For
            // example, an INDICATIVE page shows its title only when forms reports
            // SUBJUNCTIVE_PAST.
            if (groupType == FormsGroupType.INDICATIVE && forms != null && forms.isForms(FormsType.SUBJUNCTIVE_PAST)) {
                label.setText(R.string.word_details_label_indicative_title);
                label.setVisibility(View.VISIBLE);
            } else if (groupType == FormsGroupType.SUBJUNCTIVE && forms != null && forms.isForms(FormsType.INDICATIVE_FUTURE_PERFECT)) {
                label.setText(R.string.word_details_label_subjunctive_title);
                label.setVisibility(View.VISIBLE);
            } else if (groupType == FormsGroupType.IMPERATIVE && forms != null && forms.isForms(FormsType.IMPERATIVE_PRESENT)) {
                label.setText(R.string.word_details_label_imperative_title);
                label.setVisibility(View.VISIBLE);
            } else if (groupType == FormsGroupType.INFINITE && forms != null && forms.isForms(FormsType.INFINITES)) {
                label.setText(R.string.word_details_label_infinite_title);
                label.setVisibility(View.VISIBLE);
            } else if (groupType == FormsGroupType.WEAK && forms != null && forms.isForms(FormsType.SINGULAR_MASCULINE_WEAK)) {
                label.setText(R.string.word_details_label_weak);
                label.setVisibility(View.VISIBLE);
            } else if (groupType == FormsGroupType.MIXED && forms != null && forms.isForms(FormsType.SINGULAR_MASCULINE_MIXED)) {
                label.setText(R.string.word_details_label_mixed);
                label.setVisibility(View.VISIBLE);
            } else if (groupType == FormsGroupType.PREDICATIVE && forms != null && forms.isForms(FormsType.SINGULAR_PREDICATIVE)) {
                label.setText(R.string.word_details_label_predicative);
                label.setVisibility(View.VISIBLE);
            }
            // The color follows the word's genus on every page type, including verb and adjective
            // pages. With the preference off, setTextColor is not called at all, so the label
            // keeps whatever color the view already has.
            if (AppPreferences.isWordColorsEnabled()) {
                if (word.getGenus() == Genus.MASKULIN) {
                    label.setTextColor(label.getResources().getColor(R.color.word_details_masculine, null));
                } else if (word.getGenus() == Genus.FEMININ) {
                    label.setTextColor(label.getResources().getColor(R.color.word_details_feminine, null));
                } else if (word.getGenus() == Genus.NEUTRAL) {
                    label.setTextColor(label.getResources().getColor(R.color.word_details_neutral, null));
                } else {
                    // A null genus, or any genus other than the three above, falls back to the
                    // word_details_label color.
                    label.setTextColor(label.getResources().getColor(R.color.word_details_label, null));
                }
            }

            // table rows in flex layout
            flexLayout.removeAllViews();  // reset (view holder is reused!)
            // The layout stays hidden until at least one table has been attached, so a page
            // without tables takes no space.
            flexLayout.setVisibility(View.GONE);

            // fill with forms
            List<ViewGroup> items;
            // A cache hit skips every branch below, whatever the current word type or forms are,
            // because the key is the group type alone.
            if (adapter.groupCache.containsKey(groupType)) {
                items = adapter.groupCache.get(groupType);
            } else if (wordType == WordType.VERB && forms instanceof VerbForms) {
                Verb verb = (Verb) word;
                VerbForms verbForms = (VerbForms) forms;

                // These are the row labels for the person rows, and an unpersonal verb swaps in
                // the persons_unpersonal array. The imperative and infinite tables pass null for
                // this argument instead.
                String[] personsLabels = context.getResources().getStringArray(R.array.persons);
                if (verb != null && verb.isUnpersonal()) {
                    personsLabels = context.getResources().getStringArray(R.array.persons_unpersonal);
                }

                items = new ArrayList<>();

                // OVERVIEW collects one table for each of the indicative present and past, the
                // imperative, the subjunctive present and past, and the infinite forms, six in
                // all. It passes true as the seventh argument, where every detailed verb group
                // passes false. Its list is never put into groupCache, so these six tables are
                // built again on every bind of a verb OVERVIEW page.
                if (groupType == FormsGroupType.OVERVIEW && verbForms.isForms(FormsType.SUBJUNCTIVE_PAST)) {
                    items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), verbForms, FormsType.INDICATIVE_PRESENT, WordDisplayUtils.getGermanString(context, R.string.indicative_present), null, true, null, personsLabels));
                    items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), verbForms, FormsType.INDICATIVE_PAST, WordDisplayUtils.getGermanString(context, R.string.indicative_past), null, true, null, personsLabels));
                    items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), verbForms, FormsType.IMPERATIVE_PRESENT, WordDisplayUtils.getGermanString(context, R.string.imperative_present), null, true, null, null));
                    items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), verbForms, FormsType.SUBJUNCTIVE_PRESENT, WordDisplayUtils.getGermanString(context, R.string.subjunctive_present), null, true, null, personsLabels));
                    items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), verbForms, FormsType.SUBJUNCTIVE_PAST, WordDisplayUtils.getGermanString(context, R.string.subjunctive_past), null, true, null, personsLabels));
                    items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), verbForms, FormsType.INFINITES, WordDisplayUtils.getGermanString(context, R.string.infinite_form), null, true, null, null));
                } else if (groupType == FormsGroupType.INDICATIVE && verbForms.isForms(FormsType.INDICATIVE_FUTURE_PERFECT)) {
                    items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), verbForms, FormsType.INDICATIVE_PRESENT, WordDisplayUtils.getGermanString(context, R.string.indicative_present), null, false, null, personsLabels));
                    items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), verbForms, FormsType.INDICATIVE_PAST, WordDisplayUtils.getGermanString(context, R.string.indicative_past), null, false, null, personsLabels));
                    items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), verbForms, FormsType.INDICATIVE_PRESENT_PERFECT, WordDisplayUtils.getGermanString(context, R.string.indicative_present_perfect), null, false, null, personsLabels));
                    items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), verbForms, FormsType.INDICATIVE_PAST_PERFECT, WordDisplayUtils.getGermanString(context, R.string.indicative_past_perfect), null, false, null, personsLabels));
                    items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), verbForms, FormsType.INDICATIVE_SIMPLE_FUTURE, WordDisplayUtils.getGermanString(context, R.string.indicative_simple_future), null, false, null, personsLabels));
                    items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), verbForms, FormsType.INDICATIVE_FUTURE_PERFECT, WordDisplayUtils.getGermanString(context, R.string.indicative_future_perfect), null, false, null, personsLabels));
                    // Detailed verb groups are cached, unlike OVERVIEW, so each is built once
                    // until groupCache is cleared.
                    adapter.groupCache.put(groupType, items);
                } else if (groupType == FormsGroupType.SUBJUNCTIVE && verbForms.isForms(FormsType.CONDITIONAL_PAST_PERFECT)) {
                    items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), verbForms, FormsType.SUBJUNCTIVE_PRESENT, WordDisplayUtils.getGermanString(context, R.string.subjunctive_present), null, false, null, personsLabels));
                    items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), verbForms, FormsType.SUBJUNCTIVE_PAST, WordDisplayUtils.getGermanString(context, R.string.subjunctive_past), null, false, null, personsLabels));
                    items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), verbForms, FormsType.SUBJUNCTIVE_PRESENT_PERFECT, WordDisplayUtils.getGermanString(context, R.string.indicative_present_perfect), null, false, null, personsLabels));
                    items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), verbForms, FormsType.SUBJUNCTIVE_PAST_PERFECT, WordDisplayUtils.getGermanString(context, R.string.indicative_past_perfect), null, false, null, personsLabels));
                    items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), verbForms, FormsType.SUBJUNCTIVE_SIMPLE_FUTURE, WordDisplayUtils.getGermanString(context, R.string.indicative_simple_future), null, false, null, personsLabels));
                    items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), verbForms, FormsType.SUBJUNCTIVE_FUTURE_PERFECT, WordDisplayUtils.getGermanString(context, R.string.indicative_future_perfect), null, false, null, personsLabels));
                    items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), verbForms, FormsType.CONDITIONAL_PAST, WordDisplayUtils.getGermanString(context, R.string.conditional_past), null, false, null, personsLabels));
                    items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), verbForms, FormsType.CONDITIONAL_PAST_PERFECT, WordDisplayUtils.getGermanString(context, R.string.conditional_past_perfect), null, false, null, personsLabels));
                    adapter.groupCache.put(groupType, items);
                } else if (groupType == FormsGroupType.IMPERATIVE && verbForms.isForms(FormsType.IMPERATIVE_PRESENT)) {
                    items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), verbForms, FormsType.IMPERATIVE_PRESENT, WordDisplayUtils.getGermanString(context, R.string.indicative_present), null, false, null, null));
                    adapter.groupCache.put(groupType, items);
                } else if (groupType == FormsGroupType.INFINITE && verbForms.isForms(FormsType.INFINITES)) {
                    items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), verbForms, FormsType.INFINITIVE_PRESENT, WordDisplayUtils.getGermanString(context, R.string.infinitive_present), null, false, null, null));
                    items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), verbForms, FormsType.INFINITIVE_PERFECT, WordDisplayUtils.getGermanString(context, R.string.infinitive_perfect), null, false, null, null));
                    items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), verbForms, FormsType.PARTICIPLE_PRESENT, WordDisplayUtils.getGermanString(context, R.string.participle_present), null, false, null, null));
                    items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), verbForms, FormsType.PARTICIPLE_PERFECT, WordDisplayUtils.getGermanString(context, R.string.participle_perfect), null, false, null, null));
                    adapter.groupCache.put(groupType, items);
                } else {
                    // Reached when no verb group matches or its presence check fails. The empty
                    // list is not cached, so the checks run again on the next bind.
                    items = Collections.emptyList();
                }
            } else if (wordType == WordType.NOUN && forms instanceof NounForms) {
                Noun noun = (Noun) word;
                NounForms nounForms = (NounForms) forms;
                // isForms() without an argument gates the whole noun page. When it returns false
                // nothing is cached and the page shows no tables.
                if (!nounForms.isForms()) {
                    items = Collections.emptyList();
                } else {
                    // Article rows follow the noun's genus. With any other genus, articles stays
                    // null and is passed as null to the four singular tables, while the plural
                    // tables always use articles_plural.
                    String[] articles = null;
                    if (noun.getGenus() == Genus.FEMININ) {
                        articles = context.getResources().getStringArray(R.array.articles_feminine);
                    } else if (noun.getGenus() == Genus.MASKULIN) {
                        articles = context.getResources().getStringArray(R.array.articles_masculine);
                    } else if (noun.getGenus() == Genus.NEUTRAL) {
                        articles = context.getResources().getStringArray(R.array.articles_neuter);
                    }

                    items = new ArrayList<>();
                    // singular
                    boolean personsWithoutArticles = true;
                    if (nounForms.isForms(FormsType.SINGULAR)) {
                        // The first table of the block passes the labels directly rather than
                        // through the flag, so the flag can be cleared before the call.
                        personsWithoutArticles = false;
                        items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), nounForms, FormsType.SINGULAR, WordDisplayUtils.getGermanString(context, R.string.nominative_singular), noun.getGenus(), true, context.getResources().getStringArray(R.array.persons_without_article), articles));
                    }
                    if (nounForms.isForms(FormsType.SINGULAR_OPTION)) {
                        items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), nounForms, FormsType.SINGULAR_OPTION, WordDisplayUtils.getGermanString(context, R.string.nominative_singular), noun.getGenus(), true, personsWithoutArticles ? context.getResources().getStringArray(R.array.persons_without_article) : null, articles));
                        personsWithoutArticles = false;
                    }
                    if (nounForms.isForms(FormsType.SINGULAR_WORD)) {
                        items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), nounForms, FormsType.SINGULAR_WORD, WordDisplayUtils.getGermanString(context, R.string.nominative_singular), noun.getGenus(), true, personsWithoutArticles ? context.getResources().getStringArray(R.array.persons_without_article) : null, articles));
                        personsWithoutArticles = false;
                    }
                    if (nounForms.isForms(FormsType.SINGULAR_WORD_OPTION)) {
                        items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), nounForms, FormsType.SINGULAR_WORD_OPTION, WordDisplayUtils.getGermanString(context, R.string.nominative_singular), noun.getGenus(), true, personsWithoutArticles ? context.getResources().getStringArray(R.array.persons_without_article) : null, articles));
                        personsWithoutArticles = false;
                    }
                    // plural
                    boolean personsWithoutArticles2 = true;
                    if (nounForms.isForms(FormsType.PLURAL)) {
                        personsWithoutArticles2 = false;
                        items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), nounForms, FormsType.PLURAL, WordDisplayUtils.getGermanString(context, R.string.nominative_plural), noun.getGenus(), true, context.getResources().getStringArray(R.array.persons_without_article), context.getResources().getStringArray(R.array.articles_plural)));
                    }
                    if (nounForms.isForms(FormsType.PLURAL_OPTION)) {
                        items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), nounForms, FormsType.PLURAL_OPTION, WordDisplayUtils.getGermanString(context, R.string.nominative_plural), noun.getGenus(), true, personsWithoutArticles2 ? context.getResources().getStringArray(R.array.persons_without_article) : null, context.getResources().getStringArray(R.array.articles_plural)));
                        personsWithoutArticles2 = false;
                    }
                    if (nounForms.isForms(FormsType.PLURAL_WORD)) {
                        items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), nounForms, FormsType.PLURAL_WORD, WordDisplayUtils.getGermanString(context, R.string.nominative_plural), noun.getGenus(), true, personsWithoutArticles2 ? context.getResources().getStringArray(R.array.persons_without_article) : null, context.getResources().getStringArray(R.array.articles_plural)));
                        personsWithoutArticles2 = false;
                    }
                    if (nounForms.isForms(FormsType.PLURAL_WORD_OPTION)) {
                        items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), nounForms, FormsType.PLURAL_WORD_OPTION, WordDisplayUtils.getGermanString(context, R.string.nominative_plural), noun.getGenus(), true, personsWithoutArticles2 ? context.getResources().getStringArray(R.array.persons_without_article) : null, context.getResources().getStringArray(R.array.articles_plural)));
                        personsWithoutArticles2 = false;
                    }
                    // quantity
                    boolean personsWithoutArticles3 = true;
                    if (nounForms.isForms(FormsType.QUANTITY)) {
                        personsWithoutArticles3 = false;
                        items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), nounForms, FormsType.QUANTITY, WordDisplayUtils.getGermanString(context, R.string.quantity), noun.getGenus(), true, context.getResources().getStringArray(R.array.persons_without_article), context.getResources().getStringArray(R.array.articles_number)));
                    }
                    if (nounForms.isForms(FormsType.QUANTITY_WORD)) {
                        items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), nounForms, FormsType.QUANTITY_WORD, WordDisplayUtils.getGermanString(context, R.string.quantity), noun.getGenus(), true, personsWithoutArticles3 ? context.getResources().getStringArray(R.array.persons_without_article) : null, context.getResources().getStringArray(R.array.articles_number)));
                    }
                    // The list is cached even when none of the ten presence checks matched, so an
                    // empty noun page is not worked out again.
                    adapter.groupCache.put(groupType, items);
                }
            } else if ((wordType == WordType.ARTICLE || wordType == WordType.PRONOUN) && forms instanceof ConounForms) {
                // Articles and pronouns share one ConounForms layout with a fixed genus per table:
                // masculine, feminine, neutral, and a plural table with a null genus. Every group
                // type reaches this branch, so both positions of such a word build the same
                // tables.
                ConounForms adjectiveForms = (ConounForms) forms;
                if (!adjectiveForms.isForms()) {
                    items = Collections.emptyList();
                } else {
                    items = new ArrayList<>();
                    // singular
                    boolean personsWithoutArticles = true;
                    // The same first-table flag as for nouns covers the three singular tables.
                    if (adjectiveForms.isForms(FormsType.SINGULAR_MASCULINE)) {
                        personsWithoutArticles = false;
                        items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), adjectiveForms, FormsType.SINGULAR_MASCULINE, WordDisplayUtils.getGermanString(context, R.string.mixed), Genus.MASKULIN, true, context.getResources().getStringArray(R.array.persons_without_article), null));
                    }
                    if (adjectiveForms.isForms(FormsType.SINGULAR_FEMININE)) {
                        items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), adjectiveForms, FormsType.SINGULAR_FEMININE, WordDisplayUtils.getGermanString(context, R.string.weak), Genus.FEMININ, true, personsWithoutArticles ? context.getResources().getStringArray(R.array.persons_without_article) : null, null));
                        personsWithoutArticles = false;
                    }
                    if (adjectiveForms.isForms(FormsType.SINGULAR_NEUTRAL)) {
                        items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), adjectiveForms, FormsType.SINGULAR_NEUTRAL, WordDisplayUtils.getGermanString(context, R.string.strong), Genus.NEUTRAL, true, personsWithoutArticles ? context.getResources().getStringArray(R.array.persons_without_article) : null, null));
                        personsWithoutArticles = false;
                    }
                    // plural
                    if (adjectiveForms.isForms(FormsType.PLURAL)) {
                        // The plural table always receives the persons_without_article labels,
                        // whatever the singular flag says.
                        items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), adjectiveForms, FormsType.PLURAL, WordDisplayUtils.getGermanString(context, R.string.nominative_plural), null, true, context.getResources().getStringArray(R.array.persons_without_article), null));
                    }
                    adapter.groupCache.put(groupType, items);
                }
            } else if (wordType == WordType.ADJECTIVE && forms instanceof AdjectiveForms) {
                // For an adjective, getGroupType yields only OVERVIEW, WEAK, MIXED or PREDICATIVE.
                // Exactly one of the four blocks below runs, and its list is cached once at the
                // end.
                AdjectiveForms adjectiveForms = (AdjectiveForms) forms;
                if (!adjectiveForms.isForms()) {
                    items = Collections.emptyList();
                } else {
                    items = new ArrayList<>();

                    // OVERVIEW builds the same four tables as the article and pronoun branch,
                    // passing true and no article arrays.
                    if (groupType == FormsGroupType.OVERVIEW) {
                        boolean personsWithoutArticles = true;
                        if (adjectiveForms.isForms(FormsType.SINGULAR_MASCULINE)) {
                            personsWithoutArticles = false;
                            items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), adjectiveForms, FormsType.SINGULAR_MASCULINE, WordDisplayUtils.getGermanString(context, R.string.mixed), Genus.MASKULIN, true, context.getResources().getStringArray(R.array.persons_without_article), null));
                        }
                        if (adjectiveForms.isForms(FormsType.SINGULAR_FEMININE)) {
                            items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), adjectiveForms, FormsType.SINGULAR_FEMININE, WordDisplayUtils.getGermanString(context, R.string.weak), Genus.FEMININ, true, personsWithoutArticles ? context.getResources().getStringArray(R.array.persons_without_article) : null, null));
                            personsWithoutArticles = false;
                        }
                        if (adjectiveForms.isForms(FormsType.SINGULAR_NEUTRAL)) {
                            items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), adjectiveForms, FormsType.SINGULAR_NEUTRAL, WordDisplayUtils.getGermanString(context, R.string.strong), Genus.NEUTRAL, true, personsWithoutArticles ? context.getResources().getStringArray(R.array.persons_without_article) : null, null));
                            personsWithoutArticles = false;
                        }
                        // plural
                        if (adjectiveForms.isForms(FormsType.PLURAL)) {
                            items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), adjectiveForms, FormsType.PLURAL, WordDisplayUtils.getGermanString(context, R.string.nominative_plural), null, true, context.getResources().getStringArray(R.array.persons_without_article), null));
                        }
                    }

                    // Weak tables pass false and give each table the *_after_the article array for
                    // its genus. The OVERVIEW tables pass null in that position.
                    if (groupType == FormsGroupType.WEAK) {
                        // singular weak
                        boolean personsWithoutArticles = true;
                        // The first-table row-label flag works as in the noun blocks, and the
                        // plural table always gets the labels.
                        if (adjectiveForms.isForms(FormsType.SINGULAR_MASCULINE_WEAK)) {
                            personsWithoutArticles = false;
                            items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), adjectiveForms, FormsType.SINGULAR_MASCULINE_WEAK, WordDisplayUtils.getGermanString(context, R.string.mixed), Genus.MASKULIN, false, context.getResources().getStringArray(R.array.persons_without_article), context.getResources().getStringArray(R.array.articles_masculine_after_the)));
                        }
                        if (adjectiveForms.isForms(FormsType.SINGULAR_FEMININE_WEAK)) {
                            items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), adjectiveForms, FormsType.SINGULAR_FEMININE_WEAK, WordDisplayUtils.getGermanString(context, R.string.weak), Genus.FEMININ, false, personsWithoutArticles ? context.getResources().getStringArray(R.array.persons_without_article) : null, context.getResources().getStringArray(R.array.articles_feminine_after_the)));
                            personsWithoutArticles = false;
                        }
                        if (adjectiveForms.isForms(FormsType.SINGULAR_NEUTRAL_WEAK)) {
                            items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), adjectiveForms, FormsType.SINGULAR_NEUTRAL_WEAK, WordDisplayUtils.getGermanString(context, R.string.strong), Genus.NEUTRAL, false, personsWithoutArticles ? context.getResources().getStringArray(R.array.persons_without_article) : null, context.getResources().getStringArray(R.array.articles_neutral_after_the)));
                            personsWithoutArticles = false;
                        }
                        // plural
                        if (adjectiveForms.isForms(FormsType.PLURAL_WEAK)) {
                            items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), adjectiveForms, FormsType.PLURAL_WEAK, WordDisplayUtils.getGermanString(context, R.string.nominative_plural), null, false, context.getResources().getStringArray(R.array.persons_without_article), context.getResources().getStringArray(R.array.articles_plural_after_the)));
                        }
                    }
                    // Mixed tables follow the weak pattern but take the *_after_a article arrays.
                    if (groupType == FormsGroupType.MIXED) {
                        // singular mixed
                        boolean personsWithoutArticles = true;
                        if (adjectiveForms.isForms(FormsType.SINGULAR_MASCULINE_MIXED)) {
                            personsWithoutArticles = false;
                            items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), adjectiveForms, FormsType.SINGULAR_MASCULINE_MIXED, WordDisplayUtils.getGermanString(context, R.string.mixed), Genus.MASKULIN, false, context.getResources().getStringArray(R.array.persons_without_article), context.getResources().getStringArray(R.array.articles_masculine_after_a)));
                        }
                        if (adjectiveForms.isForms(FormsType.SINGULAR_FEMININE_MIXED)) {
                            items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), adjectiveForms, FormsType.SINGULAR_FEMININE_MIXED, WordDisplayUtils.getGermanString(context, R.string.weak), Genus.FEMININ, false, personsWithoutArticles ? context.getResources().getStringArray(R.array.persons_without_article) : null, context.getResources().getStringArray(R.array.articles_feminin_after_a)));
                            personsWithoutArticles = false;
                        }
                        if (adjectiveForms.isForms(FormsType.SINGULAR_NEUTRAL_MIXED)) {
                            items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), adjectiveForms, FormsType.SINGULAR_NEUTRAL_MIXED, WordDisplayUtils.getGermanString(context, R.string.strong), Genus.NEUTRAL, false, personsWithoutArticles ? context.getResources().getStringArray(R.array.persons_without_article) : null, context.getResources().getStringArray(R.array.articles_neutral_after_a)));
                            personsWithoutArticles = false;
                        }
                        // plural mixed
                        if (adjectiveForms.isForms(FormsType.PLURAL_MIXED)) {
                            items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), adjectiveForms, FormsType.PLURAL_MIXED, WordDisplayUtils.getGermanString(context, R.string.nominative_plural), null, false, context.getResources().getStringArray(R.array.persons_without_article), context.getResources().getStringArray(R.array.articles_plural_after_a)));
                        }
                    }
                    // Singular predicative uses the persons_predicative row labels with
                    // articles_me, and plural predicative uses null labels with articles_you. This
                    // block has no first-table flag.
                    if (groupType == FormsGroupType.PREDICATIVE) {
                        // singular predicative
                        if (adjectiveForms.isForms(FormsType.SINGULAR_PREDICATIVE)) {
                            items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), adjectiveForms, FormsType.SINGULAR_PREDICATIVE, WordDisplayUtils.getGermanString(context, R.string.nominative_singular), null, false, context.getResources().getStringArray(R.array.persons_predicative), context.getResources().getStringArray(R.array.articles_me)));
                        }
                        // plural predicative
                        if (adjectiveForms.isForms(FormsType.PLURAL_PREDICATIVE)) {
                            items.add(WordDisplayUtils.buildFormsTable(context, word.getId(), adjectiveForms, FormsType.PLURAL_PREDICATIVE, WordDisplayUtils.getGermanString(context, R.string.nominative_plural), null, false, null, context.getResources().getStringArray(R.array.articles_you)));
                        }
                    }
                    adapter.groupCache.put(groupType, items);
                }
            } else {
                // Any word type without a branch, or a word type whose forms have the wrong class,
                // ends here with no tables and no cache entry.
                items = Collections.emptyList();
            }
            // A cached group hands back the same ViewGroup instances on every bind. A table still
            // attached to a parent, for example the layout of another holder, is detached first
            // because addView throws IllegalStateException otherwise. The catch logs any remaining
            // failure and skips that table so the rest of the group still renders.
            for (ViewGroup item : items) {
                if (item.getParent() instanceof ViewGroup) {
                    ((ViewGroup) item.getParent()).removeView(item);
                }
                try {
                    flexLayout.addView(item);
                } catch (IllegalStateException e) {
                    Log.e("vh0", e.getMessage(), e);
                }
            }
            // Only a page that ended up with at least one attached table shows the layout. Tables
            // whose addView failed are not counted.
            if (flexLayout.getChildCount() > 0) {
                flexLayout.setVisibility(View.VISIBLE);
            }

            // add text
            Spanned text;
            textView.setVisibility(View.GONE);
            // Text is cached separately from tables, so a page can hit one cache and miss the
            // other. A verb OVERVIEW page, for example, rebuilds its tables every time but reads
            // its text from textCache after the first bind.
            if (adapter.textCache.containsKey(groupType)) {
                text = adapter.textCache.get(groupType);
            } else {
                // LinkedHashSet keeps the order of first insertion and drops duplicates. A key
                // found in both the basic forms and the tables therefore appears once, at its
                // first position.
                LinkedHashSet<String> keys = new LinkedHashSet<>();
                if (wordType == WordType.VERB && forms instanceof VerbForms) {
                    Verb verb = (Verb) word;
                    VerbForms verbForms = (VerbForms) forms;

                    // The text gates use their own presence checks, which differ from the table
                    // gates. OVERVIEW and INDICATIVE text need INDICATIVE_PRESENT, while OVERVIEW
                    // and INDICATIVE tables need SUBJUNCTIVE_PAST and INDICATIVE_FUTURE_PERFECT. A
                    // page can therefore show text without tables, or tables without text.
                    if (groupType == FormsGroupType.OVERVIEW && verbForms.isForms(FormsType.INDICATIVE_PRESENT)) {
                        // The "*" key is added when the definitions word-info preference is set
                        // and the definitions are non-blank after trim. For verbs it goes in
                        // first, while nouns, articles, pronouns and adjectives add it after every
                        // other key, so its place in the ordered set depends on the word type.
                        if (AppPreferences.containsWordInfo("definitions") && verb.getDefinitions() != null && !verb.getDefinitions().trim().isEmpty()) {
                            keys.add("*");
                        }
                        // Only OVERVIEW also adds keys from the basic forms and from the
                        // translation for the current translation locale. The detailed verb groups
                        // add form keys only.
                        keys.addAll(WordStore.parseCategoryKeys(verb.getBasicForms()));
                        keys.addAll(WordStore.parseCategoryKeys(word.getTranslationsString(AppPreferences.getTranslationLocale(), null)));
                        keys.addAll(WordStore.collectSortedKeys(
                                verbForms.getForms(FormsType.INDICATIVE_PRESENT),
                                verbForms.getForms(FormsType.INDICATIVE_PAST),
                                verbForms.getForms(FormsType.IMPERATIVE_PRESENT),
                                verbForms.getForms(FormsType.SUBJUNCTIVE_PRESENT),
                                verbForms.getForms(FormsType.SUBJUNCTIVE_PAST)
                        ));
                    } else if (groupType == FormsGroupType.INDICATIVE && verbForms.isForms(FormsType.INDICATIVE_PRESENT)) {
                        keys.addAll(WordStore.collectSortedKeys(
                                verbForms.getForms(FormsType.INDICATIVE_PRESENT),
                                verbForms.getForms(FormsType.INDICATIVE_PAST),
                                verbForms.getForms(FormsType.INDICATIVE_PRESENT_PERFECT),
                                verbForms.getForms(FormsType.INDICATIVE_PAST_PERFECT),
                                verbForms.getForms(FormsType.INDICATIVE_SIMPLE_FUTURE),
                                verbForms.getForms(FormsType.INDICATIVE_FUTURE_PERFECT)
                        ));
                    } else if (groupType == FormsGroupType.SUBJUNCTIVE && verbForms.isForms(FormsType.SUBJUNCTIVE_PRESENT)) {
                        keys.addAll(WordStore.collectSortedKeys(
                                verbForms.getForms(FormsType.SUBJUNCTIVE_PRESENT),
                                verbForms.getForms(FormsType.SUBJUNCTIVE_PAST),
                                verbForms.getForms(FormsType.SUBJUNCTIVE_PRESENT_PERFECT),
                                verbForms.getForms(FormsType.SUBJUNCTIVE_PAST_PERFECT),
                                verbForms.getForms(FormsType.SUBJUNCTIVE_SIMPLE_FUTURE),
                                verbForms.getForms(FormsType.SUBJUNCTIVE_FUTURE_PERFECT),
                                verbForms.getForms(FormsType.CONDITIONAL_PAST),
                                verbForms.getForms(FormsType.CONDITIONAL_PAST_PERFECT)
                        ));
                    } else if (groupType == FormsGroupType.IMPERATIVE && verbForms.isForms(FormsType.IMPERATIVE_PRESENT)) {
                        // The imperative group parses a single forms value directly instead of
                        // collecting sorted keys over several.
                        keys.addAll(WordStore.parseCategoryKeys(verbForms.getForms(FormsType.IMPERATIVE_PRESENT)));
                    } else if (groupType == FormsGroupType.INFINITE && verbForms.isForms(FormsType.INFINITES)) {
                        keys.addAll(WordStore.collectSortedKeys(
                                verbForms.getForms(FormsType.INFINITIVE_PRESENT),
                                verbForms.getForms(FormsType.INFINITIVE_PERFECT),
                                verbForms.getForms(FormsType.PARTICIPLE_PRESENT),
                                verbForms.getForms(FormsType.PARTICIPLE_PERFECT)
                        ));
                    }
                } else if (wordType == WordType.NOUN && forms instanceof NounForms) {
                    Noun noun = (Noun) word;
                    NounForms nounForms = (NounForms) forms;
                    // Noun text ignores the group type, so both noun positions get the same keys.
                    // Keys come only from SINGULAR, SINGULAR_OPTION, PLURAL, PLURAL_OPTION,
                    // QUANTITY and QUANTITY_WORD, so the four _WORD variants that appear as tables
                    // add no keys.
                    if(nounForms.isForms()) {
                        keys.addAll(WordStore.parseCategoryKeys(noun.getBasicForms()));
                        keys.addAll(WordStore.parseCategoryKeys(word.getTranslationsString(AppPreferences.getTranslationLocale(), null)));
                        keys.addAll(WordStore.collectSortedKeys(
                                nounForms.getForms(FormsType.SINGULAR),
                                nounForms.getForms(FormsType.SINGULAR_OPTION),
                                nounForms.getForms(FormsType.PLURAL),
                                nounForms.getForms(FormsType.PLURAL_OPTION),
                                nounForms.getForms(FormsType.QUANTITY),
                                nounForms.getForms(FormsType.QUANTITY_WORD)
                        ));
                        if (AppPreferences.containsWordInfo("definitions") && noun.getDefinitions() != null && !noun.getDefinitions().trim().isEmpty()) {
                            keys.add("*");
                        }
                    }
                } else if ((wordType == WordType.ARTICLE || wordType == WordType.PRONOUN) && forms instanceof ConounForms) {
                    Conoun adjective = (Conoun) word;
                    ConounForms adjectiveForms = (ConounForms) forms;
                    // As with nouns, the group type plays no part here, so every position of an
                    // article or pronoun gets the same keys from the four forms shown as tables.
                    if(adjectiveForms.isForms()) {
                        keys.addAll(WordStore.parseCategoryKeys(adjective.getBasicForms()));
                        keys.addAll(WordStore.parseCategoryKeys(word.getTranslationsString(AppPreferences.getTranslationLocale(), null)));
                        keys.addAll(WordStore.collectSortedKeys(
                                adjectiveForms.getForms(FormsType.SINGULAR_MASCULINE),
                                adjectiveForms.getForms(FormsType.SINGULAR_FEMININE),
                                adjectiveForms.getForms(FormsType.SINGULAR_NEUTRAL),
                                adjectiveForms.getForms(FormsType.PLURAL)
                        ));
                        if (AppPreferences.containsWordInfo("definitions") && adjective.getDefinitions() != null && !adjective.getDefinitions().trim().isEmpty()) {
                            keys.add("*");
                        }
                    }
                } else if (wordType == WordType.ADJECTIVE && forms instanceof AdjectiveForms) {
                    Adjective adjective = (Adjective) word;
                    AdjectiveForms adjectiveForms = (AdjectiveForms) forms;
                    if(adjectiveForms.isForms()) {
                        keys.addAll(WordStore.parseCategoryKeys(adjective.getBasicForms()));
                        keys.addAll(WordStore.parseCategoryKeys(word.getTranslationsString(AppPreferences.getTranslationLocale(), null)));
                        // All fourteen adjective form sets feed every adjective page. WEAK, MIXED
                        // and PREDICATIVE pages therefore get the same keys as OVERVIEW, except
                        // the "*" key, which the check below keeps to OVERVIEW.
                        keys.addAll(WordStore.collectSortedKeys(
                                adjectiveForms.getForms(FormsType.SINGULAR_MASCULINE),
                                adjectiveForms.getForms(FormsType.SINGULAR_FEMININE),
                                adjectiveForms.getForms(FormsType.SINGULAR_NEUTRAL),
                                adjectiveForms.getForms(FormsType.PLURAL),
                                adjectiveForms.getForms(FormsType.SINGULAR_MASCULINE_WEAK),
                                adjectiveForms.getForms(FormsType.SINGULAR_FEMININE_WEAK),
                                adjectiveForms.getForms(FormsType.SINGULAR_NEUTRAL_WEAK),
                                adjectiveForms.getForms(FormsType.PLURAL_WEAK),
                                adjectiveForms.getForms(FormsType.SINGULAR_MASCULINE_MIXED),
                                adjectiveForms.getForms(FormsType.SINGULAR_FEMININE_MIXED),
                                adjectiveForms.getForms(FormsType.SINGULAR_NEUTRAL_MIXED),
                                adjectiveForms.getForms(FormsType.PLURAL_MIXED),
                                adjectiveForms.getForms(FormsType.SINGULAR_PREDICATIVE),
                                adjectiveForms.getForms(FormsType.PLURAL_PREDICATIVE)
                        ));
                        if (groupType == FormsGroupType.OVERVIEW && AppPreferences.containsWordInfo("definitions") && adjective.getDefinitions() != null && !adjective.getDefinitions().trim().isEmpty()) {
                            keys.add("*");
                        }
                    }
                }
                // describeCategories turns the keys into HTML, which is then parsed into a
                // Spanned. The result is cached even when keys is empty, so a group with no
                // matching branch still stores its text.
                text = WordDisplayUtils.fromHtml(WordDisplayUtils.describeCategories(context, keys));
                adapter.textCache.put(groupType, text);
            }
            textView.setText(text);
            // Visibility follows the rendered text, not the key set. Text that is blank after trim
            // keeps the view hidden.
            if (!textView.getText().toString().trim().isEmpty()) {
                textView.setVisibility(View.VISIBLE);
            }

            // add debug text
            debugTextView.setVisibility(View.GONE);
            // Debug mode with non-null forms shows the forms source name, the forms time and the
            // group type. In every other case the line stays hidden.
            if (AppPreferences.isDebugMode() && forms != null) {
                debugTextView.setText("Source: " + WordStore.getSourceName(forms.source) + " | Time: " + forms.getTime() + " | Type: " + groupType);
                debugTextView.setVisibility(View.VISIBLE);
            }

            // type equals groupType, since both come from getGroupType(i), and forms2 refers to
            // the same forms as the local above.
            FormsGroupType type = getGroupType(i);
            Forms forms2 = this.forms;
            ViewGroup adContainer = holder.adContainer;
            // Only an OVERVIEW page whose forms report SUBJUNCTIVE_PAST gets an ad. The same
            // condition selects the six-table verb OVERVIEW set earlier in this method.
            if (type == FormsGroupType.OVERVIEW && forms2 != null && forms2.isForms(FormsType.SUBJUNCTIVE_PAST)) {
                // Clearing the container first keeps a reused holder from stacking a second ad
                // view.
                adContainer.removeAllViews();
                AdView adView = AdsHelper.getOrCreateAdView(context, 3);
                // The minimum height is set before it is known whether an ad exists. If
                // getOrCreateAdView returns null, the container is hidden anyway.
                adContainer.setMinimumHeight(AdsHelper.getAdHeight(context, 3));
                if (adView != null) {
                    adContainer.setVisibility(View.VISIBLE);
                    adContainer.addView(adView);
                } else {
                    adContainer.setVisibility(View.GONE);
                }
            } else {
                // Every other page hides the container, because a reused holder may still contain
                // the ad from an earlier OVERVIEW bind.
                adContainer.setVisibility(View.GONE);
            }
        }
        // Runs for every holder after this adapter's work, including FormsViewHolder instances.
        super.onBindViewHolder(vh, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Only view type 1 gets the forms page. Every other type is left to the base adapter, and
        // onBindViewHolder fills only holders created here.
        if (i == 1) {
            // attachToRoot is false because RecyclerView attaches the item view to the parent
            // itself.
            View view = inflater.inflate(R.layout.word_details_page, parent, false);
            // The holder keeps a reference to this adapter, which bind later uses to reach context
            // and both caches.
            return new FormsViewHolder(this, view);
        } else {
            return super.onCreateViewHolder(parent, i);
        }
    }

    /**
     * Verb indices map 2 to INDICATIVE, 3 to SUBJUNCTIVE, 4 to IMPERATIVE and 5 to INFINITE.
     * Adjective indices map 2 to WEAK, 3 to MIXED and 4 to PREDICATIVE. Indices 0 and 1, and any
     * index not listed for the type, fall through to OVERVIEW. Adding a group here needs the
     * matching increment in getItemCount.
     */
    public FormsGroupType getGroupType(int i) {
        // Reads word without a null check, so unlike getItemCount this needs a non-null word.
        if (word.getType() == WordType.VERB) {
            switch (i) {
                case 2:
                    return FormsGroupType.INDICATIVE;
                case 3:
                    return FormsGroupType.SUBJUNCTIVE;
                case 4:
                    return FormsGroupType.IMPERATIVE;
                case 5:
                    return FormsGroupType.INFINITE;
            }
        }
        // This is not an else branch. A verb index outside 2 to 5 also reaches this check, fails
        // it, and gets OVERVIEW.
        if (word.getType() == WordType.ADJECTIVE) {
            switch (i) {
                case 2:
                    return FormsGroupType.WEAK;
                case 3:
                    return FormsGroupType.MIXED;
                case 4:
                    return FormsGroupType.PREDICATIVE;
            }
        }
        // OVERVIEW is also the result for nouns, articles, pronouns and every other type at any
        // index.
        return FormsGroupType.OVERVIEW;
    }

}
