/*
 * RecyclerView adapter for a ViewPager2: each page is an inflated item_help_page, bound from the
 * topic at the same index. PageHolder caches the three text views of a page. The list is read on
 * every count and bind, so a change to it needs a notify call before the pager shows it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.lorlevo.app.R;

import java.util.List;

/**
 * ViewPager2 adapter of the help screen: one page per topic, in list order.
 */
public final class HelpPagerAdapter extends RecyclerView.Adapter<HelpPagerAdapter.PageHolder> {
    public final Activity activity;
    public final List<HelpTopic> topics;

    public HelpPagerAdapter(Activity activity, List<HelpTopic> topics) {
        this.activity = activity;
        this.topics = topics;
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the page view itself.
        return new PageHolder(activity.getLayoutInflater().inflate(R.layout.item_help_page, parent, false));
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        // The position always lies in 0 to size minus 1 because getItemCount reports the list
        // size; three topics give pages 0, 1 and 2.
        HelpTopic topic = topics.get(position);
        holder.title.setText(topic.title);
        holder.text.setText(topic.text);
        holder.tip.setText(topic.tip);
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    public static final class PageHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView text;
        public final TextView tip;

        public PageHolder(View view) {
            super(view);
            title = view.findViewById(R.id.helpTitle);
            text = view.findViewById(R.id.helpText);
            tip = view.findViewById(R.id.helpTip);
        }
    }
}
