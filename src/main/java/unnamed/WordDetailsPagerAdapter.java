/*
 * Supplies the three details pages to ViewPager2: the page fragments are created once in the
 * constructor and handed out by position, with TITLES giving the tab labels in the same order.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import de.lorlevo.app.R;

import java.util.ArrayList;

/**
 * The tabs of the word details: forms, definitions and examples of the selected word.
 */
public final class WordDetailsPagerAdapter extends FragmentStateAdapter {
    public static final int[] TITLES = {R.string.details_tab_forms, R.string.details_tab_definitions, R.string.details_tab_examples};

    /**
     * The order must match TITLES: index 0 forms, 1 definitions, 2 examples.
     */
    public final ArrayList<BaseListFragment> fragments = new ArrayList<>();

    public WordDetailsPagerAdapter(Fragment host) {
        super(host);
        fragments.add(new FormsFragment());
        fragments.add(new DefinitionsFragment());
        fragments.add(new ExamplesFragment());
    }

    public final ArrayList getFragments() {
        return fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        // The same instance is returned for a position each time it is asked for.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
