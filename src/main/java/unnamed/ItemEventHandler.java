/*
 * Routes the search screen's events into the host SearchFragmentBase. Swipe refresh and speech
 * results rerun the search. Language choices and popup menu picks write AppPreferences and post
 * LANGUAGES_CHANGED through the app view model. onChanged applies LiveData values to the word
 * adapter, the search input and the view models. The mode is fixed at construction and picks the
 * onChanged branch, so a handler observing one stream must be built with the mode that matches
 * that stream's data type. The handler reads and changes the host's views and view models, and it
 * calls requireContext or requireActivity, which throw once the fragment is detached.
 */
package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import androidx.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.lorlevo.app.App;
import de.lorlevo.app.AppViewModel.UiEvent;
import de.lorlevo.app.MainActivity;
import de.lorlevo.app.R;
import de.lorlevo.app.beans.LiveEvent;
import de.lorlevo.app.beans.NavItemType;
import de.lorlevo.app.beans.SearchLanguageSetting;
import de.lorlevo.app.beans.Word;

import java.util.Objects;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * One handler for many callbacks of the search fragment. The mode field picks the branch that onChanged
 * runs.
 */
public final class ItemEventHandler implements ActivityResultCallback<Boolean>, LanguageOptionsSource, LanguageSelectionListener, SpeechResultListener, SpeechStateListener, SwipeRefreshLayout.OnRefreshListener, Observer, PopupMenu.OnMenuItemClickListener
{
    /**
     * In onChanged, values 7 to 12 select the data type. Any other value treats the data as the selected
     * Word.
     */
    public final int mode;
    /**
     * Fragment whose views, adapter and view models every callback works on; besides the mode, the
     * handler keeps no state of its own.
     */
    public final SearchFragmentBase host;

    public ItemEventHandler( SearchFragmentBase searchFragmentBase, int mode )
    {
        this.mode = mode;
        this.host = searchFragmentBase;
    }

    /**
     * Pull-to-refresh reruns the current search through the host. The mode 10 branch later sets
     * the refreshing indicator from the sync flag.
     */
    @Override
    public void onRefresh()
    {
        this.host.submitSearch();
    }

    /**
     * Builds the search language choices in a fixed order: "de" always comes first, then the first
     * and second translation languages, each only when its word info part is enabled. With neither
     * part enabled, the list has a single entry.
     */
    @Override
    public ArrayList buildLanguageOptions()
    {
        ArrayList options = new ArrayList();
        options.add( new LanguageOption( "de", this.host.getString( 2131886796 ) ) );

        if ( AppPreferences.containsWordInfo( "translation" ) )
            options.add( new LanguageOption( AppPreferences.getTranslationLanguage(), this.host.getString( 2131886870 ) ) );

        if ( AppPreferences.containsWordInfo( "translation_2" ) )
            options.add( new LanguageOption( AppPreferences.getTranslation2Language(), this.host.getString( 2131886871 ) ) );

        return options;
    }

    /**
     * Stores the chosen code as the search language, passing the false flag through unchanged. It
     * then posts LANGUAGES_CHANGED, which the mode 12 branch answers by reloading the search
     * language setting and resetting the search.
     */
    @Override
    public void onLanguageSelected( LanguageOption option )
    {
        AppPreferences.setSearchLanguageFor( option.code, false );
        this.host.appViewModel.postUiEvent( UiEvent.LANGUAGES_CHANGED, this.host );
    }

