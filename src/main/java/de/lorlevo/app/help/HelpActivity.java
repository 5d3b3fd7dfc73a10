/*
 * Shows the app's tutorials as swipeable pages with tabs, opened at the topic named in the launch
 * intent, and lets the user mark the shown topic as watched or go to the main screen's chat about
 * it. launch stores an enum name in an extra. onCreate parses that name, falls back to
 * TUTORIAL_USAGE, fills the pager from getTopics and selects the page at that topic's ordinal.
 * HelpPageChangeListener then keeps topicType, the toolbar title and the watch icon in step with
 * the visible page, and watched marks are kept as names in the "help_topics_watched" string set of
 * the default shared preferences.
 */
package de.lorlevo.app.help;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import de.lorlevo.app.App;
import de.lorlevo.app.AppViewModel;
import de.lorlevo.app.MainActivity;
import de.lorlevo.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import unnamed.AppPreferences;
import unnamed.HelpPagerAdapter;
import unnamed.HelpTopic;
import unnamed.InsetsListener;
import unnamed.TabConfigurator;

public class HelpActivity extends AppCompatActivity {

    public static final int FIRST_INDEX = 0;

    /**
     * Declaration order matters: getTopics inserts topics in this same order, so a constant's
     * ordinal is its page position, and onCreate and HelpPageChangeListener convert between page
     * and topic by ordinal alone. Only name() travels in the intent.
     */
    public enum HelpTopicType {
        TUTORIAL_CHAT,
        TUTORIAL_WORD_VIEW,
        TUTORIAL_NOTE_AND_TAGS,
        TUTORIAL_VOICE_INPUT,
        TUTORIAL_WEB_RESOURCES,
        TUTORIAL_SHARE,
        TUTORIAL_SEARCH,
        TUTORIAL_USAGE,
        TUTORIAL_PRO,

        TUTORIAL_COLLECTIONS,
        TUTORIAL_FILTERS,
        TUTORIAL_GAMES,
        TUTORIAL_IMPORT_EXPORT,
        TUTORIAL_TRANSLATOR,
        TUTORIAL_SYNC,
        TUTORIAL_PURCHASES,
    }

    /**
     * Built on the first getTopics call and reused afterwards; its insertion order becomes the
     * page order.
     */
    public transient LinkedHashMap<HelpTopicType, HelpTopic> topicCache;

    /**
     * Topic of the page on screen; set in onCreate and replaced on each page change, it decides
     * what the watch toggle and the contact action act on.
     */
    public HelpTopicType topicType;

    /**
     * Null until onCreateOptionsMenu runs, which is why updateMenuIcon checks it.
     */
    public MenuItem watchMenuItem;

    public ViewPager2 viewPager;

    public TabLayout tabLayout;

