/*
 * Sets up the shared settings layout and toolbar, then leaves the fragment to the subclass.
 */
package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import de.lorlevo.app.R;

/**
 * Screen with a toolbar and one fragment, which the subclass adds to container 2131297303 in
 * createFragment.
 */
public abstract class SingleFragmentActivity extends AppCompatActivity {

    public abstract BasePreferenceFragment createFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Called after setContentView, so the fragment container already exists when the subclass
        // adds to it.
        createFragment();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's Up arrow acts like Back, so any back callbacks registered with the
        // dispatcher run too.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