    /**
     * Chooses what to do from what was touched. A long press, or the anchor with the first id
     * checked, opens the word action menu. The anchor with the second id opens a menu built from
     * the enabled button preferences. An anchor with the third id puts the word into the history
     * view model instead of showing a menu.
     */
    public void showItemMenu( View anchor, Word word, boolean isLongPress )
    {
        // A long press gets this menu whatever the anchor is.
        if ( isLongPress || anchor.getId() == 2131297726 )
        {
            PopupMenu popupMenu = new PopupMenu( this.host.requireContext(), anchor );
            MenuInflater menuInflater = popupMenu.getMenuInflater();
            Menu menu = popupMenu.getMenu();
            // Both menu resources are inflated into the same Menu, so their items end up in one
            // popup.
            menuInflater.inflate( 2131623956, menu );
            menuInflater.inflate( 2131623946, menu );

            WordDisplayUtils.showMenuIcons( menu );
            WordDisplayUtils.enableMenuDividers( menu );
            // Sets the collection items for this word before the popup shows, then hides one item
            // in this popup.
            WordDisplayUtils.updateCollectionMenu( menu, word, true );
            menu.findItem( 2131297231 ).setVisible( false );

            // Listener variant 0 handles this word action menu; variant 1 below handles the second
            // menu. Both are bound to the same word.
            popupMenu.setOnMenuItemClickListener( new WordMenuItemListener( this.host, word, 0 ) );
            popupMenu.show();
        }

        if ( anchor.getId() == 2131297721 )
        {
            PopupMenu popupMenu = new PopupMenu( this.host.requireContext(), anchor );
            MenuInflater menuInflater = popupMenu.getMenuInflater();
            Menu menu = popupMenu.getMenu();

            // Each optional section is inflated only while its preference is on, so the menu
            // follows the current preferences every time it opens.
            if ( AppPreferences.isTranslatorButtonEnabled() )
                menuInflater.inflate( 2131623947, menu );

            if ( AppPreferences.isExamplesButtonEnabled() )
                menuInflater.inflate( 2131623948, menu );

            popupMenu.getMenuInflater().inflate( 2131623949, menu );
            if ( AppPreferences.isChatButtonEnabled() )
            {
                menuInflater.inflate( 2131623950, menu );
                // The chat items go into the submenu of an item from the section just inflated.
                // This must follow that inflate, or findItem returns null.
                menuInflater.inflate( 2131623951, menu.findItem( 2131296521 ).getSubMenu() );
            }

            menuInflater.inflate( 2131623952, menu );
            // Like the chat section, this submenu's parent item must already be in the menu from
            // the inflate before it.
            menuInflater.inflate( 2131623953, menu.findItem( 2131297678 ).getSubMenu() );
            popupMenu.getMenuInflater().inflate( 2131623954, menu );

            WordDisplayUtils.showMenuIcons( menu );
            WordDisplayUtils.enableMenuDividers( menu );
            WordDisplayUtils.updateDictionaryMenu( menu, word );

            popupMenu.setOnMenuItemClickListener( new WordMenuItemListener( this.host, word, 1 ) );
            popupMenu.show();
        }
        else if ( anchor.getId() == 2131296946 )
        {
            // This is the same history call that the split-screen step of mode 10 uses to show the
            // first result.
            this.host.historyViewModel.setWord( word );
        }
    }

    /**
     * Mode 2: the recognized text is already in the search input; it is searched at once.
     */
    @Override
    public void onSpeechResult( String text )
    {
        this.host.submitSearch();
    }

    /**
     * Mode 3: listening started, the keyboard gives way. Mode 4 (listening ended) needs nothing
     * here, a result comes through onSpeechResult.
     */
    @Override
    public void onSpeechStateChanged( SpeechState state )
    {
        if ( this.mode == 3 )
            WordDisplayUtils.hideKeyboard( this.host.requireActivity(), this.host.searchInput );
    }

    /**
     * Discards the search view model's loaded state; the mode 12 branch makes the same reset call
     * after collection, layout or language changes.
     */
    public void refreshCollections()
    {
        this.host.searchViewModel.reset();
    }

    /**
     * Passes the result flag to the host's speech controller. A result that arrives while there is
     * no controller is dropped.
     */
    @Override
    public void onActivityResult( Boolean data )
    {
        Boolean isPlaying = (Boolean) data;
        if ( this.host.speechController == null )
            return;

        this.host.speechController.handleResult( isPlaying );
    }

