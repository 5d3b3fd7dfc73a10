/*
 * Runs one of several UI updates or background loads chosen by a task number, with the meaning of
 * target and argument fixed by that number. run() switches on taskId and casts target and argument
 * to the types that branch expects, so a mismatched pair throws ClassCastException. The two
 * background branches hand their result to a new ActionRunnable on the main thread: case 10 loads
 * a word and posts case 11 through a main-looper Handler, and case 16 downloads a bitmap and posts
 * task 17 through the ImageView. Task 17 has no case of its own and is handled by the default
 * branch.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;


import de.lorlevo.app.beans.Examples;
import de.lorlevo.app.beans.Forms;
import de.lorlevo.app.beans.User;
import de.lorlevo.app.beans.Word;
import de.lorlevo.app.purchases.PurchaseActivity;
import de.lorlevo.app.tools.Internet;
import de.lorlevo.app.users.UserActivity;

import java.net.URI;
import java.net.URL;
import java.util.HashMap;

/**
 * All three fields are final, so each instance carries one fixed task; follow-up work is done by
 * building a new instance.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the switch branch; any number without its own case, including 17, falls to the
     * default branch, which casts target to Bitmap.
     */
    public final int taskId;
    public final Object target;
    public final Object argument;

    public ActionRunnable(Object target, int taskId, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Holds the value computed by case 10 or case 16 so it can be passed to the follow-up
        // runnable; it stays null if loading fails.
        Object result = null;
        int task = this.taskId;
        Object argument = this.argument;
        Object target = this.target;
        switch (task) {
            // A null Examples clears the adapter; otherwise the adapter gets a new Examples filled
            // through set instead of the passed object.
            case 0:
                ExampleAdapter exampleAdapter = (ExampleAdapter) target;
                Examples examples = (Examples) argument;
                if (examples == null) {
                    exampleAdapter.mExamples = null;
                } else {
                    exampleAdapter.mExamples = new Examples();
                    exampleAdapter.mExamples.set(examples);
                }
                BaseListFragment baseListFragment = exampleAdapter.fragment;
                if (baseListFragment != null && baseListFragment.recyclerView != null) {
                    // Drop the recycled views so they are rebuilt for the new data
                    baseListFragment.recyclerView.getRecycledViewPool().clear();
                }
                exampleAdapter.refresh();
                return;
            case 1:
                FormsGroupAdapter formsGroupAdapter = (FormsGroupAdapter) target;
                Forms forms = (Forms) argument;
                if (forms == null) {
                    formsGroupAdapter.forms = null;
                } else {
                    // Builds empty forms of the same type as the incoming ones, then fills them
                    // with set.
                    formsGroupAdapter.forms = WordStore.createEmptyForms(forms.getType());
                    formsGroupAdapter.forms.set(forms);
                }
                // Both caches are replaced so that groups and texts built from the previous forms
                // are not reused.
                formsGroupAdapter.groupCache = new HashMap<>();
                formsGroupAdapter.textCache = new HashMap<>();
                BaseListFragment baseListFragment2 = formsGroupAdapter.fragment;
                if (baseListFragment2 != null && baseListFragment2.recyclerView != null) {
                    // Drop the recycled views so they are rebuilt for the new data
                    baseListFragment2.recyclerView.getRecycledViewPool().clear();
                }
                formsGroupAdapter.refresh();
                return;
            // The BillingResult's string form is shown as an error on the listener's activity,
            // which must be a PurchaseActivity.
            case 7:
                ((PurchaseActivity) ((PurchaseListener) target).activity).showError(((BillingResult) argument).toString());
                return;
            // Lookup order is cache, then remote when online, then the offline database.
            case 10:
                SentenceViewHolder sentenceViewHolder = (SentenceViewHolder) target;
                URI uri = (URI) argument;
                if (uri == null) {
                    android.util.LruCache wordCache = WordStore.wordCache;
                } else {
                    // Look in the cache first, then online or in the offline database
                    Word word = (Word) WordStore.wordCache.get(uri);
                    // Records whether the word came from the cache, so that only newly loaded
                    // words are cached afterwards.
                    int wasCached = word != null ? 1 : 0;
                    if (Internet.isStatus(Internet.Status.ONLINE)) {
                        // When online, a cached word is kept only if its source is 3; otherwise a
                        // remote load is tried, unless the offline setting or the internet-off
                        // status applies.
                        if (word == null || word.getSource() != 3) {
                            if (Internet.isNoneStatus(Internet.Status.OFFLINE_SETTING, Internet.Status.INTERNET_OFF)) {
                                word = WordStore.loadWordFromRemote(uri);
                            }
                        }
                        // Falls back to the database when no word was found, provided the database
                        // is available and no-database mode is off.
                        if (word == null && WordDatabase.isDatabaseAvailable() && !AppPreferences.isNoDatabaseMode()) {
                            word = WordStore.loadWordFromDatabase(uri);
                        }
                    } else if (word == null && WordDatabase.isDatabaseAvailable() && !AppPreferences.isNoDatabaseMode()) {
                        word = WordStore.loadWordFromDatabase(uri);
                    }
                    if (wasCached == 0 && word != null) {
                        WordStore.cacheWordCopy(word);
                    }
                    // Called even when word is null.
                    WordStore.applyWordMetadata(uri, word);
                    result = word;
                }
                // A null word posts nothing; a zero delay just queues case 11 on the main thread.
                if (result != null) {
                    new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(sentenceViewHolder, 11, result), 0L);
                    return;
                }
                return;
            case 11:
                SentenceViewHolder sentenceViewHolder2 = (SentenceViewHolder) target;
                Word word2 = (Word) argument;
                // The ViewModel is taken from the adapter's owner, so everything sharing that
                // owner gets the same WordInfoViewModel and its new word.
                new ViewModelProvider(sentenceViewHolder2.adapter.owner).get(WordInfoViewModel.class).setWord(word2);
                return;
            case 13:
                UserActivity userActivity = (UserActivity) target;
                Exception exc = (Exception) argument;
                // Shows the exception message after a resource string, then resets the user to
                // null.
                userActivity.showMessage(userActivity.getResources().getString(2131887035) + ": " + exc.getMessage());
                userActivity.updateUser(null, true);
                return;
            case 14:
                UserActivity userActivity2 = (UserActivity) target;
                User user = (User) argument;
                userActivity2.updateUser(user, true);
                return;
            case 15:
                UserActivity userActivity3 = (UserActivity) target;
                String message = (String) argument;
                userActivity3.showMessage(message);
                userActivity3.updateUser(null, true);
                return;
            // Target is the image URL and argument is the view to fill; any exception is logged
            // and reported, and the bitmap stays null.
            case 16:
                String imageUrl = (String) target;
                ImageView imageView = (ImageView) argument;
                try {
                    result = BitmapFactory.decodeStream(new URL(imageUrl).openStream());
                } catch (Exception e) {
                    Log.e("jg3", e.getMessage(), e);
                    CrashReporter.getInstance().recordException(e);
                }
                // Posted even after a failure, so the default branch runs with a null bitmap.
                imageView.post(new ActionRunnable(result, 17, imageView));
                return;
            default:
                Bitmap bitmap = (Bitmap) target;
                ImageView imageView2 = (ImageView) argument;
                // A null bitmap leaves the view's current image unchanged.
                if (bitmap != null) {
                    imageView2.setImageBitmap(bitmap);
                    return;
                }
                return;
        }
    }
}
