/*
 * Raises the item limit of Material's bottom navigation so the main screen's menu can hold six
 * tabs; BottomNavigationView rejects menu items past the count this method returns.
 */
package de.lorlevo.app.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The main screen's bottom navigation: it holds the six tabs (Material's own limit is five), of
 * which the settings hide some.
 */
public class MainNavigationView extends BottomNavigationView
{
    public MainNavigationView (Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public int getMaxItemCount()
    {
        return 6;
    }
}