    /**
     * Sends the constant by name under the key onCreate reads back with valueOf; a null tab fails
     * with NullPointerException at name().
     */
    public static void launch(Activity activity, HelpTopicType tab) {
        Intent intent = new Intent(activity, HelpActivity.class);
        intent.putExtra("extra_initial_tutorial_index", tab.name());
        activity.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131492893);
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);

        // Without that extra the value is null, and valueOf throws on null as well as on an
        // unknown name; either way the catch leaves topicType null for the fallback below.
        String strTabType = getIntent().getStringExtra("extra_initial_tutorial_index");
        topicType = null;
        try {
            topicType = HelpTopicType.valueOf(strTabType);
        }
        catch (Exception ex) {
            // Silently ignore
        }

        viewPager.registerOnPageChangeCallback(new HelpPageChangeListener(this));

        View mainContent = findViewById(R.id.mainContentHelp);
        InsetsListener insetsListener = new InsetsListener(29);
        ViewCompat.setOnApplyWindowInsetsListener(mainContent, insetsListener);

        // The list copy keeps map insertion order, so list index equals enum ordinal.
        HelpPagerAdapter adapter = new HelpPagerAdapter(this, new ArrayList<>(getTopics().values()));

        viewPager.setAdapter(adapter);

        if (topicType == null) {
            topicType = HelpTopicType.TUTORIAL_USAGE;
        }

        // With 16 constants and 16 map entries every ordinal passes this bound. Example: the
        // default TUTORIAL_USAGE has ordinal 7, so page 7 opens without a scroll animation and the
        // title reads "Tutorial 8".
        if (topicType.ordinal() < getTopics().size()) {
            viewPager.setCurrentItem(topicType.ordinal(), false);

            int index = topicType.ordinal() + 1;
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle("Tutorial " + index);
            }
        }

        // The mediator needs the adapter set first, so attach comes after setAdapter; it creates
        // one tab per page.
        new TabLayoutMediator(tabLayout, viewPager, new TabConfigurator(0)).attach();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131623939, menu);
        watchMenuItem = menu.findItem(R.id.actionMenuLabel);
        updateMenuIcon();

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        else if (item.getItemId() == R.id.actionMenuLabel) {
            // The current watched state picks whether the topic's name is removed from or added to
            // the stored set.
            boolean isWatched = AppPreferences.isHelpTopicWatched(topicType);

            if (isWatched) {
                if (topicType != null) {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.appContext).edit();
                    // The set returned by getStringSet must not be changed in place, so a copy is
                    // edited and written back whole.
                    Set<String> existing = new HashSet<>(PreferenceManager.getDefaultSharedPreferences(App.appContext).getStringSet("help_topics_watched", Collections.emptySet()));
                    // Removing a name that is absent, or adding one already present below, leaves
                    // the set unchanged.
                    existing.remove(topicType.name());
                    editor.putStringSet("help_topics_watched", existing);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background.
                    editor.apply();
                }
            }
            else {
                if (topicType != null) {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.appContext).edit();
                    Set<String> existing = new HashSet<>(PreferenceManager.getDefaultSharedPreferences(App.appContext).getStringSet("help_topics_watched", Collections.emptySet()));
                    existing.add(topicType.name());
                    editor.putStringSet("help_topics_watched", existing);
                    editor.apply();
                }
            }

            // A MENU_UPDATE event is posted through MainActivity, then this screen's own icon is
            // redrawn for the new state.
            MainActivity.postViewModelEvent(AppViewModel.UiEvent.MENU_UPDATE);
            updateMenuIcon();
            return true;
        }
        else if (item.getItemId() == R.id.actionMenuContact) {
            // Every enum constant has a map entry, so with topicType set the lookup finds a topic
            // and the chat opens with that topic's detailsUrl; the general entry is used when it
            // finds none.
            HelpTopic topic = getTopics().get(topicType);
            if (topic != null) {
                MainActivity.openChatWithWord("apphelpandroiddetails", null, null, topic.detailsUrl);
            }
            else {
                MainActivity.openChatWithWord("apphelpandroid", null, null, null);
            }

            // The main screen with the chat comes to the front: CLEAR_TOP with SINGLE_TOP closes
            // the screens above it and reuses it.
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the topic map once, each HelpTopic from four string resources, and returns the same
     * cached map afterwards. Entries must keep enum declaration order, since pages, titles and the
     * page listener all index topics by ordinal.
     */
    public final Map<HelpTopicType, HelpTopic> getTopics() {
        if (topicCache == null) {
            LinkedHashMap<HelpTopicType, HelpTopic> map = new LinkedHashMap<>(HelpTopicType.values().length);
            map.put(HelpTopicType.TUTORIAL_CHAT, new HelpTopic(getString(2131886988), getString(2131886987), getString(2131886989), getString(2131886986)));
            map.put(HelpTopicType.TUTORIAL_WORD_VIEW, new HelpTopic(getString(2131886992), getString(2131886991), getString(2131886993), getString(2131886990)));
            map.put(HelpTopicType.TUTORIAL_NOTE_AND_TAGS, new HelpTopic(getString(2131886996), getString(2131886995), getString(2131886997), getString(2131886994)));
            map.put(HelpTopicType.TUTORIAL_VOICE_INPUT, new HelpTopic(getString(2131887000), getString(2131886999), getString(2131887001), getString(2131886998)));
            map.put(HelpTopicType.TUTORIAL_WEB_RESOURCES, new HelpTopic(getString(2131887004), getString(2131887003), getString(2131887005), getString(2131887002)));
            map.put(HelpTopicType.TUTORIAL_SHARE, new HelpTopic(getString(2131887008), getString(2131887007), getString(2131887009), getString(2131887006)));
            map.put(HelpTopicType.TUTORIAL_SEARCH, new HelpTopic(getString(2131887012), getString(2131887011), getString(2131887013), getString(2131887010)));
            map.put(HelpTopicType.TUTORIAL_USAGE, new HelpTopic(getString(2131887016), getString(2131887015), getString(2131887017), getString(2131887014)));
            map.put(HelpTopicType.TUTORIAL_PRO, new HelpTopic(getString(2131887020), getString(2131887019), getString(2131887021), getString(2131887018)));

            map.put(HelpTopicType.TUTORIAL_COLLECTIONS, new HelpTopic(getString(2131886960), getString(2131886959), getString(2131886961), getString(2131886958)));
            map.put(HelpTopicType.TUTORIAL_FILTERS, new HelpTopic(getString(2131886964), getString(2131886963), getString(2131886965), getString(2131886962)));
            map.put(HelpTopicType.TUTORIAL_GAMES, new HelpTopic(getString(2131886968), getString(2131886967), getString(2131886969), getString(2131886966)));
            map.put(HelpTopicType.TUTORIAL_IMPORT_EXPORT, new HelpTopic(getString(2131886972), getString(2131886971), getString(2131886973), getString(2131886970)));
            map.put(HelpTopicType.TUTORIAL_TRANSLATOR, new HelpTopic(getString(2131886976), getString(2131886975), getString(2131886977), getString(2131886974)));
            map.put(HelpTopicType.TUTORIAL_SYNC, new HelpTopic(getString(2131886980), getString(2131886979), getString(2131886981), getString(2131886978)));
            map.put(HelpTopicType.TUTORIAL_PURCHASES, new HelpTopic(getString(2131886984), getString(2131886983), getString(2131886985), getString(2131886982)));

            topicCache = map;
        }

        return topicCache;
    }

    /**
     * Picks one of two icons by whether the current topic is marked watched; called after menu
     * creation, after each toggle and on each page change, and does nothing before the menu
     * exists.
     */
    public final void updateMenuIcon() {
        if (watchMenuItem != null) {
            boolean isWatched = AppPreferences.isHelpTopicWatched(topicType);

            int iconResource = isWatched ? 2131231120 : 2131231204;
            watchMenuItem.setIcon(iconResource);
        }
    }
}
