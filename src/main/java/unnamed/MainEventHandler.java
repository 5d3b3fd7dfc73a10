/*
 * Collects the main activity's callbacks in one class: an activity-result callback, a lifecycle
 * Observer and a toolbar menu listener, each forwarding to the MainActivity it was built with. The
 * kind fixed at construction picks the branch onChanged runs, so each instance must observe a
 * value of the type that branch casts to. Most branches only refresh menu items, the games counter
 * or the toolbar. The navigation branch re-applies every filter option, tab visibility, tab
 * selection and the visible navigation fragment, and the word branch shows or hides the details
 * pane. Menu clicks open settings, web pages, dialogs or store screens.
 */
package unnamed;

import androidx.preference.PreferenceManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import de.lorlevo.app.App;
import de.lorlevo.app.AppViewModel;
import de.lorlevo.app.MainActivity;
import de.lorlevo.app.R;
import de.lorlevo.app.beans.Auxiliary;
import de.lorlevo.app.beans.Case;
import de.lorlevo.app.beans.Genus;
import de.lorlevo.app.beans.LiveEvent;
import de.lorlevo.app.beans.NavItemType;
import de.lorlevo.app.beans.SearchLanguageSetting;
import de.lorlevo.app.beans.SuccessFilter;
import de.lorlevo.app.beans.TranslationResult;
import de.lorlevo.app.beans.Word;
import de.lorlevo.app.beans.WordType;
import de.lorlevo.app.chats.ChatFragment;
import de.lorlevo.app.configurations.SettingsActivity;
import de.lorlevo.app.help.HelpActivity;

import java.util.Objects;

import androidx.core.util.Pair;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

/**
 * Implements three raw callback interfaces, so values arrive as Object and every branch casts them
 * itself; a value of the wrong type for the kind would fail at that cast.
 */
public final class MainEventHandler implements ActivityResultCallback, Observer, Toolbar.OnMenuItemClickListener {

    /**
     * Activity whose views, view models and update methods every callback works on; it is set once
     * and never replaced.
     */
    public final MainActivity activity;

    /**
     * Read only by onChanged, where it selects the branch and so the expected value type: 0, 9 and
     * 11 take a Boolean, 1 a TranslationResult, 2 a Pair, 3 an Integer, 4 a NavItemType, 5 a
     * LiveEvent, 6 a Word, and 7, 8, 10 or any unlisted value a List.
     */
    public final int kind;

    /**
     * Stores both values without checks; the kind chosen by the caller alone decides how onChanged
     * later treats its argument.
     */
    public MainEventHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Receives the result of an activity launched through a launcher; only a RESULT_OK result
     * whose Intent carries a data Uri reaches handleUri, so cancelled results or results without
     * data are ignored.
     */
    @Override
    public void onActivityResult(Object o) {
        WeakReference weakReference = MainActivity.activityReference;
        ActivityResult result = (ActivityResult) o;
        // The conditions are evaluated left to right, so the Intent is checked for null before its
        // Uri is read.
        if (result.getResultCode() == Activity.RESULT_OK &&
                result.getData() != null &&
                result.getData().getData() != null) {
            final Uri uri = result.getData().getData();
            activity.handleUri(uri);
        }
    }

