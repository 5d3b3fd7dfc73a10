/*
 * Checks how AppSettings turns the purchase states stored in the payments preferences into the
 * free, paid and top levels. With nothing stored, the app is the free version with ads. State 2
 * unlocks nothing, state 1 on the pro product ends the free version, its ads and the chat limit,
 * and the top product needs its own state 1.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppSettingsTest {

    @Before
    public void usePaymentsPreferences() {
        // AppSettings reads purchase states from this static preferences field, so it is pointed
        // at the payments file before each test.
        AppSettings.preferences = RuntimeEnvironment.getApplication()
                .getSharedPreferences("de.lorlevo.app.payments", Context.MODE_PRIVATE);
    }

    @Test
    public void nothingBoughtIsTheFreeVersion() {
        assertTrue(AppSettings.isFreeVersion());
        assertFalse(AppSettings.hasPremium());
        assertFalse(AppSettings.isTopUnlocked());
        assertTrue(AppSettings.isLimitedVersion());
        assertTrue(AppSettings.shouldShowAds());
        // A product never bought reads as state 0.
        assertEquals(0, AppSettings.getPurchaseState("de.lorlevo.app.top"));
    }

    @Test
    public void followsThePurchaseStates() {
        // pending (2) does not unlock anything
        AppSettings.preferences.edit().putInt("de.lorlevo.app.pro", 2).commit();
        assertTrue(AppSettings.isFreeVersion());

        // Pro alone leaves top locked, so each level is checked against its own product.
        AppSettings.preferences.edit().putInt("de.lorlevo.app.pro", 1).commit();
        assertFalse(AppSettings.isFreeVersion());
        assertFalse(AppSettings.isAdsAllowed());
        assertFalse(AppSettings.isChatLimited());
        assertFalse(AppSettings.isTopUnlocked());

        AppSettings.preferences.edit().putInt("de.lorlevo.app.top", 1).commit();
        assertTrue(AppSettings.isTopUnlocked());
        assertEquals(1, AppSettings.getPurchaseState("de.lorlevo.app.top"));
    }
}
