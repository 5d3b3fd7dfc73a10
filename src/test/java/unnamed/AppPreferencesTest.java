/*
 * Checks that values written through AppPreferences' setters come back unchanged through its
 * getters. It covers a boolean flag, an optional Boolean that can be cleared, an enum set and a
 * trimmed category name, all in Robolectric with a plain Application whose context is handed to
 * the app's static holder before each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import de.lorlevo.app.App;

import java.util.EnumSet;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppPreferencesTest {

    @Before
    public void useApplicationContext() {
        // The preference accessors are static, so the static context is pointed at Robolectric's
        // application before any get or set call in the test.
        App.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void valuesWrittenReadBackThroughTheSameAccessors() {
        assertFalse(AppPreferences.getBooleanPref(AppPreferences.KEY_DO_NOT_SHOW_ELLIPSIS_HINT, false));
        AppPreferences.setDoNotShowEllipsisHint();
        assertTrue(AppPreferences.getBooleanPref(AppPreferences.KEY_DO_NOT_SHOW_ELLIPSIS_HINT, false));

        // Writing null removes the optional value, so the getter then reports null rather than
        // FALSE.
        AppPreferences.setBooleanPref(Boolean.FALSE, "games_irregular");
        assertEquals(Boolean.FALSE, AppPreferences.getOptionalBoolean("games_irregular"));
        AppPreferences.setBooleanPref(null, "games_irregular");
        assertNull(AppPreferences.getOptionalBoolean("games_irregular"));

        // An enum set round-trips with exactly its members; TimeUnit only supplies some enum type.
        AppPreferences.setEnumSetPref(EnumSet.of(TimeUnit.DAYS, TimeUnit.HOURS), "games_word_type");
        assertEquals(EnumSet.of(TimeUnit.DAYS, TimeUnit.HOURS), AppPreferences.getEnumSetPref(TimeUnit.class, "games_word_type"));

        // Names are trimmed on write: "Verbs " reads back as "Verbs", and the blank " " reads back
        // as null rather than as an empty name.
        AppPreferences.setCategoryName(2, "Verbs ");
        assertEquals("Verbs", AppPreferences.getCategoryName(2, false));
        AppPreferences.setCategoryName(2, " ");
        assertNull(AppPreferences.getCategoryName(2, false));
    }
}
