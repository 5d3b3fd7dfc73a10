/*
 * Drives the Chat tab of MainActivity through Robolectric from a launcher start, with a class-wide
 * AppServer giving the answers. The helpers start the activity from the launch intent and switch
 * the bottom navigation to Chat. They also type and send a question, then poll until sending is
 * enabled again, and they open the saved chats sheet laid out so its rows are bound. Chats are
 * saved by ChatStore and read back through it after a restart. After each test the static
 * database, the cached chat overviews and the current user are cleared so that no state carries
 * into the next test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.lorlevo.app.MainActivity;
import de.lorlevo.app.R;
import de.lorlevo.app.beans.Conversation;
import de.lorlevo.app.beans.Message;
import de.lorlevo.app.beans.User;
import de.lorlevo.app.beans.Word;
import de.lorlevo.app.chats.ChatFragment;
import de.lorlevo.app.help.HelpActivity;
import de.lorlevo.app.purchases.PurchaseActivity;
import de.lorlevo.app.tools.Internet;
import de.lorlevo.app.users.UserActivity;
import de.lorlevo.stub.AppServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/**
 * The jobs of the Chat tab, each from the app's start (a fresh install, free version), the answers
 * coming from the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTabTest {

    /**
     * One server for the class; its URL goes into Internet.SERVER_PROPERTY, where the app's
     * requests find it.
     */
    static AppServer server;
    MainActivity activity;
    ChatFragment chat;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start(0);
        System.setProperty(Internet.SERVER_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(Internet.SERVER_PROPERTY);
        server.stop();
    }

    /** As in a new process: the database is opened again, no chat overviews are cached, no user is signed in. */
    @After
    public void endProcess() {
        WordDatabase.database = null;
        ChatStore.cachedOverviews = null;
        ConfigSync.currentUser = null;
    }

    void start() {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher's intent gives the same entry as a tap on the app icon.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        settle();
    }

    void openChatTab() {
        // Selects the item as a tap on the bottom bar would; the fragment exists only once
        // settle() has run the transaction.
        activity.bottomNavigation.setSelectedItemId(R.id.bottomNavigationChat);
        settle();
        chat = (ChatFragment) activity.getSupportFragmentManager().findFragmentByTag(ChatFragment.class.getName());
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the question, taps send and waits for the whole answer. */
    void ask(String question) {
        chat.inputField.setText(question);
        chat.sendButton.performClick();
        // The send button stays off until an answer is complete. Up to 500 rounds of 10 ms give
        // each answer about five seconds, after which the test goes on and its assertions fail on
        // a missing answer.
        for (int i = 0; i < 500 && !Boolean.TRUE.equals(chat.chatModel.sendEnabled.getValue()); i++) {
            settle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        settle();
    }

    List<String> shownMessages() {
        List<String> texts = new ArrayList<>();
        // The adapter's current messages, in display order.
        for (Message message : chat.messageAdapter.messages) texts.add(message.getText());
        return texts;
    }

    /** Taps the chat tab's saved chats button; the sheet it shows. */
    BottomSheetDialog openSavedChats() {
        // This button opens the saved chats sheet and must be enabled; on a fresh start with no
        // messages it is disabled.
        assertTrue(chat.newChatButton.isEnabled());
        chat.newChatButton.performClick();
        settle();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.history_sheet_list);
        // AT_MOST lets the list take only the height its rows need, up to 1920 px, and the layout
        // then binds the rows that row() reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return sheet;
    }

    static View row(BottomSheetDialog sheet, int position) {
        RecyclerView list = sheet.findViewById(R.id.history_sheet_list);
        // The holder is null unless the list was laid out, as openSavedChats does.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aChatThatGetsAMessageIsSavedUnderItsOwnId() {
        start();
        openChatTab();
        ask("Was heißt Tisch?");
        ask("Und gehen?");
        // A restart: a new main screen with its own chat model.
        start();
        openChatTab();
        assertTrue(shownMessages().isEmpty());
        ask("Was ist ein Band");

        // Two chats are saved, with ids 1 and 2, and each is titled by its first question. The
        // first holds 4 messages from its two questions and answers, and the shared EMPTY
        // conversation stays empty.
        assertEquals(0, Conversation.EMPTY.size());
        assertEquals(2, ChatStore.loadOverviews().size());
        assertEquals("Was heißt Tisch?", ChatStore.loadConversation(chat.chatModel.getApplication(), 1).getTitle());
        assertEquals(4, ChatStore.loadConversation(chat.chatModel.getApplication(), 1).size());
        assertEquals("Was ist ein Band", ChatStore.loadConversation(chat.chatModel.getApplication(), 2).getTitle());
    }

    @Test
    public void savedChatsReopenFromTheRecentSheetAndAreDeletedThere() {
        start();
        openChatTab();
        assertFalse(chat.newChatButton.isEnabled());
        ask("Was heißt Tisch?");
        BottomSheetDialog sheet = openSavedChats();
        // The clear button empties the view for a new chat without deleting the saved one, which
        // is reopened below.
        sheet.findViewById(R.id.history_sheet_clear_button).performClick();
        settle();
        assertTrue(shownMessages().isEmpty());
        ask("Was ist ein Band");

        // The newest chat comes first; a tap on the older one opens it, and a restart opens it again.
        sheet = openSavedChats();
        // Row 0 is the newest chat and row 1 the older one.
        row(sheet, 1).performClick();
        settle();
        assertEquals("Was heißt Tisch?", shownMessages().get(0));
        start();
        openChatTab();
        assertEquals("Was heißt Tisch?", shownMessages().get(0));

        // The delete icon removes the newer chat; the free version's last row offers the upgrade.
        sheet = openSavedChats();
        // The delete icon removes both the newer chat's overview and its file with id 2.
        row(sheet, 0).findViewById(R.id.overview_action).performClick();
        settle();
        assertEquals(1, ChatStore.loadOverviews().size());
        assertFalse(ChatStore.conversationFile(chat.chatModel.getApplication(), 2).exists());
        // With one chat left, row 1 is the free version's upgrade row, and it starts
        // PurchaseActivity.
        row(sheet, 1).performClick();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void topicChatsNameTheirTopicWordAndHelpPage() throws Exception {
        start();
        BrowseFragment browse = (BrowseFragment) activity.getSupportFragmentManager().findFragmentByTag(BrowseFragment.class.getName());
        // Waits for the browse list as BrowseTabTest does, because the row menu needs a loaded
        // word.
        for (int i = 0; i < 500 && !Boolean.TRUE.equals(browse.searchViewModel.loaded.getValue()); i++) {
            settle();
            Thread.sleep(10);
        }
        settle();
        Word word = (Word) browse.wordAdapter.words.get(0);
        // The row's tools menu, its chat topic "Grammar"
        new WordMenuItemListener(browse, word, 1).onMenuItemClick(new RoboMenuItem(R.id.menu_open_grammar));
        settle();
        chat = (ChatFragment) activity.getSupportFragmentManager().findFragmentByTag(ChatFragment.class.getName());
        assertTrue(chat.isVisible());
        String type = WordDisplayUtils.getWordTypeLabel(activity, WordStore.getWordType(word.getId()));
        // The topic fills the input as "Grammar: " + word + " (" + type label + ") ", with a
        // trailing space.
        assertEquals("Grammar: " + word.getWord() + " (" + type + ") ", chat.inputField.getText().toString());

        // Help's "Ask in the chat": the chat about the help page, on the main screen brought to the front.
        activity.toolbar.getMenu().performIdentifierAction(R.id.menuHelp, 0);
        settle();
        // Robolectric only records started activities, so HelpActivity is built here from the
        // recorded intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, started).setup().get();
        settle();
        shadowOf(help).clickMenuItem(R.id.actionMenuContact);
        settle();
        Intent main = shadowOf(help).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // With CLEAR_TOP the existing main screen comes forward, and its chat fragment already
        // holds the help question.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(chat.inputField.getText().toString().startsWith("Help with the app: https://"));
    }

    @Test
    public void theUserDataSwitchAsksForTheUpgradeOrTheConsent() {
        start();
        openChatTab();
        // Free version: turning it on offers the upgrade, and the switch stays off.
        activity.chatUserDataButton.performClick();
        settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(activity.chatUserDataButton.isChecked());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Paid version (set here) with a signed-in user (set here): the consent turns it on.
        AppSettings.preferences.edit().putInt("de.lorlevo.app.top", 1).apply();
        // With the purchase but no signed-in user, consenting leads to UserActivity, and the
        // switch stays off.
        activity.chatUserDataButton.performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(UserActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.chatUserDataButton.isChecked());
        // A bare User counts as signed in, so consenting now turns the switch on and stores
        // use_user_data in ChatStore's preferences.
        ConfigSync.currentUser = new User();
        activity.chatUserDataButton.performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(activity.chatUserDataButton.isChecked());
        assertTrue(ChatStore.preferences.getBoolean("de.lorlevo.app.chats.use_user_data", false));
        // Turning the switch off needs no dialog: one click clears the stored flag at once.
        activity.chatUserDataButton.performClick();
        assertFalse(ChatStore.preferences.getBoolean("de.lorlevo.app.chats.use_user_data", false));
    }

    @Test
    public void aLongChatShowsAllItsMessagesAndTheFreeLimitNotice() {
        start();
        openChatTab();
        // Eleven questions: the last one sits third from the end, followed by its answer and then
        // the free-version notice as the final message.
        for (int i = 1; i <= 11; i++) ask("Was heißt Tisch? " + i);
        List<String> shown = shownMessages();
        assertEquals("Was heißt Tisch? 1", shown.get(0));
        assertEquals("Was heißt Tisch? 11", shown.get(shown.size() - 3));
        // The notice is the typing placeholder string, checked for its free-version wording.
        String notice = activity.getString(R.string.chats_typing_placeholder);
        assertTrue(notice.contains("free version"));
        assertEquals(notice, shown.get(shown.size() - 1));
    }

    @Test
    public void whileTheKeyboardIsShownTheInputSpansTheWidthAboveTheButtons() {
        start();
        openChatTab();
        View input = chat.rootLayout.findViewById(R.id.input_container);
        // With the keyboard shown, the input is tied to the parent's start and freed from the
        // bottom; with it hidden, the input follows the language button and is tied to the bottom
        // again.
        showKeyboard(true);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) input.getLayoutParams();
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, params.startToStart);
        assertEquals(ConstraintLayout.LayoutParams.UNSET, params.bottomToBottom);
        showKeyboard(false);
        params = (ConstraintLayout.LayoutParams) input.getLayoutParams();
        assertEquals(R.id.languageButton, params.startToEnd);
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, params.bottomToBottom);
    }

    void showKeyboard(boolean shown) {
        // Builds insets with only the keyboard's visibility set and dispatches them to the
        // fragment's root view, as the system does when the keyboard opens or closes.
        ViewCompat.dispatchApplyWindowInsets(chat.getView(), new WindowInsetsCompat.Builder().setVisible(WindowInsetsCompat.Type.ime(), shown).build());
        settle();
    }
}