    /**
     * Dispatches on kind, not on the runtime type of o; every branch returns after its work, so no
     * case runs into the next one.
     */
    @Override
    public void onChanged(Object o) {
        switch (kind) {
            // Kinds 0 and 1 cast the value but use only the fact that it changed; updateMenuItems
            // recomputes the menu from the activity.
            case 0:
                Boolean loading = (Boolean) o;
                WeakReference weakReference0 = MainActivity.activityReference;
                activity.updateMenuItems();
                return;
            case 1:
                TranslationResult translationResult = (TranslationResult) o;
                WeakReference weakReference = MainActivity.activityReference;
                activity.updateMenuItems();
                return;
            // Kind 2 refreshes the games counter for a Pair, and kind 3 below redraws the toolbar
            // for an Integer.
            case 2:
                Pair gamesCount = (Pair) o;
                WeakReference weakReference1 = MainActivity.activityReference;
                activity.updateGamesCounter();
                return;
            case 3:
                Integer randomState = (Integer) o;
                WeakReference weakReference2 = MainActivity.activityReference;
                activity.updateToolbar();
                return;
            // Kind 4 runs when the navigation item changes and rebuilds the screen in order:
            // filter options, counters and menu, tab visibility, tab selection, toolbar, the
            // visible fragment and last an analytics event for the new tab.
            case 4:
                NavItemType event = (NavItemType) o;
                WeakReference weakReference3 = MainActivity.activityReference;
                activity.setLevelOptions(activity.getCurrentCollectionId());
                activity.updateSortButton(activity.getCurrentSort());
                activity.setSortOptions(activity.getCurrentSort());
                final AppViewModel appViewModel = activity.appViewModel;
                final NavItemType gamesItem = NavItemType.GAMES;
                // Each option below is read from the source that owns it for the current tab:
                // games reads a stored preference or the games view model, collections and browse
                // read their own view models, and any other tab gets null. For example, on the
                // TRANSLATOR tab irregular is null and setIrregularOptions receives null.
                final Boolean irregular =
                        appViewModel.isNavItem(gamesItem) ? AppPreferences.getOptionalBoolean("games_irregular") : appViewModel.isNavItem(NavItemType.COLLECTIONS) ? activity.collectionsViewModel.getIrregular() : appViewModel.isNavItem(NavItemType.BROWSE) ? activity.browseViewModel.getIrregular() : null;
                activity.setIrregularOptions(irregular);
                final Boolean composition =
                        appViewModel.isNavItem(gamesItem) ? AppPreferences.getOptionalBoolean("games_composition") : appViewModel.isNavItem(NavItemType.COLLECTIONS) ? activity.collectionsViewModel.getComposition() : appViewModel.isNavItem(NavItemType.BROWSE) ? activity.browseViewModel.getComposition() : null;
                activity.setCompositionOptions(composition);
                final Auxiliary auxiliary =
                        appViewModel.isNavItem(gamesItem) ? activity.gamesViewModel.loadAuxiliary() : appViewModel.isNavItem(NavItemType.COLLECTIONS) ? activity.collectionsViewModel.getAuxiliary() : appViewModel.isNavItem(NavItemType.BROWSE) ? activity.browseViewModel.getAuxiliary() : null;
                activity.setAuxiliaryOptions(auxiliary);
                final Set<Genus> genus =
                        appViewModel.isNavItem(gamesItem) ? activity.gamesViewModel.getGenera() : appViewModel.isNavItem(NavItemType.COLLECTIONS) ? activity.collectionsViewModel.getGenera() : appViewModel.isNavItem(NavItemType.BROWSE) ? activity.browseViewModel.getGenera() : null;
                activity.setGenusOptions(genus);
                final Set<Case> caseValue =
                        appViewModel.isNavItem(gamesItem) ? activity.gamesViewModel.getObjectCases() : appViewModel.isNavItem(NavItemType.COLLECTIONS) ? activity.collectionsViewModel.getCases() : appViewModel.isNavItem(NavItemType.BROWSE) ? activity.browseViewModel.getCases() : null;
                activity.setCaseOptions(caseValue);
                final Boolean reflexive =
                        appViewModel.isNavItem(gamesItem) ? AppPreferences.getOptionalBoolean("games_reflexive") : appViewModel.isNavItem(NavItemType.COLLECTIONS) ? activity.collectionsViewModel.getReflexive() : appViewModel.isNavItem(NavItemType.BROWSE) ? activity.browseViewModel.getReflexive() : null;
                activity.setReflexiveOptions(reflexive);
                final Boolean transitive =
                        appViewModel.isNavItem(gamesItem) ? AppPreferences.getOptionalBoolean("games_transitive") : appViewModel.isNavItem(NavItemType.COLLECTIONS) ? activity.collectionsViewModel.getTransitive() : appViewModel.isNavItem(NavItemType.BROWSE) ? activity.browseViewModel.getTransitive() : null;
                activity.setTransitiveOptions(transitive);
                final Boolean mandatory =
                        appViewModel.isNavItem(gamesItem) ? AppPreferences.getOptionalBoolean("games_mandatory") : appViewModel.isNavItem(NavItemType.COLLECTIONS) ? activity.collectionsViewModel.getMandatory() : appViewModel.isNavItem(NavItemType.BROWSE) ? activity.browseViewModel.getMandatory() : null;
                activity.setMandatoryOptions(mandatory);
                // Word types and verb forms also have a SENTENCES branch, read from the
                // sentences_word_type preference and from sentencesViewModel.getWordTypesSet(); on
                // any tab other than games, sentences, collections and browse both stay null.
                final Set<WordType> wordTypes =
                        appViewModel.isNavItem(gamesItem) ? AppPreferences.getEnumSetPref(WordType.class, "games_word_type") : appViewModel.isNavItem(NavItemType.SENTENCES) ? AppPreferences.getEnumSetPref(WordType.class, "sentences_word_type") : appViewModel.isNavItem(NavItemType.COLLECTIONS) ? activity.collectionsViewModel.getWordTypes() : appViewModel.isNavItem(NavItemType.BROWSE) ? activity.browseViewModel.getWordTypes() : null;
                activity.setWordTypeOptions(wordTypes);
                final Set<Integer> verbForms =
                        appViewModel.isNavItem(gamesItem) ? activity.gamesViewModel.loadLevels() : appViewModel.isNavItem(NavItemType.SENTENCES) ? activity.sentencesViewModel.getWordTypesSet() : appViewModel.isNavItem(NavItemType.COLLECTIONS) ? activity.collectionsViewModel.getLevels() : appViewModel.isNavItem(NavItemType.BROWSE) ? activity.browseViewModel.getLevels() : null;
                activity.setVerbFormOptions(verbForms);
                final String theme =
                        appViewModel.isNavItem(gamesItem) ? activity.gamesViewModel.getTheme() : appViewModel.isNavItem(NavItemType.COLLECTIONS) ? activity.collectionsViewModel.getTheme() : appViewModel.isNavItem(NavItemType.BROWSE) ? activity.browseViewModel.getTheme() : null;
                activity.setThemeOptions(theme);
                final Set<SuccessFilter> success =
                        appViewModel.isNavItem(gamesItem) ? activity.gamesViewModel.loadSuccess() : appViewModel.isNavItem(NavItemType.COLLECTIONS) ? activity.collectionsViewModel.getSuccess() : appViewModel.isNavItem(NavItemType.BROWSE) ? activity.browseViewModel.getSuccess() : null;
                activity.setSuccessOptions(success);
                // Game type and tense options are set whatever tab is current, from the games view
                // model and the stored verb form type.
                activity.setGameTypeOptions(activity.gamesViewModel.getGameType());
                activity.setTenseOptions(WordScoreHelper.loadVerbFormsType());
                activity.updateGamesCounter();
                activity.updateMenuItems();
                // show or hide views in navigation
                final MenuItem gamesMenuItem = activity.bottomNavigation.getMenu()
                        .findItem(R.id.bottomNavigationGames);
                // The games tab follows the games2 preference, which defaults to true; if reading
                // the default preferences throws NullPointerException, the error is logged and the
                // tab is hidden instead of the observer crashing.
                boolean showGames;
                try {
                    showGames = PreferenceManager.getDefaultSharedPreferences(App.appContext)
                            .getBoolean("games2", true);
                } catch (NullPointerException e) {
                    Log.e("d20", e.getMessage(), e);
                    showGames = false;
                }
                gamesMenuItem.setVisible(showGames);
                // The translator, chat and sentences tabs follow their own enable flags from
                // AppPreferences, rechecked on every navigation change.
                final MenuItem translatorMenuItem =
                        activity.bottomNavigation.getMenu().findItem(R.id.bottomNavigationTranslator);
                translatorMenuItem.setVisible(AppPreferences.isTranslatorButtonEnabled());
                final MenuItem chatMenuItem =
                        activity.bottomNavigation.getMenu().findItem(R.id.bottomNavigationChat);
                chatMenuItem.setVisible(AppPreferences.isChatButtonEnabled());
                final MenuItem sentencesMenuItem =
                        activity.bottomNavigation.getMenu().findItem(R.id.bottomNavigationSentences);
                sentencesMenuItem.setVisible(AppPreferences.isExamplesButtonEnabled());
                // select tab from NavItemType
                NavItemType navItem = appViewModel.getNavItem();
                // Both listeners are removed before setSelectedItemId, because selecting an item
                // in code notifies the selected listener, which would otherwise treat this sync as
                // a user tap; fresh listeners are installed right after the selection.
                activity.bottomNavigation.setOnItemSelectedListener(null);
                activity.bottomNavigation.setOnItemReselectedListener(null);
                // navItem holds one value, so at most one of these checks matches; a nav item not
                // listed here leaves the current selection as it is.
                if (Objects.equals(navItem, NavItemType.CHAT)) {
                    activity.bottomNavigation.setSelectedItemId(R.id.bottomNavigationChat);
                }
                if (Objects.equals(navItem, NavItemType.TRANSLATOR)) {
                    activity.bottomNavigation.setSelectedItemId(R.id.bottomNavigationTranslator);
                }
                if (Objects.equals(navItem, NavItemType.GAMES)) {
                    activity.bottomNavigation.setSelectedItemId(R.id.bottomNavigationGames);
                }
                if (Objects.equals(navItem, NavItemType.SENTENCES)) {
                    activity.bottomNavigation.setSelectedItemId(R.id.bottomNavigationSentences);
                }
                if (Objects.equals(navItem, NavItemType.COLLECTIONS)) {
                    activity.bottomNavigation.setSelectedItemId(R.id.bottomNavigationCollections);
                }
                if (Objects.equals(navItem, NavItemType.BROWSE)) {
                    activity.bottomNavigation.setSelectedItemId(R.id.bottomNavigationBrowse);
                }
                // bottom navigation listeners
                activity.bottomNavigation.setOnItemSelectedListener(new NavItemSelectedListener(activity));
                activity.bottomNavigation.setOnItemReselectedListener(new NavItemReselectedListener(
                        12, activity));
                // the title names the selected tab
                activity.updateToolbar();
                // hide/show navigation fragment
                if (activity.findViewById(R.id.frameNavigation) != null) {
                    // Reached only when the layout has a frameNavigation container. Fragments are
                    // tagged with their class name, and one is added only when no fragment with
                    // that tag exists, so each tab keeps a single instance that survives being
                    // hidden.
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    NavItemType navItemType = appViewModel.getNavItem();
                    // load all fragment names
                    final String wordInfoTag = WordInfoFragment.class.getName();
                    final String translatorTag = TranslatorFragment.class.getName();
                    final String verbSearchTag = VerbSearchFragment.class.getName();
                    final String chatTag = ChatFragment.class.getName();
                    final String collectionsTag = CollectionsFragment.class.getName();
                    final String browseTag = BrowseFragment.class.getName();
                    // select the correct tag
                    final String tag;
                    // GAMES and any value without its own case map to the word info fragment.
                    switch (navItemType) {
                        default -> tag = wordInfoTag;
                        case TRANSLATOR -> tag = translatorTag;
                        case SENTENCES -> tag = verbSearchTag;
                        case CHAT -> tag = chatTag;
                        case COLLECTIONS -> tag = collectionsTag;
                        case BROWSE -> tag = browseTag;
                    }
                    // hide all fragments
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    final Fragment wordInfoFragment =
                            fragmentManager.findFragmentByTag(wordInfoTag);
                    final Fragment translatorFragment =
                            fragmentManager.findFragmentByTag(translatorTag);
                    final Fragment verbSearchFragment =
                            fragmentManager.findFragmentByTag(verbSearchTag);
                    final Fragment chatFragment =
                            fragmentManager.findFragmentByTag(chatTag);
                    final Fragment collectionsFragment =
                            fragmentManager.findFragmentByTag(collectionsTag);
                    final Fragment browseFragment =
                            fragmentManager.findFragmentByTag(browseTag);
                    // All six fragments are hidden in the same transaction that later shows the
                    // target, so after the commit the target is the only one of the six left
                    // visible.
                    if (wordInfoFragment != null) transaction.hide(wordInfoFragment);
                    if (translatorFragment != null) transaction.hide(translatorFragment);
                    if (verbSearchFragment != null) transaction.hide(verbSearchFragment);
                    if (chatFragment != null) transaction.hide(chatFragment);
                    if (collectionsFragment != null) transaction.hide(collectionsFragment);
                    if (browseFragment != null) transaction.hide(browseFragment);
                    // create or show fragment
                    Fragment fragment = fragmentManager.findFragmentByTag(tag);
                    // A missing target is created and added under its tag, so the next switch
                    // finds and reuses it instead of adding a second copy.
                    if (fragment == null) {
                        if (tag.equals(WordInfoFragment.class.getName())) {
                            fragment = new WordInfoFragment();
                        } else if (tag.equals(TranslatorFragment.class.getName())) {
                            fragment = new TranslatorFragment();
                        } else if (tag.equals(VerbSearchFragment.class.getName())) {
                            fragment = new VerbSearchFragment();
                        } else if (tag.equals(ChatFragment.class.getName())) {
                            fragment = new ChatFragment();
                        } else if (tag.equals(CollectionsFragment.class.getName())) {
                            fragment = new CollectionsFragment();
                        } else if (tag.equals(BrowseFragment.class.getName())) {
                            fragment = new BrowseFragment();
                        } else {
                            fragment = new WordInfoFragment();
                        }
                        transaction.add(R.id.frameNavigation, fragment, tag);
                    }
                    // show() applies to both a reused and a new fragment and undoes the hide
                    // queued above for the target.
                    transaction.show(fragment);
                    // commit() is asynchronous, so the fragment change takes effect after this
                    // observer returns, not at this line.
                    transaction.commit();
                }
                // send kind of tab to analytics
                if (event != null) {
                    // Analytics uses the delivered value, not the view model's current item, and
                    // is skipped when that value is null; each tab logs its own event name and,
                    // for most tabs, one setting.
                    if (event == NavItemType.BROWSE) {
                        Analytics.logEvent("open_browse",
                                "setting",
                                (SearchLanguageSetting) activity.browseViewModel.searchLanguageSetting.getValue());
                        // The purchase hint is logged only when ads are allowed and the install
                        // time lies more than 604800000 ms, which is seven days, in the past.
                        if (AppSettings.isAdsAllowed() &&
                                WordDisplayUtils.getInstallTime() + 604800000L < System.currentTimeMillis()) {
                            Analytics.logEvent("purchase_hint");
                        }
                    }
                    if (event == NavItemType.COLLECTIONS) {
                        Analytics.logEvent("open_collections",
                                "collection",
                                AppPreferences.getNavCategoryId(NavItemType.COLLECTIONS));
                    }
                    if (event == NavItemType.SENTENCES) {
                        Analytics.logEvent("open_examples");
                    }
                    if (event == NavItemType.GAMES) {
                        Analytics.logEvent("open_games",
                                "type",
                                activity.gamesViewModel.getGameType());
                    }
                    if (event == NavItemType.TRANSLATOR) {
                        Analytics.logEvent("open_translator",
                                "setting",
                                activity.translatorViewModel.getDirection());
                    }
                    if (event == NavItemType.CHAT) {
                        Analytics.logEvent("open_chat");
                    }
                }
                return;
            // Kind 5 consumes the LiveEvent for MainActivity and acts only on MENU_UPDATE or
            // COLLECTIONS_CHANGED; any other result, including null, does nothing.
            case 5:
                LiveEvent uiEvent = (LiveEvent) o;
                WeakReference weakReference6 = MainActivity.activityReference;
                AppViewModel.UiEvent consumedEvent = (AppViewModel.UiEvent) uiEvent.consume(MainActivity.class);
                if (consumedEvent == AppViewModel.UiEvent.MENU_UPDATE) {
                    activity.updateMenuItems();
                }
                if (consumedEvent == AppViewModel.UiEvent.COLLECTIONS_CHANGED) {
                    activity.setLevelOptions(activity.getCurrentCollectionId());
                }
                return;
            // Kind 6 reacts to the selected word: with a word the details fragment is shown or
            // added and the word view opened, without one the word view is hidden; toolbar and
            // menu are refreshed in both cases.
            case 6:
                Word word = (Word) o;
                WeakReference weakReference7 = MainActivity.activityReference;
                // The lookup uses the same class-name tag the add below uses, so the details
                // fragment is added once and shown on later deliveries.
                Fragment detailsFragment = activity.getSupportFragmentManager().findFragmentByTag(WordDetailsFragment.class.getName());
                // The choice depends on wordViewModel.hasWord(), not on the delivered Word, which
                // this branch never reads.
                if(activity.wordViewModel.hasWord()) {
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    if (detailsFragment != null) {
                        transaction.show(detailsFragment);
                    } else {
                        // add the details fragment to its frame
                        transaction.add(R.id.frameDetails,
                                new WordDetailsFragment(),
                                WordDetailsFragment.class.getName());
                    }
                    transaction.commit();
                    // detailsShown is set on every delivery that has a word, even when the details
                    // fragment was already visible.
                    activity.detailsShown = true;
                    Analytics.logEvent("open_details", "nav",
                            activity.appViewModel.getNavItem());
                    // Sheet and keyboard handling runs only while the word view is not yet shown
                    // and its container exists, so word changes while it is open skip straight to
                    // the refresh calls.
                    if (!activity.isWordViewShown() && activity.wordViewContainer != null) {
                        // remember the focus state of the visible details sheet and hide its keyboard
                        final Fragment fragmentInSheet = activity.findVisibleSheet();
                        // Only a DetailsFragment sheet has focus state to save; any other sheet
                        // goes straight to showing the word view.
                        if (fragmentInSheet instanceof DetailsFragment) {
                            DetailsFragment detailsFragmentLocal = (DetailsFragment) fragmentInSheet;
                            View rootView = detailsFragmentLocal.getView();
                            if (rootView != null && detailsFragmentLocal.isAdded()) {
                                // Focus is captured before any clearFocus call, since clearing
                                // first would record a state with nothing focused; the same value
                                // is stored on the fragment and in the static lastFocusState.
                                DetailsFragment.lastFocusState = detailsFragmentLocal.focusState =
                                        DetailsFragment.captureFocus(rootView);
                                View inputView = detailsFragmentLocal.getInputField();
                                if (inputView != null) {
                                    View currentFocus = detailsFragmentLocal.requireActivity().getCurrentFocus();
                                    if (currentFocus != null) {
                                        currentFocus.clearFocus();
                                    }
                                    inputView.clearFocus();
                                }
                            }
                            rootView = detailsFragmentLocal.getView();
                            // The view and isAdded() are checked again because requireContext()
                            // and requireActivity() throw when the fragment is no longer attached.
                            if (rootView != null && detailsFragmentLocal.isAdded()) {
                                final InputMethodManager inputMethodManager = (InputMethodManager)
                                        detailsFragmentLocal.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                // getSystemService() may return null
                                if (inputMethodManager != null) {
                                    inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                                }
                                View currentFocus = detailsFragmentLocal.requireActivity().getCurrentFocus();
                                if (currentFocus != null) {
                                    currentFocus.clearFocus();
                                }
                                View inputView = detailsFragmentLocal.getInputField();
                                if (inputView != null) {
                                    inputView.clearFocus();
                                }
                            }
                        }
                        // The word view becomes visible; the main content frame is hidden unless
                        // the screen is wide landscape and the split_screen preference, default
                        // false, is on, in which case both stay visible.
                        activity.wordViewContainer.setVisibility(View.VISIBLE);
                        if (!WordDisplayUtils.isWideLandscape(activity) || !AppPreferences.getBooleanPref("split_screen", false)) {
                            activity.contentFrame.setVisibility(View.GONE);
                        }
                    }
                }else{
                    // Without a word only the word view is hidden; the details fragment and
                    // detailsShown are not touched here.
                    activity.hideWordView();
                }
                activity.updateToolbar();
                activity.updateMenuItems();
                return;
            // Kinds 7, 8, 10 and every kind without its own case take a List and only refresh the
            // menu items.
            case 7:
            case 8:
            case 10:
            default:
                List syncProgressData = (List) o;
                WeakReference weakReference4 = MainActivity.activityReference;
                activity.updateMenuItems();
                return;
            // Kinds 9 and 11 take a Boolean and, like kinds 0 and 1, only refresh the menu items.
            case 9:
                Boolean connected = (Boolean) o;
                WeakReference weakReference5 = MainActivity.activityReference;
                activity.updateMenuItems();
                return;
            case 11:
                Boolean rsi = (Boolean) o;
                WeakReference weakReference8 = MainActivity.activityReference;
                activity.updateMenuItems();
                return;
        }
    }

