/*
 * Opens the account and purchase screens the way a user would, from MainActivity's menu, with an
 * AppServer whose address is published through Internet's system property. open launches the app
 * from its package launch intent, fires the menu item and builds the screen that was started.
 * await idles the looper between sleeps until background work ends. The tests then check what each
 * screen shows when sign-in or billing fails. The database handle is reset after each test so each
 * test starts on a fresh database.
 */
package de.lorlevo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import de.lorlevo.app.purchases.PurchaseActivity;
import de.lorlevo.app.tools.Internet;
import de.lorlevo.app.users.UserActivity;
import de.lorlevo.stub.AppServer;
import de.lorlevo.stub.GoogleCredentialService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppSettings;
import unnamed.WordDisplayUtils;

/**
 * The account screen's Google sign-in and the purchase screen's Buy, each opened from the app's
 * menu with the server stand-in running.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInPurchaseTest
{
    static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception
    {
        server = AppServer.start(0);
        System.setProperty(Internet.SERVER_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer()
    {
        System.clearProperty(Internet.SERVER_PROPERTY);
        server.stop();
    }

    /** The process ends: the next test's App copies and opens its own database. */
    @After
    public void endProcess()
    {
        if (unnamed.WordDatabase.database != null) unnamed.WordDatabase.database.close();
        unnamed.WordDatabase.database = null;
    }

    /** Starts the app and opens the screen of a main menu item. */
    static Activity open(int menuItem) throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager, so the test starts whatever the
        // manifest declares as launcher; the cast fails if that is not MainActivity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity main = (MainActivity) Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        main.toolbar.getMenu().performIdentifierAction(menuItem, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        // If the item started the screen through the application context, it is found in the
        // application's queue instead.
        if (started == null) started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Idles the main looper until the condition holds (background loads), at most 10 s. */
    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException
    {
        // Up to 200 rounds of 50 ms. Unlike waitFor, await never asserts, so when the condition
        // never holds, the caller's assertions fail instead.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
        {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void googleSignInReachesTheSignatureCheck() throws Exception
    {
        // Installed before the screen opens, so the screen's Google sign-in goes through
        // GoogleCredentialService.
        GoogleCredentialService.install();
        UserActivity user = (UserActivity) open(R.id.menuComments);

        // No Google account on the device: the provider's no-credential error is shown.
        user.signInGoogleButton.performClick();
        // The refresh indicator stops when the sign-in attempt ends, successful or not.
        await(() -> !user.refreshLayout.isRefreshing());
        assertEquals(user.getString(R.string.user_request_failed) + ": No credentials available", user.errorText.getText().toString());

        // With one, its ID token logs in at the server, whose user the signature check refuses.
        AccountManager.get(user).addAccountExplicitly(new Account("lea@example.com", "com.google"), null, null);
        user.signInGoogleButton.performClick();
        await(() -> !user.refreshLayout.isRefreshing());
        assertEquals(user.getString(R.string.clientsync_message_verify_signature_failed), user.errorText.getText().toString());
        assertEquals(View.VISIBLE, user.errorLayout.getVisibility());
        assertEquals(View.VISIBLE, user.signInLayout.getVisibility());
    }

    @Test
    public void buyShowsTheBillingAnswerOnTheSectionsBar() throws Exception
    {
        PurchaseActivity purchase = (PurchaseActivity) open(R.id.menuPurchase);
        // The pro section only appears after the screen's background load, so the buy button is
        // checked afterwards.
        await(() -> purchase.proSection.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, purchase.buyButtonOne.getVisibility());

        // Buy fails because billing is unavailable: the error shows, the first progress bar takes
        // 15 and the theme's colorError tint, the button stays enabled, and the purchase state is
        // not set to 1.
        purchase.buyButtonOne.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, purchase.errorContainer.getVisibility());
        assertTrue(purchase.errorText.getText().toString().contains("Billing service is not available."));
        assertEquals(15, purchase.progressOne.getProgress());
        assertEquals(WordDisplayUtils.resolveThemeColor(purchase, R.attr.colorError), purchase.progressOne.getProgressTintList().getDefaultColor());
        assertTrue(purchase.buyButtonOne.isEnabled());
        assertFalse(AppSettings.getPurchaseState("de.lorlevo.app.pro") == 1);
    }
}
