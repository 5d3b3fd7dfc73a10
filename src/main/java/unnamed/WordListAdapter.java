/*
 * Feeds a RecyclerView a list of words, followed by up to two extra rows: a search row offering
 * actions on the current query, and a hint row explaining an empty, oversized or failed result.
 * Word rows take positions 0 to size-1. hasQuery and getHint decide whether the extra rows exist,
 * and getItemCount, getItemViewType and onCreateViewHolder must agree on where they fall. setWords
 * replaces the list on the main thread, posting work there when called from elsewhere, and then
 * refreshes every row.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import de.lorlevo.app.R;

import de.lorlevo.app.beans.Hint;
import de.lorlevo.app.beans.NavItemType;
import de.lorlevo.app.beans.SearchLanguageSetting;
import de.lorlevo.app.beans.Word;
import de.lorlevo.app.tools.Internet;
import de.lorlevo.app.views.HintLayout;

import java.util.Objects;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class WordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * setWords swaps in a new list rather than editing this one, and indexOfId and removeIds
     * iterate over copies of it.
     */
    public ArrayList words = new ArrayList<Word>(20);
    public String query = null;
    /**
     * Gates both extra rows: while this is false, hasQuery is false and getHint returns NO_HINT,
     * so only word rows are counted.
     */
    public boolean enabled = false;
    /**
     * A word whose id equals this is bound as the selected row.
     */
    public URI selectedId;
    public final FragmentActivity host;

    /**
     * Read only by getNavType, which maps 0 to browse and every other value to collections.
     */
    public final int mode;

    public ItemEventHandler clickListener = null;

    /**
     * Used by setWords to move its work onto the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WordListAdapter(FragmentActivity host, URI selectedId, int mode) {
        super();
        this.mode = mode;
        // Stable ids come from getItemId, which uses each word's hashCode.
        setHasStableIds(true);

        this.host = host;
        this.selectedId = selectedId;
    }

    @Override
    public final int getItemCount() {
        // Example: 5 words, a non-empty query and an offline hint give 5 + 1 + 1 = 7 rows.
        int count = words.size();
        if (hasQuery()) {
            ++count;
        }
        if (getHint() != Hint.NO_HINT) {
            ++count;
        }
        return count;
    }

    @Override
    public final long getItemId(int position) {
        try {
            // Extra rows sit past the end of words, so get throws there and the catch gives them
            // the id -1.
            final Word word = (Word) words.get(position);
            return word.hashCode();
        } catch (Exception e) {
            return -1;
        }
    }

    // 2 = search row, 3 = hint row, 0 = word row
    @Override
    public final int getItemViewType(int position) {
        // Example with 5 words and a query: positions 0 to 4 are words, 5 is the search row and 6
        // is the hint row; without a query, position 5 is the hint row.
        if (hasQuery()) {
            if (words.size() == position) {
                return 2;
            }
            if (words.size() + 1 == position) {
                return 3;
            }
        } else if (words.size() == position) {
            return 3;
        }
        return 0;
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView view) {
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Branches on the holder's class, not the view type, so it relies on onCreateViewHolder
        // building the matching class for each type.
        if (holder instanceof SearchViewHolder) {
            // search
            final SearchViewHolder sViewHolder = (SearchViewHolder) holder;
            final String query = this.query;

            final View chatButton = sViewHolder.chatButton;
            final View translateButton = sViewHolder.translateButton;
            final View recordButton = sViewHolder.recordButton;
            final View examplesButton = sViewHolder.examplesButton;

            // Each action button is shown according to a user preference, and the examples button
            // also requires German as the search language.
            chatButton.setVisibility(AppPreferences.isChatButtonEnabled() ? View.VISIBLE : View.GONE);
            translateButton.setVisibility(AppPreferences.isTranslatorButtonEnabled() ? View.VISIBLE : View.GONE);
            examplesButton.setVisibility(
                    AppPreferences.isExamplesButtonEnabled() && AppPreferences.getSearchLanguageSetting() == SearchLanguageSetting.GERMAN
                    ? View.VISIBLE
                    : View.GONE);
            sViewHolder.chatQueryText.setText(query);
            sViewHolder.translateQueryText.setText(query);
            sViewHolder.recordQueryText.setText(query);
            sViewHolder.examplesQueryText.setText(query);

            // Each ClickAction gets the holder, the query and a number that tells the four buttons
            // apart.
            chatButton.setOnClickListener(new ClickAction(sViewHolder, query, 0));

            recordButton.setOnClickListener(new ClickAction(sViewHolder, query, 1));

            translateButton.setOnClickListener(new ClickAction(sViewHolder, query, 2));

            examplesButton.setOnClickListener(new ClickAction(sViewHolder, query, 3));

            return;
        } else if (holder instanceof HintViewHolder) {
            // hint
            final HintViewHolder hViewHolder = (HintViewHolder) holder;
            final Hint hint = getHint();
            final boolean hasQuery = hasQuery();
            final String query = this.query;

            final Context context = hViewHolder.context;
            final Drawable warningIcon = hViewHolder.warningIcon;
            final Drawable iconView = hViewHolder.moreWordsIcon;
            final Drawable exclamationIcon = hViewHolder.exclamationIcon;
            final Drawable noResultsIcon = hViewHolder.noResultsIcon;
            final Drawable recentsIcon = hViewHolder.recentsIcon;
            final Drawable collectionsIcon = hViewHolder.collectionsIcon;

            final ImageView iconImageView = hViewHolder.iconImageView;
            final TextView headingTextView = hViewHolder.headingTextView;
            final TextView messageTextView = hViewHolder.messageTextView;
            final TextView actionTextView = hViewHolder.actionTextView;
            final HintLayout container = hViewHolder.hintLayout;

            // The hint area gets an offset of 200 when a search row sits above it, and 0
            // otherwise.
            container.setHeightOffset(hasQuery ? 200 : 0);

            // With no hint, every view is hidden and the method returns before any text or link
            // handler is set.
            if (hint == Hint.NO_HINT) {
                container.setVisibility(View.GONE);
                iconImageView.setVisibility(View.GONE);
                headingTextView.setVisibility(View.GONE);
                messageTextView.setVisibility(View.GONE);
                actionTextView.setVisibility(View.GONE);
                return;
            } else {
                container.setVisibility(View.VISIBLE);
                iconImageView.setVisibility(View.VISIBLE);
                headingTextView.setVisibility(View.VISIBLE);
                messageTextView.setVisibility(View.VISIBLE);
                actionTextView.setVisibility(View.VISIBLE);
            }

            if (hint == Hint.HINT_OFFLINE) {
                iconImageView.setImageDrawable(warningIcon);
                headingTextView.setText(R.string.hint_network_offline);
                messageTextView.setText(R.string.hint_network_offline_message);
            } else if (hint == Hint.HINT_TOO_MANY_CONNECTIONS) {
                iconImageView.setImageDrawable(warningIcon);
                headingTextView.setText(R.string.hint_too_many_requests);
                messageTextView.setText(R.string.hint_too_many_requests_message);
            } else if (hint == Hint.HINT_SERVER_PROBLEMS) {
                iconImageView.setImageDrawable(warningIcon);
                headingTextView.setText(R.string.hint_server_problems);
                messageTextView.setText(R.string.hint_server_problems_message);
            } else if (hint == Hint.HINT_CONNECTION_PROBLEMS) {
                iconImageView.setImageDrawable(exclamationIcon);
                headingTextView.setText(R.string.hint_connection_problems);
                messageTextView.setText(R.string.hint_connection_problems_message);
            } else if (hint == Hint.HINT_MORE_WORDS) {
                iconImageView.setImageDrawable(iconView);
                headingTextView.setText(R.string.hint_more_words);
                // The message that embeds the query is used only for a non-empty query; a null or
                // empty query gets the generic variant.
                if (query != null && !query.isEmpty()) {
                    messageTextView.setText(context.getString(R.string.hint_more_words_message_more, query));
                } else {
                    messageTextView.setText(context.getString(R.string.hint_more_words_message_more_no_query));
                }
            } else if (hint == Hint.HINT_NO_RESULTS) {
                iconImageView.setImageDrawable(noResultsIcon);
                headingTextView.setText(R.string.hint_no_results);
                if (query != null && !query.isEmpty()) {
                    messageTextView.setText(context.getString(R.string.hint_no_results_message, query));
                } else {
                    messageTextView.setText(context.getString(R.string.hint_no_results_message_no_query));
                }
            } else if (hint == Hint.HINT_NO_RECENT_RESULTS) {
                // This hint reuses the no-results heading and messages and differs only in its
                // icon.
                iconImageView.setImageDrawable(recentsIcon);
                headingTextView.setText(R.string.hint_no_results);
                if (query != null && !query.isEmpty()) {
                    messageTextView.setText(context.getString(R.string.hint_no_results_message, query));
                } else {
                    messageTextView.setText(context.getString(R.string.hint_no_results_message_no_query));
                }
            } else if (hint == Hint.HINT_NO_COLLECTED_WORDS) {
                iconImageView.setImageDrawable(collectionsIcon);
                headingTextView.setText(R.string.hint_no_collections_title);
                messageTextView.setText(R.string.hint_no_collections_message);
            } else if (hint == Hint.HINT_NO_RECENTS) {
                iconImageView.setImageDrawable(recentsIcon);
                headingTextView.setText(R.string.hint_no_recents_title);
                messageTextView.setText(R.string.hint_no_recents_message);
            }

            // Both text views get link handlers, and the number passed tells the two apart.
            WordDisplayUtils.applyLinkHandler(messageTextView, new HintLinkClickListener(hViewHolder, 0));

            WordDisplayUtils.applyLinkHandler(actionTextView, new HintLinkClickListener(hViewHolder, 1));
            // The action text is shown only in the ad version with the offline hint; this
            // overrides the VISIBLE set above for every other hint.
            if (AppSettings.isAdVersion() && (hint == Hint.HINT_OFFLINE)) {
                actionTextView.setVisibility(View.VISIBLE);
            } else {
                actionTextView.setVisibility(View.GONE);
            }

            return;
        } else if (holder instanceof WordViewHolder) {
            WordViewHolder wViewHolder = (WordViewHolder) holder;
            // Word rows occupy positions 0 to size-1, so the position indexes words directly.
            final Word word = (Word) words.get(position);
            final boolean contains = word.getId().equals(selectedId);
            // The last argument is true when a sort filter is set for this list's nav type.
            wViewHolder.bind(word, query, contains, AppPreferences.getNavSortFilter(getNavType()) != null);
            // The controller is set again on every bind, so a new clickListener reaches rows as
            // they rebind.
            wViewHolder.controller = clickListener;

            wViewHolder.rowView.setOnClickListener(
                new WordClickListener(wViewHolder, 0)
            );

            wViewHolder.rowView.setOnLongClickListener(
                new LongClickHandler(0, wViewHolder)
            );

            wViewHolder.primaryActionView.setOnClickListener(new WordClickListener(wViewHolder, 1));
            wViewHolder.secondaryActionView.setOnClickListener(new WordClickListener(wViewHolder, 2));

            HashMap adCache = AdsHelper.adViewCache;

            // Ads are shown at positions 0 and 8
            if (AppSettings.isAdVersion() && position == 0) {
                final FragmentActivity appCtx = this.host;
                // Collections lists pass 13 and 14 to the ad helper, where other lists pass 0 and
                // 1.
                if (getNavType() == NavItemType.COLLECTIONS) {
                    wViewHolder.setExtraView(AdsHelper.getOrCreateAdView(appCtx, 13), AdsHelper.getAdHeight(appCtx, 13));
                } else {
                    wViewHolder.setExtraView(AdsHelper.getOrCreateAdView(appCtx, 0), AdsHelper.getAdHeight(appCtx, 0));
                }
            } else if (AppSettings.isAdVersion() && position == 8) {
                final FragmentActivity appCtx = this.host;
                if (getNavType() == NavItemType.COLLECTIONS) {
                    wViewHolder.setExtraView(AdsHelper.getOrCreateAdView(appCtx, 14), AdsHelper.getAdHeight(appCtx, 14));
                } else {
                    wViewHolder.setExtraView(AdsHelper.getOrCreateAdView(appCtx, 1), AdsHelper.getAdHeight(appCtx, 1));
                }
            } else {
                // Rows other than 0 and 8 pass null and 0, so a holder reused from an ad position
                // does not keep its ad.
                wViewHolder.setExtraView(null, 0);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These types must match getItemViewType: 2 is the search row, 3 is the hint row, and any
        // other value is a word row.
        if (viewType == 2) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_list_search_item, parent, false);
            return new SearchViewHolder(view, this.host);
        }
        if (viewType == 3) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_list_hint_item, parent, false);
            return new HintViewHolder(view, this.host);
        }
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_list_item, parent, false);
        return new WordViewHolder(view, this.host);
    }

    public final NavItemType getNavType() {
        // Only mode 0 means browse; every other value, negatives included, maps to collections.
        switch (mode) {
            case 0:
                return NavItemType.BROWSE;
            default:
                return NavItemType.COLLECTIONS;
        }
    }

    public final int indexOfId(URI id) {
        if (id != null) {
            // Scans a copy of words and skips null entries; it returns the first matching index,
            // or -1 for a null id or no match.
            final ArrayList wordsDup = new ArrayList(words);
            for (int i = 0; i < wordsDup.size(); ++i) {
                if (wordsDup.get(i) != null && Objects.equals((((Word) wordsDup.get(i)).getId()), id)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public final Hint getHint() {
        // The checks run in order and the first match wins; while disabled, there is never a hint.
        if (enabled) {
            // An empty collections list whose current category also has no stored uris shows the
            // no-collected-words hint.
            if (getNavType() == NavItemType.COLLECTIONS && words.isEmpty() && WordStore.getCategoryUris(AppPreferences.getNavCategoryId(getNavType())).isEmpty()) {
                return Hint.HINT_NO_COLLECTED_WORDS;
            }

            // For an empty browse list, the preference scan returns the no-recents hint only when
            // no recent-access key has a non-null value and a sort filter is set. Finding such an
            // entry, or having no filter, falls through to the network checks below.
            if (getNavType() == NavItemType.BROWSE && words.isEmpty()) {
                Iterator entryIterator = WordStore.prefs.getAll().entrySet().iterator();
                Map.Entry entry;

                // Stops at the first recent-access entry that has a value
                do {
                    if (!entryIterator.hasNext()) {
                        if (AppPreferences.getNavSortFilter(getNavType()) != null) {
                            return Hint.HINT_NO_RECENTS;
                        }

                        break;
                    }
                    entry = (Map.Entry) entryIterator.next();
                } while (
                    !((String) entry.getKey()).startsWith("de.lorlevo.app.recent_access_time_")
                        || entry.getValue() == null
                );
            }

            // Offline counts only when offline use is unavailable. The network states are checked
            // before the list size, so a failure hint takes the place of a more-words or
            // no-results hint.
            if (!AppSettings.isOfflineAvailable() && Internet.isAnyStatus(Internet.Status.INTERNET_OFF, Internet.Status.OFFLINE_SETTING)) {
                return Hint.HINT_OFFLINE;
            } else if (Internet.isStatus(Internet.Status.ENTER_CAPTCHA)) {
                return Hint.HINT_TOO_MANY_CONNECTIONS;
            } else if (Internet.isStatus(Internet.Status.SERVER_PROBLEMS)) {
                return Hint.HINT_SERVER_PROBLEMS;
            } else if (Internet.isStatus(Internet.Status.CONNECTION_PROBLEMS)) {
                return Hint.HINT_CONNECTION_PROBLEMS;
            } else if (words.size() >= 500) {
                return Hint.HINT_MORE_WORDS;
            } else if (words.isEmpty() && AppPreferences.getNavSortFilter(getNavType()) != null) {
                return Hint.HINT_NO_RECENT_RESULTS;
            } else if (words.isEmpty()) {
                return Hint.HINT_NO_RESULTS;
            }
        }

        return Hint.NO_HINT;
    }

    /**
     * Leaves words unchanged and only asks the view to rebind each row whose word id is among ids.
     * Duplicate ids collapse in the set, and an empty call does nothing.
     */
    public final void removeIds(URI... ids) {
        if (ids.length > 0) {
            final HashSet idsSet = new HashSet(Arrays.asList(ids));
            final ArrayList wordsDup = new ArrayList(words);

            for (int i = 0; i < wordsDup.size(); ++i) {
                // The getItemCount check skips any index the adapter no longer reports.
                if (wordsDup.get(i) != null && idsSet.contains(((Word) wordsDup.get(i)).getId()) && getItemCount() > i) {
                    notifyItemChanged(i);
                }
            }
        }
    }

    public final void setWords(String query, List words) {
        // Off the main thread, a DeferredTask2 carrying the words and the query is posted to the
        // main looper, and nothing changes yet.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new DeferredTask2(0, this, words, query));
        } else {
            this.query = query;
            // A new list is built so later changes to the caller's list do not reach the adapter;
            // null input becomes an empty list.
            final ArrayList wordListCopy = new ArrayList();

            if (words != null) {
                wordListCopy.addAll(words);
            }

            this.words = wordListCopy;

            try {
                // RecyclerView throws IllegalStateException if notified while it is computing a
                // layout or scrolling. The new list is already in place, so the error is logged
                // and reported rather than rethrown.
                notifyDataSetChanged();
            } catch (IllegalStateException e) {
                Log.e("to", e.getMessage(), e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    public final boolean hasQuery() {
        // Alone decides whether the search row exists: it requires enabled and a non-null,
        // non-empty query.
        return enabled && (query != null) && (!query.isEmpty());
    }
}
