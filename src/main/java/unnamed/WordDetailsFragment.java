/*
 * Builds the details panel: it inflates the layout, gets the activity-scoped WordInfoViewModel,
 * and connects a ViewPager2 fed by WordDetailsPagerAdapter to a TabLayout labelled from the
 * adapter's TITLES.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import de.lorlevo.app.R;

/**
 * The word details panel (frameDetails): the selected word of wordViewModel in tabs for its
 * forms, definitions and examples.
 */
public class WordDetailsFragment extends Fragment {
    public WordInfoViewModel wordViewModel;
    public WordDetailsPagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_word_details, container, false);
        tabLayout = root.findViewById(R.id.details_tabs);
        viewPager = root.findViewById(R.id.details_pager);
        // Scoped to the activity, so every fragment of that activity asking for WordInfoViewModel
        // gets this same instance and sees the same selected word.
        wordViewModel = new ViewModelProvider(requireActivity()).get(WordInfoViewModel.class);
        pagerAdapter = new WordDetailsPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        // The mediator takes the tab count from the adapter and labels tab i with TITLES[i], so
        // TITLES needs an entry for every page; attach only works after setAdapter.
        new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> tab.setText(WordDetailsPagerAdapter.TITLES[position])).attach();
        return root;
    }
}
