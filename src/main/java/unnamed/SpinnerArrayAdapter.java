/*
 * Lets subclasses label arbitrary items and choose the closed spinner's start icon. The base class
 * applies the text appearances and icons every time a row view is produced.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Spinner adapter of an exercise's option picker: each item is shown with getItemLabel, in the
 * given text appearances; the closed spinner shows getLayoutResId as its start icon and
 * iconResId as its end icon.
 */
public abstract class SpinnerArrayAdapter extends ArrayAdapter<Object> {
    public final int textAppearance;
    public final int dropDownTextAppearance;
    public final int iconResId;

    public SpinnerArrayAdapter(Context context, int textAppearance, int dropDownTextAppearance, int iconResId, Object[] items) {
        // The platform's simple spinner layouts supply one TextView per row, which is what makes
        // the casts below hold.
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.textAppearance = textAppearance;
        this.dropDownTextAppearance = dropDownTextAppearance;
        this.iconResId = iconResId;
    }

    /**
     * The start icon of the closed spinner, 0 for none.
     */
    public abstract int getLayoutResId();

    public abstract CharSequence getItemLabel(int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Appearance and text are set on every call, because the view may be a recycled one from
        // another position.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setTextAppearance(textAppearance);
        // The label comes from getItemLabel, replacing the item's toString that ArrayAdapter put
        // there.
        view.setText(getItemLabel(position));
        // A resource id of 0 means no drawable, so top and bottom stay empty.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(getLayoutResId(), 0, iconResId, 0);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setTextAppearance(dropDownTextAppearance);
        // Drop-down rows get the label and their own appearance, but no icons.
        view.setText(getItemLabel(position));
        return view;
    }
}
