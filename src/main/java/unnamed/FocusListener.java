package unnamed;

import android.view.View;
import android.widget.ArrayAdapter;

import de.lorlevo.app.chats.ChatFragment;

public final class FocusListener implements View.OnFocusChangeListener {

    public final int i;
    public final Object o;

    public FocusListener(int i, Object o) {
        this.i = i;
        this.o = o;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.i) {
            case 0: {
                SearchFragmentBase o = (SearchFragmentBase) this.o;
                if (hasFocus && o.getContext() != null) {
                    o.searchInput.setAdapter(new ArrayAdapter<>(o.getContext(), 2131492963,
                            (String[]) WordStore.getNoteTags().toArray(new String[0])));
                }
                if (hasFocus) {
                    o.searchInput.post(new SearchFragmentRunnable(o, 0));
                }
                break;
            }
            case 1: {
                ChatFragment o = (ChatFragment) this.o;
                if (hasFocus) {
                    o.inputField.post(new IndexedRunnable(0, o));
                }
                break;
            }
            /* Library code merged into this class (Material's text field end icons, kinds 2 and 3,
             * not the app's): no caller in the tree. It stays out of the build.
            case 2: {
                FocusStateHolder o = (FocusStateHolder) this.o;
                o.applyState(o.computeState());
                break;
            }
            case 3: {
                DropdownFieldDelegate o = (DropdownFieldDelegate) this.o;
                o.hasFocus = hasFocus;
                o.refresh();
                if (!hasFocus) {
                    o.setChecked(false);
                    o.popupDirty = false;
                }
                break;
            }
            */
            case 4: {
                VerbSearchFragment o = (VerbSearchFragment) this.o;
                if (hasFocus) {
                    o.searchInput.post(new IndexedRunnable(23, o));
                }
                break;
            }
            default: {
                TranslatorFragment o = (TranslatorFragment) this.o;
                if (hasFocus) {
                    o.inputField.post(new IndexedRunnable(29, o));
                }
                break;
            }
        }
    }
}
