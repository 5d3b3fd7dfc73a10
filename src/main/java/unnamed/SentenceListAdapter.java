/*
 * Supplies a RecyclerView with a list of sentences followed by up to two extra rows: a query row
 * offering other lookup routes for the current query, and a status hint chosen from the network
 * state and the result count. getItemCount and getItemViewType derive the row layout from the same
 * inputs (sentences, hasQuery, getHint). onCreateViewHolder and onBindViewHolder then build and
 * fill each row, with binding dispatched on the holder's class. Both extra rows require active to
 * be true, and nothing here calls a notify method, so whoever changes sentences, query or active
 * is left to refresh the list.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import de.lorlevo.app.AppViewModel;
import de.lorlevo.app.R;
import de.lorlevo.app.beans.Hint;
import de.lorlevo.app.beans.Sentence;
import de.lorlevo.app.tools.Internet;
import de.lorlevo.app.views.HintLayout;

import java.util.ArrayList;
import java.util.HashMap;

public final class SentenceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The activity that owns this adapter. It serves as the Context for strings, ad views and
     * display helpers, and as the ViewModelProvider owner.
     */
    public final FragmentActivity owner;
    public final AppViewModel viewModel;
    public final BrowseViewModel settings;
    public final NetworkViewModel networkViewModel;
    /**
     * Set only when the activity implements ActivityListener; otherwise it stays null.
     */
    public ActivityListener listener;

    /**
     * Gates both extra rows: while false, hasQuery is false and getHint returns NO_HINT, so only
     * sentence rows are counted.
     */
    public boolean active;
    /**
     * The current search text; null or empty counts as no query.
     */
    public String query;

    /**
     * Raw list of Sentence objects. onBindViewHolder casts each element to Sentence, and the
     * list's size decides where the extra rows start.
     */
    public ArrayList sentences = new ArrayList();
    public AdSlot secondAd;
    public AdSlot firstAd;


    public SentenceListAdapter(FragmentActivity app) {
        super();
        this.owner = app;
        // The ViewModels come from the activity's ViewModelProvider, so they are the same
        // instances that other components scoped to that activity receive.
        SentenceLoader loader = new ViewModelProvider(app).get(SentenceLoader.class);
        viewModel = new ViewModelProvider(app).get(AppViewModel.class);
        settings = new ViewModelProvider(app).get(BrowseViewModel.class);
        networkViewModel = new ViewModelProvider(app).get(NetworkViewModel.class);
        if (app instanceof ActivityListener) {
            listener = (ActivityListener) app;
        }
    }

    /**
     * Row order is fixed: sentence rows first, then the query row, then the hint row.
     */
    public static final int ITEM_TYPE_SENTENCE = 0;
    public static final int ITEM_TYPE_TOP_HINT = 1;
    public static final int ITEM_TYPE_HINT = 2;

    @Override
    public final int getItemCount() {
        // Worked example: 3 sentences, an active query "run" and a hint of
        // HINT_CONNECTION_PROBLEMS give 3 + 1 + 1 = 5 rows.
        int count = sentences.size() + (hasQuery() ? 1 : 0);
        if (getHint() != Hint.NO_HINT)
            count++;
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        // Positions 0 to size-1 are sentences. With a query, position size is the query row and
        // size+1 is the hint; without one, the hint sits at size. In the example above, position 3
        // is TOP_HINT and position 4 is HINT. When getHint is NO_HINT the count stops before the
        // hint position, so that position is never requested.
        if (hasQuery()) {

            if (sentences.size() == position) {
                return ITEM_TYPE_TOP_HINT;
            }

            if ((sentences.size() + 1) == position) {
                return ITEM_TYPE_HINT;
            }
        } else if ((sentences.size()) == position) {
            return ITEM_TYPE_HINT;
        }
        return ITEM_TYPE_SENTENCE;
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Each row type has its own layout and holder class. onBindViewHolder tells them apart by
        // holder class, so a new type needs both a case here and a branch there.
        switch (viewType) {
            case ITEM_TYPE_TOP_HINT: {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_synonym_empty_top, parent, false);
                return new SentenceHintViewHolder(this, v);
            }
            case ITEM_TYPE_HINT: {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_info_hint, parent, false);
                return new HintLayoutViewHolder(this, v);
            }
            default: {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.context_translation, parent, false);

                return new SentenceViewHolder(this, v);
            }
        }


    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SentenceHintViewHolder) {
            SentenceHintViewHolder h = (SentenceHintViewHolder) holder;

            String txt = query;
            View orLayout = h.orLayout;
            View goldLayout = h.goldLayout;
            View googleLayout = h.googleLayout;
            // googleLayout follows isChatButtonEnabled, goldLayout follows Translators.isAvailable
            // for the query, and orLayout follows isTranslatorButtonEnabled; webLayout's
            // visibility is not changed here.
            googleLayout.setVisibility(AppPreferences.isChatButtonEnabled() ? View.VISIBLE : View.GONE);
            goldLayout.setVisibility(Translators.isAvailable(txt) ? View.VISIBLE : View.GONE);
            orLayout.setVisibility(AppPreferences.isTranslatorButtonEnabled() ? View.VISIBLE : View.GONE);
            h.googleQueryText.setText(txt);
            h.webQueryText.setText(txt);
            h.goldQueryText.setText(txt);
            h.orQueryText.setText(txt);

            // Each listener gets the holder, the query captured at this moment and a code from 0
            // to 3 that tells the targets apart. The listeners are replaced on every bind, so a
            // recycled holder never acts on an earlier query.
            googleLayout.setOnClickListener(new NavigationClickListener(h, txt, 0));
            h.webLayout.setOnClickListener(new NavigationClickListener(h, txt, 1));
            goldLayout.setOnClickListener(new NavigationClickListener(h, txt, 2));
            orLayout.setOnClickListener(new NavigationClickListener(h, txt, 3));
            return;
        }
        if (holder instanceof HintLayoutViewHolder) {

            HintLayoutViewHolder h = (HintLayoutViewHolder) holder;
            Hint hint = getHint();

            SentenceListAdapter adapter = h.adapter;
            Context ctx = adapter.owner;
            ImageView image = h.image;
            TextView tv1 = h.title;
            TextView tv2 = h.summary;
            TextView tv3 = h.action;

            // The offset is 200 when the query row sits above the hint and 0 otherwise.
            if (adapter.hasQuery()) {
                h.hintLayout.setHeightOffset(200);
            } else {
                h.hintLayout.setHeightOffset(0);
            }

            // NO_HINT hides the whole row and returns before any text or listeners are set.
            if (hint == Hint.NO_HINT) {
                h.hintLayout.setVisibility(View.GONE);
                image.setVisibility(View.GONE);
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                return;
            }
            h.hintLayout.setVisibility(View.VISIBLE);
            image.setVisibility(View.VISIBLE);
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
            tv3.setVisibility(View.VISIBLE);

            // Each hint picks an icon and a title/summary pair. The four network hints use fixed
            // texts, while the two result-count hints insert the query into the summary when there
            // is one.
            if (hint == Hint.HINT_OFFLINE) {
                image.setImageDrawable(h.warningIcon);
                tv1.setText(R.string.info_no_internet_title);
                tv2.setText(R.string.info_no_internet_summary);
            } else if (hint == Hint.HINT_TOO_MANY_CONNECTIONS) {
                image.setImageDrawable(h.warningIcon);
                tv1.setText(R.string.info_google_blocked_title);
                tv2.setText(R.string.info_google_blocked_summary);
            } else if (hint == Hint.HINT_SERVER_PROBLEMS) {
                image.setImageDrawable(h.warningIcon);
                tv1.setText(R.string.info_server_problems_title);
                tv2.setText(R.string.info_server_problems_summary);
            } else if (hint == Hint.HINT_CONNECTION_PROBLEMS) {
                image.setImageDrawable(h.connectionIcon);
                tv1.setText(R.string.info_connection_problems_title);
                tv2.setText(R.string.info_connection_problems_summary);
            } else if (hint == Hint.HINT_MORE_SENTENCES) {
                image.setImageDrawable(h.moreIcon);
                tv1.setText(R.string.info_more_synonyms_title);
                // For the query "run", the summary is formatted with "run"; a null or empty query
                // uses the variant without a placeholder.
                if (adapter.query != null && !adapter.query.isEmpty()) {
                    tv2.setText(ctx.getString(R.string.info_more_synonyms_summary, adapter.query));
                } else {
                    tv2.setText(ctx.getString(R.string.info_more_synonyms_suggest_summary));
                }
            } else if (hint == Hint.HINT_NO_SENTENCES) {
                image.setImageDrawable(h.emptyIcon);
                tv1.setText(R.string.info_exact_no_synonyms_title);
                if (adapter.query != null && !adapter.query.isEmpty()) {
                    tv2.setText(ctx.getString(R.string.info_exact_no_synonyms_summary2, adapter.query));
                } else {
                    tv2.setText(ctx.getString(R.string.info_exact_no_synonyms_summary));
                }
            }
            // Links in the summary reach HintClickListener with code 0, and links in the action
            // line with code 1.
            WordDisplayUtils.applyLinkHandler(tv2, new HintClickListener(h, 0));

            tv3.setText(R.string.info_duckduckgo_title);
            WordDisplayUtils.applyLinkHandler(tv3, new HintClickListener(h, 1));
            // This overrides the VISIBLE set above: the action line appears only in the free
            // version.
            if (AppSettings.isFreeVersion()) {
                tv3.setVisibility(View.VISIBLE);
            } else {
                tv3.setVisibility(View.GONE);
            }

            return;
        }

        // Sentence rows sit only at positions below sentences.size(), so this lookup stays in
        // range.
        Sentence sentence = (Sentence) sentences.get(position);

        SentenceViewHolder h = (SentenceViewHolder) holder;

        View content = h.content;
        FragmentActivity ctx = h.adapter.owner;

        TextView index = h.exampleText;
        String eng = sentence.getExample(true, true,  true);

        // The example text goes through three steps: getExample with all three flags set,
        // conversion to colored HTML, and parsing back into a Spanned.
        String colored = WordDisplayUtils.toColoredHtml(owner, eng, false);

        SpanClickHandler citeHandler = new SpanClickHandler(1, h);
        Spanned span = WordDisplayUtils.fromHtml(colored);
        SpannableStringBuilder flipped;
        // When fromHtml yields null, the TextView is given null text.
        if (span == null) {
            flipped = null;
        } else {
            flipped = new SpannableStringBuilder(span);
            // Replace plain URL spans with spans that route clicks to the cite handler
            for (URLSpan urlSpan : flipped.getSpans(0, flipped.length(), URLSpan.class)) {
                // Range and flags are read before the span is removed, because they can no longer
                // be looked up afterwards. The CiteLinkSpan reuses them, so the link covers the
                // same characters.
                int spanStart = flipped.getSpanStart(urlSpan);
                int spanEnd = flipped.getSpanEnd(urlSpan);
                int spanFlags = flipped.getSpanFlags(urlSpan);
                String url = urlSpan.getURL();
                flipped.removeSpan(urlSpan);
                flipped.setSpan(new CiteLinkSpan(citeHandler, url, 0), spanStart, spanEnd, spanFlags);
            }
        }
        index.setText(flipped, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod is what lets taps on the spans reach their click handlers; without it
        // the spans render but do not respond.
        index.setMovementMethod(LinkMovementMethod.getInstance());
        index.setLinksClickable(true);

        String p1 = sentence.getNiveauName(ctx);
        String p2 = sentence.getProperties(ctx);
        // The level name and the properties are combined into one line by setJoinedText.
        WordDisplayUtils.setJoinedText(h.propertiesText, p1, p2);

        // Both translation rows are filled the same way, each with its own language, locale and
        // preference keys. Those keys decide whether the icon, the text and the featured part are
        // shown.
        WordDisplayUtils.showTranslationResult(h.adapter.owner, sentence.getTranslation(AppPreferences.getTranslationLanguage()), sentence.getSearchType(), h.adapter.query, AppPreferences.getTranslationLocale(), AppPreferences.containsWordInfo("translation_icon"), AppPreferences.containsWordInfo("translation"), true, AppPreferences.containsWordInfo("translation_featured"), h.translationIcon, h.translationText, h.translationFeatured, h.translationContainer);
        WordDisplayUtils.showTranslationResult(h.adapter.owner, sentence.getTranslation(AppPreferences.getTranslation2Language()), sentence.getSearchType(), h.adapter.query, AppPreferences.getTranslation2Locale(), AppPreferences.containsWordInfo("translation_2_icon"), AppPreferences.containsWordInfo("translation_2"), true, AppPreferences.containsWordInfo("translation_2_featured"), h.translation2Icon, h.translation2Text, h.translation2Featured, h.translation2Container);

        content.setSoundEffectsEnabled(false);
        // Sound effects are off for the row, and a click on it reaches ClickListener with code 8
        // and this sentence.
        content.setOnClickListener(new ClickListener(h, 8, sentence));

        HashMap cache = AdsHelper.adViewCache;
        // Only position 1 gets an ad, and only in the free version. Every other bind passes null
        // and 0, so a recycled holder that showed the ad does not carry it to another position.
        if (AppSettings.isFreeVersion() && position == 1) {
            h.bindAd(AdsHelper.getOrCreateAdView(owner, 12), AdsHelper.getAdHeight(owner, 12));
        } else {
            h.bindAd(null, 0);
        }

        // The open button uses code 7 and, unlike the row click, passes the adapter instead of the
        // holder.
        h.openButton.setOnClickListener(new ClickListener(this, 7, sentence));
    }



    /**
     * Checks run in a fixed order, so network states win over result counts: with INTERNET_OFF, no
     * offline data and 600 sentences, the result is still HINT_OFFLINE. The offline hint is
     * skipped when offline data is available. With no network issue, 500 or more sentences give
     * HINT_MORE_SENTENCES and none give HINT_NO_SENTENCES; anything else, or active being false,
     * gives NO_HINT.
     */
    public final Hint getHint() {
        if (active) {
            if (!AppSettings.isOfflineAvailable() && Internet.isAnyStatus(Internet.Status.INTERNET_OFF, Internet.Status.OFFLINE_SETTING))
                return Hint.HINT_OFFLINE;
            if (Internet.isStatus(Internet.Status.ENTER_CAPTCHA))
                return Hint.HINT_TOO_MANY_CONNECTIONS;
            if (Internet.isStatus(Internet.Status.SERVER_PROBLEMS))
                return Hint.HINT_SERVER_PROBLEMS;
            if (Internet.isStatus(Internet.Status.CONNECTION_PROBLEMS))
                return Hint.HINT_CONNECTION_PROBLEMS;
            if (sentences.size() >= 500)
                return Hint.HINT_MORE_SENTENCES;
            if (sentences.isEmpty())
                return Hint.HINT_NO_SENTENCES;
        }
        return Hint.NO_HINT;

    }

    public final boolean hasQuery() {
        return active && (query != null && !query.isEmpty());
    }
}
