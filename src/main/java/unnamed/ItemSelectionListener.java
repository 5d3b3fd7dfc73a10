/*
 * Routes spinner item-selection events to one of three targets, chosen by kind. Kind 0 casts
 * target to a DropDownPreference and stores the chosen entry value, kind 1 casts it to an in1
 * popup, and any other kind forwards the position to a SearchView. Nothing-selected events do
 * nothing for every kind.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;
import androidx.preference.DropDownPreference;
import androidx.preference.ListPreference;

public final class ItemSelectionListener implements AdapterView.OnItemSelectedListener {

    public final int kind;
    public final Object target;

    public ItemSelectionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void onNothingSelectedForPreference(AdapterView parent) {
    }

    private final void onNothingSelectedForPopup(AdapterView parent) {
    }

    private final void onNothingSelectedForSearch(AdapterView parent) {
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int pos, long id)
 {
switch (kind)
{
case 0: {

        ListPreference listPref = (DropDownPreference) target;

        // A negative position is skipped, because it would index the entry values array out of
        // range.
        if (pos >= 0) {
            String value = listPref.getEntryValues()[pos].toString();

            // Only if value changed!
            if (!value.equals(listPref.getValue())) {
                listPref.setValue(value);
            }
        }
        break;
    }

case 1:
// A position of -1 leaves the popup untouched; any other position makes its list selection visible
// again, when the popup's t is non-null.
if (pos != -1)
            {
                final in1 dropdownPopup = (in1) target;

                if (dropdownPopup.t != null) {
                    dropdownPopup.t.setListSelectionHidden(false);
                }
            }
        
break;

// Every kind other than 0 and 1 lands here, so target must be a SearchView or the cast throws
// ClassCastException.
default:
((SearchView) target)
.onItemSelected(pos);
break;
}

}

    @Override
    public final void onNothingSelected(AdapterView parent) {

// All three branches are empty, so clearing the selection never changes the preference, popup or
// search view.
switch (kind)
{
case 0:    

        break;

case 1:
break;

default:
break;
}

}

}