    @Override
    public void onChanged( Object data )
    {
        switch ( this.mode )
        {
            default:
                // The old id is read before the field is overwritten, because the new id and the
                // old id go to removeIds together. Example: a selection moving from A to B passes
                // B and A; a null word passes null and A.
                Word word = (Word) data;
                URI previousId = this.host.wordAdapter.selectedId;
                this.host.wordAdapter.selectedId = word == null ? null : word.getId();
                this.host.wordAdapter.removeIds( new URI[] { this.host.wordAdapter.selectedId, previousId } );
                break;
            case 7:
                String newQueryText = (String) data;
                // A missing input text and a null value both count as "", so null and empty never
                // cause a rewrite of each other.
                String currentQueryText = this.host.searchInput.getText() != null ? this.host.searchInput.getText().toString() : "";
                if ( newQueryText == null )
                    newQueryText = "";

                // Writing only when the text differs leaves the cursor alone when the input
                // already shows the value.
                if ( !newQueryText.equals( currentQueryText ) )
                {
                    try
                    {
                        // isResumed is true only around setText and setSelection, so any text
                        // listener that runs during setText sees it set. The finally block clears
                        // it even if setSelection throws.
                        this.host.isResumed = true;
                        this.host.searchInput.setText( newQueryText );
                        // Puts the cursor at the end of the new text. An IndexOutOfBoundsException
                        // from this write is swallowed.
                        this.host.searchInput.setSelection( newQueryText.length() );
                    }
                    catch ( IndexOutOfBoundsException e )
                    {
                        // ignore
                    }
                    finally
                    {
                        this.host.isResumed = false;
                    }
                }
                break;
            case 8:
                SearchLanguageSetting searchLanguageSetting = (SearchLanguageSetting) data;
                // A search language update only makes the host re-apply its locale.
                SearchFragmentBase.applyLocale( this.host );
                break;
            case 9:
                // The new result list goes to the adapter together with the query text, which is
                // read from the search view model when the list arrives.
                this.host.wordAdapter.setWords( (String) this.host.searchViewModel.query.getValue(), (List) data );
                break;
            case 10:
                Boolean isSynced = (Boolean) data;
                // Null counts as not synced, because restored is true only for TRUE. The refresh
                // indicator shows while restored is false.
                this.host.restored = ( isSynced != null && isSynced );
                this.host.swipeRefresh.setRefreshing( !this.host.restored );
                WordListAdapter wordAdapter = this.host.wordAdapter;
                boolean restored = this.host.restored;
                // The enabled flag is set and the adapter notified while holding the adapter's
                // monitor, so code that locks the same adapter sees both as one step. A notify
                // failure is logged and recorded with Crashlytics rather than thrown.
                synchronized ( wordAdapter )
                {
                    wordAdapter.enabled = restored;
                    try
                    {
                        wordAdapter.notifyDataSetChanged();
                    }
                    catch ( Exception e )
                    {
                        Log.e( "to", e.getMessage(), e );
                        FirebaseCrashlytics.getInstance().recordException( e );
                    }
                }
                MainActivity.refreshUi();
                this.host.updateButtonStates( this.host.searchInput.getText() );
                // Auto-selection needs all of these: synced, a wide landscape screen, the
                // split_screen preference on, no word already in history, and at least one result.
                if ( Boolean.TRUE.equals( isSynced ) && WordDisplayUtils.isWideLandscape( this.host.requireContext() ) )
                {
                    if ( AppPreferences.getBooleanPref( "split_screen", false ) && !this.host.historyViewModel.hasWord() && this.host.searchViewModel.getWords().iterator().hasNext() )
                    {
                        // The first result comes from a fresh iterator; a null first entry selects
                        // nothing.
                        Word firstWord = (Word) this.host.searchViewModel.getWords().iterator().next();
                        if ( firstWord != null )
                        {
                            this.host.historyViewModel.setWord( firstWord );
                        }
                    }
                }
                break;
            case 11:
                Word removedWord = (Word) data;
                if ( removedWord != null )
                {
                    // Only the removed word's id goes to removeIds; a null value does nothing.
                    this.host.wordAdapter.removeIds( removedWord.getId() );
                }
                break;
            case 12:
                LiveEvent liveEvent = (LiveEvent) data;
                // The event is read through consume, keyed by the host's class. A null result
                // matches none of the branches below, so nothing happens.
                UiEvent event = (UiEvent) liveEvent.consume( this.host.getClass() );
                if ( event == UiEvent.COLLECTIONS_CHANGED || event == UiEvent.LAYOUT_CHANGED || event == UiEvent.LANGUAGES_CHANGED )
                {
                    // A hidden host does not reload now; it marks the search as initialized and at
                    // its end. A visible host clears initialized, reloads the search language
                    // setting from preferences and resets the search.
                    if ( this.host.isHidden() )
                    {
                        this.host.searchViewModel.endReached = true;
                        this.host.searchViewModel.initialized = true;
                    }
                    else
                    {
                        this.host.searchViewModel.initialized = false;
                        this.host.searchViewModel.searchLanguageSetting.setValue( AppPreferences.getSearchLanguageSetting() );
                        this.host.searchViewModel.reset();
                    }
                }

                if ( event == UiEvent.SECOND_FUNCTION )
                {
                    // Applies only when the host is visible and the browse item is the current nav
                    // item. The preference chooses between opening the search input, which is also
                    // the default when the preference is unset, and cycling the search language.
                    if ( !this.host.isHidden() && this.host.appViewModel.isNavItem( NavItemType.BROWSE ) )
                    {
                        if ( PreferenceManager.getDefaultSharedPreferences( App.appContext ).getString( "browse_button_second_function", "open_search_input" ).equals( "open_search_input" ) )
                        {
                            this.host.searchInput.post( new SearchFragmentRunnable( this.host, 1 ) );
                        }
                        else if ( PreferenceManager.getDefaultSharedPreferences( App.appContext ).getString( "browse_button_second_function", "" ).equals( "toggle_search_language" ) )
                        {
                            // The cycle works like this. GERMAN goes to TRANSLATIONS if that is
                            // enabled; otherwise it goes to TRANSLATIONS_2 if that is enabled and
                            // a different language. TRANSLATIONS goes to TRANSLATIONS_2 under the
                            // same condition, or else back to GERMAN. TRANSLATIONS_2 always goes
                            // to GERMAN. Example: with only the first translation enabled, GERMAN
                            // becomes TRANSLATIONS and then GERMAN again. With no translation
                            // enabled, GERMAN stays and nothing is posted.
                            SearchLanguageSetting currant = AppPreferences.getSearchLanguageSetting();
                            SearchLanguageSetting next = currant;

                            switch ( currant )
                            {
                                case GERMAN:
                                    if ( AppPreferences.containsWordInfo( "translation" ) )
                                    {
                                        next = SearchLanguageSetting.TRANSLATIONS;
                                    }
                                    else
                                    if ( AppPreferences.containsWordInfo( "translation_2" ) && !AppPreferences.getTranslation2Language().equals( AppPreferences.getTranslationLanguage() ) )
                                    {
                                        next = SearchLanguageSetting.TRANSLATIONS_2;
                                    }
                                    break;
                                case TRANSLATIONS:
                                    if ( AppPreferences.containsWordInfo( "translation_2" ) && !AppPreferences.getTranslation2Language().equals( AppPreferences.getTranslationLanguage() ) )
                                    {
                                        next = SearchLanguageSetting.TRANSLATIONS_2;
                                    }
                                    else
                                    {
                                        next = SearchLanguageSetting.GERMAN;
                                    }
                                    break;
                                case TRANSLATIONS_2:
                                    next = SearchLanguageSetting.GERMAN;
                                    break;
                            }

                            // Preferences change and the event posts only when the setting
                            // actually moves.
                            if ( next != currant )
                            {
                                AppPreferences.setSearchLanguageSetting( next );
                                this.host.appViewModel.postUiEvent( UiEvent.LANGUAGES_CHANGED );
                            }
                        }
                    }

                    // This returns from onChanged, so the collection step runs only for a visible
                    // host whose current nav item is collections.
                    if ( this.host.isHidden() || !this.host.appViewModel.isNavItem( NavItemType.COLLECTIONS ) )
                        return;

                    // Step to the next collection that has a name, wrapping after 9 to 0
                    Integer currentCategory = this.host.searchViewModel.getCollection();
                    // A null collection starts from 0. The loop stops at 0 without checking a
                    // name, so it ends at 0 at the latest. Example: from 3 with a name only for 5,
                    // collection 4 is skipped and 5 is chosen. From 8 with no name for 9, it wraps
                    // to 0.
                    Integer nextCategory = currentCategory != null ? currentCategory : Integer.valueOf(0);

                    do
                    {
                        nextCategory = nextCategory + 1;
                        if ( nextCategory > 9 )
                            nextCategory = 0;
                    }
                    while ( nextCategory > 0 && AppPreferences.getCategoryName( nextCategory, false ) == null );

                    // Objects.equals allows a null current value. Example: from null with no names
                    // at all, the step ends at 0, which differs from null, so the filter is set to
                    // 0 and the event posts.
                    if ( !Objects.equals( currentCategory, nextCategory ) )
                    {
                        this.host.searchViewModel.setCollectionFilter( nextCategory );
                        this.host.appViewModel.postUiEvent( UiEvent.COLLECTIONS_CHANGED );
                    }
                }

                break;
        }
    }

