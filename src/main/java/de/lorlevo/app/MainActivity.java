/*
 * Runs the app's main screen and is the hub that view models, fragments and helper tasks reach
 * through the static getActivity, which reads a weak reference set in onCreate and cleared in
 * onDestroy. onCreate wires the toolbar menu, the activity result launchers and the LiveData
 * observers, and hands most reactions to MainEventHandler instances told apart by an int kind.
 * Incoming intents, file import and export, the review and feedback dialogs and the back handling
 * of the word details start here; slow work runs on AsyncLoader.executor and comes back through
 * runOnUiThread. The toolbar's filter menu is rebuilt per tab: each set...Options method asks
 * filterTarget where a choice goes, filterSection reuses a cached submenu, and addFilterChoice
 * binds each item to a runnable that applies the value and then rebuilds the menu. Static helpers
 * push score, collection and note changes into the open Browse and Collections lists.
 */
package de.lorlevo.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import de.lorlevo.app.beans.Auxiliary;
import de.lorlevo.app.chats.ChatViewModel;
import de.lorlevo.app.beans.Case;
import de.lorlevo.app.beans.FormsType;
import de.lorlevo.app.beans.Genus;
import de.lorlevo.app.beans.NavItemType;
import de.lorlevo.app.beans.SortFilter;
import de.lorlevo.app.beans.SuccessFilter;
import de.lorlevo.app.beans.WordType;

import unnamed.AdsHelper;
import unnamed.AppPreferences;
import unnamed.AppSettings;
import unnamed.AsyncLoader;
import unnamed.BrowseFragment;
import unnamed.BrowseViewModel;
import unnamed.CollectionsFragment;
import unnamed.CollectionsViewModel;
import unnamed.DeferredTask2;
import unnamed.DialogClickListener;
import unnamed.DialogOptionListener;
import unnamed.GamesViewModel;
import unnamed.MainActivityTask;
import unnamed.MainEventHandler;
import unnamed.NetworkViewModel;
import unnamed.ResultPropagator;
import unnamed.SearchFragmentBase;
import unnamed.SentenceLoader;
import unnamed.TenseFragment;
import unnamed.WordDisplayUtils;
import unnamed.WordExporter;
import unnamed.WordInfoViewModel;
import unnamed.WordListViewModel;
import unnamed.WordDetailsFragment;
import unnamed.WordScoreHelper;
import unnamed.WordStore;

/**
 * The main screen: a toolbar with the options menu, the tab content in frameNavigation, the word
 * details in frameDetails and the bottom navigation. What happens on a tab switch, a UI event or
 * a menu click is done by MainEventHandler.
 */
public class MainActivity extends AppCompatActivity
{
    /**
     * Static access point for code that has no activity at hand. It is weak, so this field alone
     * never keeps a finished activity in memory. In the shown code it is read only through
     * getActivity, because it may be null.
     */
    public static WeakReference<MainActivity> activityReference;

    /**
     * Obtained from ViewModelProvider in onCreate, so they are null before onCreate runs and keep
     * their data across a configuration change. sentencesViewModel holds a SentenceLoader and
     * translatorViewModel holds a NetworkViewModel.
     */
    public AppViewModel appViewModel;
    public BrowseViewModel browseViewModel;
    public CollectionsViewModel collectionsViewModel;
    public GamesViewModel gamesViewModel;
    public SentenceLoader sentencesViewModel;
    public NetworkViewModel translatorViewModel;
    public WordInfoViewModel wordViewModel;
    public MaterialToolbar toolbar;
    public BottomNavigationView bottomNavigation;
    /**
     * The tab content frame (frameNavigation) and the word details frame (frameDetails).
     * hideWordView shows the first and hides the second.
     */
    public View contentFrame;
    public View wordViewContainer;
    public CompoundButton chatUserDataButton;
    /**
     * Registered in onCreate. The document picked in the file chooser comes back to a
     * MainEventHandler of kind 0.
     */
    public ActivityResultLauncher<Intent> importLauncher;
    /**
     * Cleared by hideWordView. onBackPressed reads it to decide whether back closes the details or
     * leaves the screen.
     */
    public boolean detailsShown;

