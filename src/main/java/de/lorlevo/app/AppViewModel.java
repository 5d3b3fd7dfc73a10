/*
 * Shares the selected navigation item and one-shot UI events with observers as LiveData. The
 * starting item comes from saved preferences; when it changes, it is written back under nav_item,
 * or that key is removed when the item is null. Reselecting the current item leaves it unchanged
 * and emits SECOND_FUNCTION instead, and other events go out with optional arguments through
 * postUiEvent.
 */
package de.lorlevo.app;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import de.lorlevo.app.beans.LiveEvent;
import de.lorlevo.app.beans.NavItemType;

import unnamed.AppPreferences;
import androidx.lifecycle.AndroidViewModel;
import androidx.preference.PreferenceManager;

public class AppViewModel extends AndroidViewModel
{
    public enum UiEvent
    {
        SECOND_FUNCTION,
        MENU_UPDATE,
        LANGUAGES_CHANGED,
        COLLECTIONS_CHANGED,
        LAYOUT_CHANGED
    }

    /**
     * Raw type holding a NavItemType; getNavItem casts the value on read.
     */
    public final MutableLiveData navItem = new MutableLiveData();

    /**
     * Each value wraps a UiEvent and its arguments in a LiveEvent.
     */
    public final MutableLiveData uiEvents = new MutableLiveData();

    //
    // Initialize view model
    //

    public AppViewModel (Application application)
    {
        super(application);

        navItem.setValue(AppPreferences.getNavItemType());
    }

    //
    // Getters
    //

    public final NavItemType getNavItem()
    {
        return (NavItemType) navItem.getValue();
    }

    //
    // Boolean checks
    //

    public final boolean isNavItem (NavItemType theNavItem)
    {
        return getNavItem() == theNavItem;
    }

    //
    // Setters
    //

    public final void selectNavItem (NavItemType theNavItem)
    {
        // With X current, selectNavItem(X) only emits SECOND_FUNCTION, while selectNavItem(Y)
        // saves Y, publishes it and emits no event.
        setNavItem(theNavItem, isNavItem(theNavItem));
    }

    public final void setNavItem (NavItemType theNavItem, boolean triggerUiEvent)
    {
        // The flag picks exactly one branch: save and publish the item, or emit the event and
        // leave the item unchanged.
        if (!triggerUiEvent)
        {
            if (theNavItem == null)
            {
                PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().remove("nav_item").apply();
            }
            else
            {
                PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().putInt("nav_item", theNavItem.getValue()).apply();
            }

            navItem.setValue(theNavItem);
        }

        if (triggerUiEvent)
        {
            uiEvents.setValue(new LiveEvent<>(UiEvent.SECOND_FUNCTION));
        }
    }

    //
    // Events
    //

    public final void postUiEvent (UiEvent uiEvent, Object... args)
    {
        // Called with no arguments, args is an empty array rather than null.
        uiEvents.setValue(new LiveEvent<>(uiEvent, args));
    }
}