    /**
     * Every check runs in turn without else, and each match writes preferences and posts
     * LANGUAGES_CHANGED. The two WordDisplayUtils lookups read a language code from the item, and
     * a null result skips that block. The method always returns true, marking the click as
     * handled.
     */
    @Override
    public boolean onMenuItemClick( MenuItem menuItem )
    {
        if ( menuItem.getItemId() == R.id.menuItemSearchLanguageGerman )
        {
            AppPreferences.setSearchLanguageSetting( SearchLanguageSetting.GERMAN );
            this.host.appViewModel.postUiEvent( UiEvent.LANGUAGES_CHANGED );
        }

        if ( menuItem.getItemId() == R.id.menuItemSearchLanguageTranslation )
        {
            AppPreferences.setSearchLanguageSetting( SearchLanguageSetting.TRANSLATIONS );
            this.host.appViewModel.postUiEvent( UiEvent.LANGUAGES_CHANGED );
        }

        if ( menuItem.getItemId() == R.id.menuItemSearchLanguageTranslation2 )
        {
            AppPreferences.setSearchLanguageSetting( SearchLanguageSetting.TRANSLATIONS_2 );
            this.host.appViewModel.postUiEvent( UiEvent.LANGUAGES_CHANGED );
        }

        if ( menuItem.getItemId() == R.id.menuItemSwapTranslationLanguages )
        {
            AppPreferences.swapTranslationLanguages();
            this.host.appViewModel.postUiEvent( UiEvent.LANGUAGES_CHANGED );
        }

        String language = WordDisplayUtils.getTranslationLanguageCode( menuItem );
        if ( language != null )
        {
            // Picking a first translation language also enables the translation info and switches
            // the search to it.
            AppPreferences.addWordInfo( "translation" );
            AppPreferences.setTranslationLanguage( language );
            AppPreferences.setSearchLanguageSetting( SearchLanguageSetting.TRANSLATIONS );
            this.host.appViewModel.postUiEvent( UiEvent.LANGUAGES_CHANGED );
        }

        String language2 = WordDisplayUtils.getLanguage2( menuItem );
        if ( language2 != null )
        {
            AppPreferences.addWordInfo( "translation_2" );
            AppPreferences.setTranslation2Language( language2 );
            AppPreferences.setSearchLanguageSetting( SearchLanguageSetting.TRANSLATIONS_2 );
            this.host.appViewModel.postUiEvent( UiEvent.LANGUAGES_CHANGED );
        }

        if ( menuItem.getItemId() == R.id.menuItemTranslationLanguage2None )
        {
            // Choosing none only removes the second translation info; the stored second language
            // and the search setting stay as they were.
            AppPreferences.removeWordInfo( "translation_2" );
            this.host.appViewModel.postUiEvent( UiEvent.LANGUAGES_CHANGED );
        }

        return true;
    }
}