    /**
     * Checks the item id against each menu entry in turn; an id that matches no entry does
     * nothing, and true is returned for every item so the click always counts as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        // Settings opens through the activity's settingsLauncher, so anything it returns arrives
        // through that launcher's callback.
        if (id == R.id.menuSettings) {
            activity.settingsLauncher.launch(new Intent(activity, SettingsActivity.class));
        }
        if (id == R.id.menuContact) {
            WordDisplayUtils.openWebPage(
                    String.format("https://www.%s/%s",
                            AppPreferences.appContext.getString(2131887029),
                            AppPreferences.appContext.getString(2131887023)
                    ),
                    activity.getResources().getString(2131886664),
                    2131230965,
                    null
            );
        }
        // Consent is requested only when the firebase.test.lab system setting is absent, the
        // device is not a test harness and ads are allowed; otherwise the click has no effect.
        if (id == R.id.menuConsent) {
            if (Settings.System.getString(activity.getContentResolver(), "firebase.test.lab") == null &&
                    !AppPreferences.isUserTestHarness() &&
                    AppSettings.isAdsAllowed()) {
                AdsHelper.requestConsentInfo(activity, true);
            }
        }
        if (id == R.id.menuComments) {
            WordDisplayUtils.openUserScreen(activity);
        }
        if (id == R.id.menuImpressum) {
            WordDisplayUtils.openWebPage(
                    String.format("https://www.%s/%s",
                            AppPreferences.appContext.getString(2131887029),
                            AppPreferences.appContext.getString(2131887024)
                    ),
                    activity.getResources().getString(2131886668),
                    2131230965,
                    null
            );
        }
        if (id == R.id.menuHelp) {
            HelpActivity.launch(activity, HelpActivity.HelpTopicType.TUTORIAL_USAGE);
        }
        if (id == R.id.menuTerms) {
            WordDisplayUtils.openWebPage(
                    "https://" + AppPreferences.appContext.getString(2131887025) +
                            AppPreferences.appContext.getString(2131887026),
                    activity.getResources().getString(2131886666),
                    2131230984,
                    null
            );
        }
        if (id == R.id.menuPrivacy) {
            WordDisplayUtils.openWebPage(
                    "https://" + AppPreferences.appContext.getString(2131887025) +
                            AppPreferences.appContext.getString(2131887027),
                    activity.getResources().getString(2131886670),
                    2131231138,
                    null
            );
        }
        if (id == R.id.menuFaq) {
            WordDisplayUtils.openWebPage(
                    String.format("https://www.%s/%s",
                            AppPreferences.appContext.getString(2131887029),
                            AppPreferences.appContext.getString(2131887028)
                    ),
                    activity.getResources().getString(2131886663),
                    2131230958,
                    null
            );
        }
        if (id == R.id.menuPurchase) {
            WordDisplayUtils.openPurchaseScreen(activity);
        }
        // The about layout is inflated without a parent, and each TextView is null-checked, so a
        // layout lacking either view still opens the dialog.
        if (id == R.id.menuAbout) {
            final View aboutView = LayoutInflater.from(activity).inflate(2131492970, null);

            final TextView versionView = (TextView) aboutView.findViewById(R.id.ver);
            if (versionView != null) {
                versionView.setText("v7.1.17 words (482)");
            }

            final TextView databaseView = (TextView) aboutView.findViewById(R.id.db);
            if (databaseView != null) {
                // The suffix is chosen in order: a null database gives " (null)", an unavailable
                // one " (not open)", otherwise it is empty; a recorded openError then replaces any
                // of these with its message in parentheses.
                String databaseState;
                if (WordDatabase.getDatabase() == null) {
                    databaseState = " (null)";
                } else if (!WordDatabase.isDatabaseAvailable()) {
                    databaseState = " (not open)";
                } else {
                    databaseState = "";
                }

                if (WordDatabase.openError != null) {
                    databaseState = " (" + WordDatabase.openError.getMessage() + ")";
                }

                // With a known path only its file name precedes the suffix, for example /a/b/c.db
                // while not open shows "c.db (not open)"; with no path only the suffix is shown,
                // which may be empty.
                String path = WordDatabase.getDatabasePath();
                databaseView.setText(path != null ? new File(path).getName() + databaseState : databaseState);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(aboutView);
            // The positive button has no listener; with null the button still closes the dialog.
            builder.setPositiveButton(2131886130, null);
            builder.create().show();
        }
        if (id == R.id.menuPlayStore) {
            AppPreferences.setDontAskForReview();
            activity.openPlayStore();
        }
        // Feedback email and Play Store are handled entirely by the activity's own methods.
        if (id == R.id.menuEmail) {
            activity.sendFeedbackEmail();
        }
        return true;
    }
}