    /** Opens Settings; back from them, the app follows the new settings (settingsClosed). */
    public final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> settingsClosed());

    /**
     * Null before the first onCreate, after onDestroy of the current instance, or once the
     * reference has been collected. Every caller in this class checks for null.
     */
    public static MainActivity getActivity()
    {
        return activityReference == null ? null : activityReference.get();
    }

    /**
     * Callable from any thread. The post is moved onto the UI thread, and the event is dropped
     * when no activity exists.
     */
    public static void postViewModelEvent (AppViewModel.UiEvent uiEvent)
    {
        MainActivity activity = getActivity();

        if (activity != null)
        {
            // activity is captured by the lambda, so the event goes to the instance found at call
            // time, even if a newer one replaces it before the runnable runs.
            activity.runOnUiThread(() -> activity.appViewModel.postUiEvent(uiEvent));
        }
    }

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Set early, so code reached from the setup below and from the observers finds this
        // instance through getActivity.
        activityReference = new WeakReference<>(this);
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.toolbar);
        bottomNavigation = findViewById(R.id.bottomNavigation);
        contentFrame = findViewById(R.id.frameNavigation);
        wordViewContainer = findViewById(R.id.frameDetails);

        // The menu must be inflated before the findItem calls below. Otherwise they would return
        // null, and setting their listeners would throw.
        toolbar.inflateMenu(R.menu.main_options);
        toolbar.setOnMenuItemClickListener(new MainEventHandler(this, 0));

        // The view models are fetched before any observer is registered, because the observers and
        // menu listeners below reference them.
        appViewModel = new ViewModelProvider(this).get(AppViewModel.class);
        browseViewModel = new ViewModelProvider(this).get(BrowseViewModel.class);
        collectionsViewModel = new ViewModelProvider(this).get(CollectionsViewModel.class);
        gamesViewModel = new ViewModelProvider(this).get(GamesViewModel.class);
        sentencesViewModel = new ViewModelProvider(this).get(SentenceLoader.class);
        translatorViewModel = new ViewModelProvider(this).get(NetworkViewModel.class);
        wordViewModel = new ViewModelProvider(this).get(WordInfoViewModel.class);
        // An item's own listener runs before the toolbar's listener, and its true return keeps
        // these clicks from also reaching the MainEventHandler set above.
        toolbar.getMenu().findItem(R.id.menuSort).setOnMenuItemClickListener(item -> toggleSort());
        importLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainEventHandler(this, 0));
        toolbar.getMenu().findItem(R.id.menuImport).setOnMenuItemClickListener(item -> { importLauncher.launch(new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("text/*")); return true; });
        toolbar.getMenu().findItem(R.id.menuExport).setOnMenuItemClickListener(item -> exportCollection());
        toolbar.getMenu().findItem(R.id.menuClearCollection).setOnMenuItemClickListener(item -> confirmClearCollection());
        // Each observer is bound to this activity's lifecycle. It gets values only while the
        // activity is started and is removed when the activity is destroyed.
        gamesViewModel.attemptData.observe(this, new MainEventHandler(this, 2));
        translatorViewModel.result.observe(this, new MainEventHandler(this, 1));
        wordViewModel.wordData.observe(this, new MainEventHandler(this, 6));
        appViewModel.navItem.observe(this, new MainEventHandler(this, 4));
        // A second observer on the same navItem: the collection menu group shows only while the
        // Collections tab is selected.
        appViewModel.navItem.observe(this, item -> toolbar.getMenu().setGroupVisible(R.id.menuCollection, item == NavItemType.COLLECTIONS));
        appViewModel.uiEvents.observe(this, new MainEventHandler(this, 5));

        // Done only on a fresh start. After a recreation the intent was already handled and the
        // prompts were already shown, so without this check they would come back on every
        // rotation.
        if (savedInstanceState == null)
        {
            handleIntent(getIntent());

            if (AppSettings.shouldShowAds())
            {
                AdsHelper.requestConsentInfo(this, false);
            }

            // The review question comes on each fresh start as long as the rated flag reads false;
            // a flag that was never stored also reads false.
            if (!AppPreferences.getBooleanPref(AppPreferences.KEY_HAS_RATED_THE_APP, false))
            {
                askForReview();
            }
        }
    }

    /**
     * An intent delivered to the running instance takes the same path as the starting one.
     * getIntent is not replaced here, but a recreation skips handleIntent through the
     * savedInstanceState check.
     */
    @Override
    protected void onNewIntent (Intent intent)
    {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Shared text goes to the translator, selected text and the last part of a link (a word, e.g.
     * .../verbs/anrufen) to the Browse search.
     */
    public void handleIntent (Intent intent)
    {
        // Share, process-text and view intents are checked in that order. Any other action, or a
        // view intent without data, leaves text null and nothing happens. Example: ACTION_SEND
        // with the text "Guten Morgen" selects the translator tab and hands the text to a
        // MainActivityTask of kind 0.
        boolean shared = Intent.ACTION_SEND.equals(intent.getAction());
        CharSequence text = shared ? intent.getCharSequenceExtra(Intent.EXTRA_TEXT)
                : Intent.ACTION_PROCESS_TEXT.equals(intent.getAction()) ? intent.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT)
                : Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null ? intent.getData().getLastPathSegment() : null;

        if (text != null)
        {
            // The tab is selected before the task is queued. The callers here, onCreate and
            // onNewIntent, run on the UI thread, so runOnUiThread runs the task at once instead of
            // posting it.
            appViewModel.setNavItem(shared ? NavItemType.TRANSLATOR : NavItemType.BROWSE, false);
            runOnUiThread(new MainActivityTask(this, text.toString(), shared ? 0 : 1));
        }
    }

    /**
     * Back closes the word details first (MainEventHandler hides them when the word becomes null).
     */
    @Override
    public void onBackPressed()
    {
        // Only hideWordView clears detailsShown, so while it stays true each back press just sets
        // the word to null.
        if (detailsShown)
        {
            wordViewModel.setWord(null);
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy()
    {
        // The reference is cleared only while it still points here. After a recreation, the new
        // instance's onCreate can run before this onDestroy, and clearing without the check would
        // drop the new instance.
        if (getActivity() == this)
        {
            activityReference = null;
        }

        super.onDestroy();
    }

    /**
     * A picked word book file is imported into the current collection in the background: the
     * words found (an unknown word is left out) are added with their tags; an error is shown.
     */
    public void handleUri (Uri uri)
    {
        // The progress dialog is shown on the UI thread before the background work starts. It is
        // closed there again, either on success or through DeferredTask2.
        AlertDialog dialog = WordExporter.buildMessageDialog(this, R.string.msg_import_wordbook);
        dialog.show();
        AsyncLoader.executor.execute(() -> {
            try
            {
                // Each step feeds the next. The lines become entries keyed so that their key set
                // is what fetchWords looks up, and groupByUri then pairs the fetched words with
                // those parsed entries.
                LinkedHashMap pages = WordExporter.parseImportLines(this, WordExporter.readLinesFromUri(this, uri));
                LinkedHashMap words = WordExporter.groupByUri(pages, WordExporter.fetchWords(pages.keySet()));
                WordExporter.collectNewTags(words);
                // The target is the collection stored for the Collections tab, whichever tab is
                // selected when the import runs.
                WordExporter.importWords(this, AppPreferences.getNavCategoryId(NavItemType.COLLECTIONS), false, words);
                runOnUiThread(() -> {
                    dialog.cancel();
                    collectionsViewModel.reset();
                });
            }
            catch (Exception e)
            {
                // Any failure in reading, parsing, fetching or importing ends here. DeferredTask2
                // gets the dialog, this activity and the exception, and runs on the UI thread
                // because dialogs can't be touched from the executor.
                runOnUiThread(new DeferredTask2(4, dialog, this, e));
            }
        });
    }

    /**
     * Writes the words of the current collection to a file (word|type|#tags|..., which the import
     * reads back) and shares it; an error is shown.
     */
    public boolean exportCollection()
    {
        // Read on the UI thread before the task is queued, so a tab switch during the export
        // doesn't change which collection is written. The id follows the selected tab, and the
        // menu group holding this item shows only on Collections.
        Integer collection = getCurrentCollectionId();
        AsyncLoader.executor.execute(() -> {
            try
            {
                ArrayList words = new ArrayList();
                // Only the collection's category uris are passed; every other criterion is null.
                // The returned iterator is drained into a plain list before the export.
                WordStore.searchWords(WordStore.getCategoryUris(collection), null, null, null, null, null, null, null, null, null, null, null, null, null, null, "ids", 0, 500).forEachRemaining(words::add);
                // The file name carries the collection id. For example, collection 3 gives
                // collection3.csv, and a null id gives collectionnull.csv through string
                // concatenation.
                Uri uri = WordExporter.exportWords(this, "collection" + collection + ".csv", words, true, true, true, true, true, true, true, true, true, true, true);
                // Sharing starts another activity, so it is posted back to the UI thread.
                runOnUiThread(() -> WordExporter.shareExport(this, uri, getString(R.string.export_share_title)));
            }
            catch (Exception e)
            {
                runOnUiThread(() -> WordExporter.showErrorDialog(this, e.getMessage()));
            }
        });
        // Returns true at once, long before the export ends, so the menu click counts as handled.
        return true;
    }

    /**
     * Asks before the words of the current collection are removed (DialogOptionListener kind 0).
     */
    public boolean confirmClearCollection()
    {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage(getString(R.string.clear_collection_question));
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.remove_entry), new DialogOptionListener(this, 0));
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel_button), new DialogClickListener(3));
        dialog.show();
        return true;
    }

    /**
     * Shows the consent item only where ads are allowed; MainEventHandler checks that again.
     */
    public void updateMenuItems()
    {
        // findItem returns null when the menu has no such item, hence the check.
        MenuItem consentItem = toolbar.getMenu().findItem(R.id.menuConsent);

        if (consentItem != null)
        {
            consentItem.setVisible(AppSettings.isAdsAllowed());
        }
    }

    /**
     * The title names the selected tab.
     */
    public void updateToolbar()
    {
        // getSelectedItemId gives the checked bottom item. If no item with that id is found, the
        // app name is used as the title.
        MenuItem selected = bottomNavigation.getMenu().findItem(bottomNavigation.getSelectedItemId());
        toolbar.setTitle(selected != null ? selected.getTitle() : getString(R.string.app_name));
    }

    /**
     * Back from Settings: the open lists reload with the new layout and languages, and
     * MainEventHandler kind 4 shows the tabs that are switched on.
     */
    public void settingsClosed()
    {
        appViewModel.postUiEvent(AppViewModel.UiEvent.LAYOUT_CHANGED);
        appViewModel.postUiEvent(AppViewModel.UiEvent.LANGUAGES_CHANGED);
        // A LiveData setValue notifies observers even when the value is equal, so this reruns
        // every navItem observer for the unchanged tab.
        appViewModel.navItem.setValue(appViewModel.getNavItem());
    }

    /**
     * Also false before the container exists. Only VISIBLE counts, so INVISIBLE and GONE both read
     * as hidden.
     */
    public boolean isWordViewShown()
    {
        return wordViewContainer != null && wordViewContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * The tab fragment that is shown in frameNavigation, or null.
     */
    public Fragment findVisibleSheet()
    {
        // Several tab fragments may sit in frameNavigation with all but one hidden. The first
        // visible one in the manager's order is returned.
        for (Fragment fragment : getSupportFragmentManager().getFragments())
        {
            if (fragment.getId() == R.id.frameNavigation && fragment.isVisible())
            {
                return fragment;
            }
        }

        return null;
    }

    public void hideWordView()
    {
        // The details fragment is hidden rather than removed, so it stays in the manager. commit
        // only schedules the hide, while the container's visibility changes at once.
        Fragment details = getSupportFragmentManager().findFragmentById(R.id.frameDetails);

        if (details != null)
        {
            getSupportFragmentManager().beginTransaction().hide(details).commit();
        }

        if (wordViewContainer != null)
        {
            wordViewContainer.setVisibility(View.GONE);
        }

        // contentFrame is used without a null check, so this needs onCreate to have run.
        contentFrame.setVisibility(View.VISIBLE);
        detailsShown = false;
    }

    public void openPlayStore()
    {
        try
        {
            // The store app's scheme is tried first. Without an app that handles it, startActivity
            // throws ActivityNotFoundException and the store's web page is opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        }
        catch (ActivityNotFoundException e)
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * The review question: yes leads to the store (DialogOptionListener kind 4), no to feedback
     * (kind 5).
     */
    public void askForReview()
    {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage(getString(R.string.review_question));
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.dialog_yes_button), new DialogOptionListener(this, 4));
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.dialog_no_button), new DialogOptionListener(this, 5));
        dialog.show();
    }

    public void sendFeedbackEmail()
    {
        // ACTION_SENDTO with a bare mailto: lets only mail apps answer, with no recipient filled
        // in. The subject carries the version name, and the body starts with two line breaks and
        // ends with the device name.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, AppPreferences.getAndroidVersionName());
        intent.putExtra(Intent.EXTRA_TEXT, "\n\n" + AppPreferences.getDeviceName());

        try
        {
            startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            // Without a mail app the request is only logged, and the user sees no message.
            android.util.Log.w("MainActivity", "No mail app", e);
        }
    }

    /** Filter submenus of the toolbar's filter item (R.id.menuFilter), by filter, built on first use. */
    public final HashMap<Integer, SubMenu> filterSections = new HashMap<>();

    /** The word list view model of the selected tab, or null on a tab without a word list. */
    public WordListViewModel getWordListViewModel()
    {
        // Only Browse and Collections have a word list. Games, Sentences, Translator and Chat give
        // null, which filterTarget and the sort item depend on.
        if (appViewModel.isNavItem(NavItemType.BROWSE)) return browseViewModel;
        if (appViewModel.isNavItem(NavItemType.COLLECTIONS)) return collectionsViewModel;
        return null;
    }

    public Integer getCurrentCollectionId()
    {
        // Each tab keeps its own category id and its own sort in the preferences, looked up by the
        // selected nav item.
        return AppPreferences.getNavCategoryId(appViewModel.getNavItem());
    }

    public SortFilter getCurrentSort()
    {
        return AppPreferences.getNavSortFilter(appViewModel.getNavItem());
    }

    /** The sort item cycles none, newest first (DESC), oldest first (ASC) of the recently opened words. */
    public boolean toggleSort()
    {
        // Both menu updates read the sort back from the preferences after the toggle, so the title
        // and the check mark follow the new value. On a tab without a list nothing changes, but
        // the click still counts as handled.
        WordListViewModel list = getWordListViewModel();
        if (list != null)
        {
            list.toggleRecentsSort();
            updateSortButton(getCurrentSort());
            setSortOptions(getCurrentSort());
        }
        return true;
    }

    public void updateSortButton(SortFilter sort)
    {
        MenuItem sortItem = toolbar.getMenu().findItem(R.id.menuSort);
        if (sortItem != null)
        {
            sortItem.setVisible(getWordListViewModel() != null);
            // DESC gives the newest-first title and ASC the oldest-first title. Null, or any other
            // value, gives the none title.
            sortItem.setTitle(sort == SortFilter.DESC ? R.string.sort_recents_desc : sort == SortFilter.ASC ? R.string.sort_recents_asc : R.string.sort_recents_none);
        }
    }

    public void setSortOptions(SortFilter sort)
    {
        MenuItem sortItem = toolbar.getMenu().findItem(R.id.menuSort);
        if (sortItem != null)
        {
            // The item is checked whenever any sort is set, whatever its direction.
            sortItem.setCheckable(true);
            sortItem.setChecked(sort != null);
        }
    }

    /** Collection filter: all words or one named collection (1 to 9). */
    public void setLevelOptions(Integer collectionId)
    {
        // target is null on tabs without a collection filter. The section is then hidden, so its
        // items, whose runnables call target, can't be clicked.
        Consumer<Integer> target = filterTarget(WordListViewModel::setCollectionFilter, null, null);
        SubMenu section = filterSection(R.string.filter_collection, target != null);
        addFilterChoice(section, getString(R.string.filter_all), collectionId == null, () -> target.accept(null));
        // Collections 1 to 9 are offered only where a name is stored, and Integer.equals keeps a
        // null collectionId from matching. Example: with names for 1 and 4, the section reads all,
        // then the labels of 1 and 4, and only the choice equal to collectionId is checked.
        for (int i = 1; i <= 9; i++)
        {
            final int collection = i;
            if (AppPreferences.hasCategoryName(collection))
                addFilterChoice(section, AppPreferences.getCategoryLabel(collection, true), Integer.valueOf(collection).equals(collectionId), () -> target.accept(collection));
        }
    }

    public void setIrregularOptions(Boolean irregular)
    {
        // The irregular choices take their yes and no labels from WordStore instead of the generic
        // yes and no strings.
        addBooleanChoices(R.string.filter_irregular, irregular, WordStore.getIrregularLabel(this, true), WordStore.getIrregularLabel(this, false), WordListViewModel::setIrregularFilter, "games_irregular");
    }

    public void setCompositionOptions(Boolean composition)
    {
        addBooleanChoices(R.string.filter_composition, composition, getString(R.string.filter_yes), getString(R.string.filter_no), WordListViewModel::setCompositionFilter, "games_composition");
    }

    public void setReflexiveOptions(Boolean reflexive)
    {
        addBooleanChoices(R.string.filter_reflexive, reflexive, getString(R.string.filter_yes), getString(R.string.filter_no), WordListViewModel::setReflexiveFilter, "games_reflexive");
    }

    public void setTransitiveOptions(Boolean transitive)
    {
        addBooleanChoices(R.string.filter_transitive, transitive, getString(R.string.filter_yes), getString(R.string.filter_no), WordListViewModel::setTransitiveFilter, "games_transitive");
    }

    public void setMandatoryOptions(Boolean mandatory)
    {
        addBooleanChoices(R.string.filter_mandatory, mandatory, getString(R.string.filter_yes), getString(R.string.filter_no), WordListViewModel::setMandatoryFilter, "games_mandatory");
    }

    public void setAuxiliaryOptions(Auxiliary auxiliary)
    {
        // On Games the constant's name is stored as a string, or null for all. Sentences has no
        // auxiliary filter, so the section is hidden there.
        Consumer<Auxiliary> target = filterTarget(WordListViewModel::setAuxiliaryFilter, value -> AppPreferences.setStringPref(value == null ? null : value.name(), "games_auxiliary"), null);
        SubMenu section = filterSection(R.string.filter_auxiliary, target != null);
        addFilterChoice(section, getString(R.string.filter_all), auxiliary == null, () -> target.accept(null));
        // One choice per constant, in declaration order. == is enough for the match because enum
        // constants are single instances.
        for (Auxiliary value : Auxiliary.values())
            addFilterChoice(section, WordStore.getAuxiliaryLabel(value), value == auxiliary, () -> target.accept(value));
    }

    public void setGenusOptions(Set<Genus> genera)
    {
        // Genus choices are labeled with their article. Sentences has no genus filter, so the
        // section is hidden there.
        addSetChoices(R.string.filter_genus, genera, Genus.values(), WordStore::getGenderArticle, filterTarget(WordListViewModel::setGenusFilter, value -> AppPreferences.setEnumSetPref(value, "games_genera"), null));
    }

    public void setCaseOptions(Set<Case> cases)
    {
        // Cases are labeled with their constant names, and on Games they are stored as an enum
        // set.
        addSetChoices(R.string.filter_case, cases, Case.values(), Case::name, filterTarget(WordListViewModel::setCaseFilter, value -> AppPreferences.setEnumSetPref(value, "games_object_cases"), null));
    }

    public void setWordTypeOptions(Set<WordType> wordTypes)
    {
        // Only these nine types are offered, in this order. Word types and levels are the only
        // filters that also reach the Sentences tab.
        WordType[] types = {WordType.VERB, WordType.NOUN, WordType.ADJECTIVE, WordType.ADVERB, WordType.ARTICLE, WordType.PRONOUN, WordType.PREPOSITION, WordType.CONJUNCTION, WordType.PARTICLE};
        addSetChoices(R.string.filter_word_types, wordTypes, types, type -> WordDisplayUtils.getWordTypeLabel(this, type), filterTarget(WordListViewModel::setWordTypeFilter,
                value -> AppPreferences.setEnumSetPref(value, "games_word_type"), value -> AppPreferences.setEnumSetPref(value, "sentences_word_type")));
    }

    /** Levels A1 to C2 (11, 12, 21, 22, 31, 32); on Games an empty set stands for all, as no set reads as A1. */
    public void setVerbFormOptions(Set<Integer> levels)
    {
        Integer[] values = {11, 12, 21, 22, 31, 32};
        addSetChoices(R.string.filter_levels, levels, values, level -> WordStore.getLevelLabel(this, level), filterTarget(WordListViewModel::setLevelsFilter,
                value -> AppPreferences.setIntSetPref(value, "games_levels"), value -> AppPreferences.setIntSetPref(value, "sentences_levels")));
    }

    /** The theme filter is set from a word's field; here it can only be shown and removed. */
    public void setThemeOptions(String theme)
    {
        // Only all and the current theme are offered. Picking the theme keeps it, and picking all
        // clears it.
        Consumer<String> target = filterTarget(WordListViewModel::setThemeFilter, value -> AppPreferences.setStringPref(value, "games_theme"), null);
        SubMenu section = filterSection(R.string.filter_theme, target != null);
        addFilterChoice(section, getString(R.string.filter_all), theme == null, () -> target.accept(null));
        // Without a theme, only the all choice shows, and it is checked.
        if (theme != null)
            addFilterChoice(section, theme, true, () -> target.accept(theme));
    }

    public void setSuccessOptions(Set<SuccessFilter> success)
    {
        // On Games the set is stored as the decimal string of toSuccessFilterBits, or null for
        // all.
        addSetChoices(R.string.filter_success, success, SuccessFilter.values(), SuccessFilter::name, filterTarget(WordListViewModel::setSuccessFilter,
                value -> AppPreferences.setStringPref(value == null ? null : String.valueOf(AppPreferences.toSuccessFilterBits(value)), "games_success"), null));
    }

    /** Game type (the exercise FragmentEventHandler picks; 0 mixes them), on Games only. */
    public void setGameTypeOptions(int gameType)
    {
        // types and the game_types array are matched by index. The array must hold at least seven
        // labels in the same order; fewer would throw ArrayIndexOutOfBoundsException.
        int[] types = {0, 100, 101, 200, 300, 301, 302};
        String[] labels = getResources().getStringArray(R.array.game_types);
        SubMenu section = filterSection(R.string.filter_game_type, appViewModel.isNavItem(NavItemType.GAMES));
        for (int i = 0; i < types.length; i++)
        {
            final int type = types[i];
            // Unlike the word filters, this goes straight to the games view model and writes no
            // preference here.
            addFilterChoice(section, labels[i], type == gameType, () -> gamesViewModel.setGameType(type));
        }
    }

    /** Tense of the conjugation exercise, on Games only: the tenses with a form per person, so not the imperative (the last). */
    public void setTenseOptions(FormsType tense)
    {
        SubMenu section = filterSection(R.string.filter_tense, appViewModel.isNavItem(NavItemType.GAMES));
        // Stops before the last entry of TENSES. TENSE_NAMES is read with the same index, so the
        // two arrays must line up.
        for (int i = 0; i < TenseFragment.TENSES.length - 1; i++)
        {
            final FormsType value = TenseFragment.TENSES[i];
            addFilterChoice(section, getString(TenseFragment.TENSE_NAMES[i]), value == tense, () -> {
                // apply returns before the write reaches disk, but the in-memory value is already
                // updated for later reads. The games queue is cleared after the write.
                WordScoreHelper.prefs.edit().putString("de.lorlevo.app.games.verb_forms_type", value.name()).apply();
                gamesViewModel.clearQueue();
            });
        }
    }

    /**
     * Where a filter value of the selected tab goes: into its word list; on Games and Sentences
     * into the preference MainEventHandler kind 4 reads, after which the tab loads again. Null
     * where the tab has no such filter.
     */
    public <T> Consumer<T> filterTarget(BiConsumer<WordListViewModel, T> list, Consumer<T> games, Consumer<T> sentences)
    {
        // The word list comes first. On Browse and Collections the list setter gets the value, and
        // the Games and Sentences consumers are ignored.
        WordListViewModel model = getWordListViewModel();
        if (model != null) return value -> list.accept(model, value);
        // andThen runs the preference write first, so the games queue is emptied, or the sentences
        // refreshed, only after the new value is stored.
        if (games != null && appViewModel.isNavItem(NavItemType.GAMES)) return games.andThen(value -> gamesViewModel.clearQueue());
        if (sentences != null && appViewModel.isNavItem(NavItemType.SENTENCES)) return sentences.andThen(value -> sentencesViewModel.refresh());
        // A null return makes the caller hide the filter's section.
        return null;
    }

    /** The submenu of one filter, emptied for a new set of choices; the filter item shows while a submenu is shown. */
    public SubMenu filterSection(int titleId, boolean shown)
    {
        // Sections are keyed by title resource id and created only once. Later calls clear and
        // refill the same submenu, so items don't pile up across tab switches.
        SubMenu section = filterSections.get(titleId);
        if (section == null)
        {
            // The menu must hold R.id.menuFilter with a submenu; otherwise this throws a
            // NullPointerException.
            section = toolbar.getMenu().findItem(R.id.menuFilter).getSubMenu().addSubMenu(titleId);
            filterSections.put(titleId, section);
        }
        section.clear();
        section.getItem().setVisible(shown);
        boolean any = false;
        // The filter item shows if any built section shows. Example: once every section has been
        // rebuilt on Chat, each one is hidden, and so the filter item is hidden too.
        for (SubMenu each : filterSections.values())
            any |= each.getItem().isVisible();
        toolbar.getMenu().findItem(R.id.menuFilter).setVisible(any);
        return section;
    }

    /** One checkable choice; a click applies it to the selected tab and rebuilds the choices (MainEventHandler kind 4). */
    public void addFilterChoice(SubMenu section, CharSequence title, boolean checked, Runnable apply)
    {
        // Items are appended in call order, so the all choice, added first by every caller, always
        // leads the section.
        MenuItem item = section.add(title);
        item.setCheckable(true);
        item.setChecked(checked);
        item.setOnMenuItemClickListener(menuItem -> {
            apply.run();
            // apply runs first, so the handler of kind 4, run at once with null, rebuilds the
            // choices from the new value and the check marks move.
            new MainEventHandler(this, 4).onChanged(null);
            return true;
        });
    }

    /** All / yes / no; gamesKey holds the value on Games. */
    public void addBooleanChoices(int titleId, Boolean value, String yes, String no, BiConsumer<WordListViewModel, Boolean> setter, String gamesKey)
    {
        // Three states: null is all, and true and false are the two choices. Comparing against the
        // Boolean constants keeps a null value from being unboxed.
        Consumer<Boolean> target = filterTarget(setter, choice -> AppPreferences.setBooleanPref(choice, gamesKey), null);
        SubMenu section = filterSection(titleId, target != null);
        addFilterChoice(section, getString(R.string.filter_all), value == null, () -> target.accept(null));
        addFilterChoice(section, yes, Boolean.TRUE.equals(value), () -> target.accept(true));
        addFilterChoice(section, no, Boolean.FALSE.equals(value), () -> target.accept(false));
    }

    /** All, then one checkable choice per value that adds it to or removes it from the set. */
    public <T> void addSetChoices(int titleId, Set<T> selected, T[] values, Function<T, String> label, Consumer<Collection<T>> target)
    {
        SubMenu section = filterSection(titleId, target != null);
        // All is checked for a null or an empty set, and picking it sends null rather than an
        // empty set.
        addFilterChoice(section, getString(R.string.filter_all), selected == null || selected.isEmpty(), () -> target.accept(null));
        for (T value : values)
        {
            // checked is captured when the menu is built. A click toggles from that state, and the
            // rebuild that follows brings the marks up to date.
            boolean checked = selected != null && selected.contains(value);
            addFilterChoice(section, label.apply(value), checked, () -> {
                // A copy is changed, never the shown set itself, and emptying it sends null, so an
                // empty filter reads as all. Example: with {11, 21} selected, clicking 21 sends
                // {11}, and clicking 11 after the rebuild sends null.
                HashSet<T> next = selected == null ? new HashSet<>() : new HashSet<>(selected);
                if (checked) next.remove(value); else next.add(value);
                target.accept(next.isEmpty() ? null : next);
            });
        }
    }

    /** Pushes a changed collection membership into the open word lists. */
    public void refreshWordCollections(URI id, Integer collections)
    {
        // Adapters must be touched on the UI thread. The open lists are looked up when the
        // runnable runs, not when the method is called.
        runOnUiThread(() -> {
            for (SearchFragmentBase list : openWordLists(this))
                list.updateCollections(id, collections);
        });
    }

    /** Pushes a changed game score into the open word lists. */
    public static void updateWordScore(URI id, Integer score)
    {
        // Static, so callers without the activity can report a score. The change is dropped when
        // no activity exists.
        MainActivity activity = getActivity();
        if (activity != null)
        {
            activity.runOnUiThread(() -> {
                for (SearchFragmentBase list : openWordLists(activity))
                    list.updateScore(id, score);
            });
        }
    }

    /** After a word list has loaded: the toolbar and its menu follow. */
    public static void refreshUi()
    {
        // Unlike its neighbours, this is not moved to the UI thread, so it must be called on it,
        // because it changes views.
        MainActivity activity = getActivity();
        if (activity != null)
        {
            activity.updateToolbar();
            activity.updateMenuItems();
        }
    }

    /**
     * The games score as toolbar subtitle while the games tab is shown.
     */
    public void updateGamesCounter()
    {
        // Example: with 12 attempts on Games the subtitle reads 12; on any other tab the subtitle
        // is cleared.
        toolbar.setSubtitle(appViewModel.isNavItem(NavItemType.GAMES) ? String.valueOf(gamesViewModel.getAttempts()) : null);
    }

    /**
     * A new game word is on screen: the menu follows it.
     */
    public static void notifyWordChanged()
    {
        MainActivity activity = getActivity();

        if (activity != null)
        {
            activity.updateMenuItems();
        }
    }

    /**
     * Switches to the chat and starts a new chat whose input names the topic (its title in the chat
     * topics menu; "apphelpandroiddetails" is the app help about a help page), the word with its
     * type and the help page's address, e.g. "Grammar: gehen (verb) ".
     */
    public static void openChatWithWord (String section, WordType type, String word, String detailsUrl)
    {
        MainActivity activity = getActivity();

        if (activity != null)
        {
            StringBuilder text = new StringBuilder();
            // The topics menu is inflated only to read its item names and titles and is never
            // shown. The toolbar serves as the anchor the PopupMenu constructor needs.
            PopupMenu topics = new PopupMenu(activity, activity.toolbar);
            topics.inflate(R.menu.actions_chat_topics);
            for (int i = 0; i < topics.getMenu().size(); i++)
            {
                String name = WordDisplayUtils.getMenuSourceName(topics.getMenu().getItem(i));
                // Each matching item adds its title and a colon, so two matching items would add
                // two prefixes.
                if (name.equals(section) || (name + "details").equals(section))
                    text.append(topics.getMenu().getItem(i).getTitle()).append(": ");
            }
            // Each part that is present is followed by a space; null parts are left out.
            if (word != null) text.append(word).append(' ');
            if (type != null) text.append('(').append(WordDisplayUtils.getWordTypeLabel(activity, type)).append(") ");
            if (detailsUrl != null) text.append(detailsUrl).append(' ');

            // ChatViewModel is fetched with this activity as owner, so it is the same instance
            // every other holder scoped to this activity gets.
            activity.appViewModel.setNavItem(NavItemType.CHAT, false);
            ChatViewModel chat = new ViewModelProvider(activity).get(ChatViewModel.class);
            // The new conversation starts before the input is set, so the text goes into that
            // conversation.
            chat.startNewConversation();
            chat.setInputText(text.toString());
        }
    }

    /**
     * Pushes an edited note into the open lists and the word details.
     */
    public static void showWordDetail (URI id, String note)
    {
        MainActivity activity = getActivity();

        if (activity != null)
        {
            // Fragments are looked up by their class name tags, and one that isn't added is passed
            // as null. The ResultPropagator of kind 1 runs on the UI thread.
            FragmentManager fragments = activity.getSupportFragmentManager();
            activity.runOnUiThread(new ResultPropagator(fragments.findFragmentByTag(CollectionsFragment.class.getName()), id, note,
                    fragments.findFragmentByTag(BrowseFragment.class.getName()), fragments.findFragmentByTag(WordDetailsFragment.class.getName()), 1));
        }
    }

    /** The Browse and Collections fragments whose list exists. */
    public static List<SearchFragmentBase> openWordLists(MainActivity activity)
    {
        List<SearchFragmentBase> lists = new ArrayList<>();
        // Browse first, then Collections. A tag that isn't found, or a fragment whose wordAdapter
        // is still null, is skipped, because it has no list yet.
        for (String tag : new String[] {BrowseFragment.class.getName(), CollectionsFragment.class.getName()})
        {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment instanceof SearchFragmentBase && ((SearchFragmentBase) fragment).wordAdapter != null)
                lists.add((SearchFragmentBase) fragment);
        }
        return lists;
    }

    /**
     * The nav item of a bottom navigation item id, or null for another id.
     */
    public static NavItemType navItemOf (int itemId)
    {
        // Only these six bottom navigation ids are known; any other id gives null.
        if (itemId == R.id.bottomNavigationBrowse) return NavItemType.BROWSE;
        if (itemId == R.id.bottomNavigationCollections) return NavItemType.COLLECTIONS;
        if (itemId == R.id.bottomNavigationGames) return NavItemType.GAMES;
        if (itemId == R.id.bottomNavigationSentences) return NavItemType.SENTENCES;
        if (itemId == R.id.bottomNavigationTranslator) return NavItemType.TRANSLATOR;
        if (itemId == R.id.bottomNavigationChat) return NavItemType.CHAT;
        return null;
    }
}
