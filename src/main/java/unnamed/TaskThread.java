/*
 * A worker thread that runs one of two view-model jobs, chosen by kind. Kind 0 streams a chat
 * reply into a ChatViewModel's conversation. Kind 1 translates a query for a NetworkViewModel and
 * records it in a cache and a history list. Both jobs compare this thread with the owner's current
 * thread field, so a thread replaced by a newer request stops posting to the owner's LiveData.
 * Other kinds return at once.
 */
package unnamed;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import de.lorlevo.app.beans.Conversation;
import de.lorlevo.app.beans.TranslationOverview;
import de.lorlevo.app.beans.TranslationResult;
import de.lorlevo.app.beans.TranslatorDirectionSetting;
import de.lorlevo.app.chats.ChatViewModel;

import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public final class TaskThread extends Thread {
    // Selects which task run() performs.
    public final int kind;
    /**
     * The job's input: a Conversation for kind 0, or the query text as a String for kind 1.
     */
    public final Object payload;
    /**
     * The view model that started the job; run() casts it to ChatViewModel or NetworkViewModel
     * according to kind.
     */
    public final Object owner;

    /* Library code merged into this class (a thread factory's prioritised thread, kind 3, not the
     * app's): no caller in the tree. It stays out of the build.
    public TaskThread(PriorityThreadFactory factory, Runnable runnable, String name, Runnable body) {
        super(runnable, name);
        this.kind = 3;
        this.payload = body;
        this.owner = factory;
    }
    */

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ChatViewModel chatViewModel = (ChatViewModel) this.owner;
                Object conversation = this.payload;
                TaskThread taskThread = chatViewModel.responseThread;
                MutableLiveData sendEnabledData = chatViewModel.sendEnabled;
                MutableLiveData conversationData = chatViewModel.conversation;
                Application application = chatViewModel.getApplication();
                // A thread that is no longer the owner's responseThread does nothing, so a
                // superseded request never streams.
                if (this == taskThread) {
                    try {
                        ChatStore.streamCompletions((Conversation) conversation, new EllipsisClickListener(2, this));
                    } catch (Exception e) {
                        // The check is repeated because a newer thread may have replaced this one
                        // during streaming; only the current thread logs the error and appends it
                        // to the chat.
                        if (this == chatViewModel.responseThread) {
                            Log.e("de.lorlevo.app.chats.ChatViewModel", e.getMessage(), e);
                            CrashReporter.getInstance().recordException(e);
                            ChatViewModel.appendToLatestGroup(chatViewModel, ChatStore.messageFromException(e), true);
                        }
                    } finally {
                        // Only the thread that is still current finishes the conversation.
                        if (this == chatViewModel.responseThread) {
                            if (AppSettings.isLimitedMode() && chatViewModel.isConversationEnded()) {
                                ChatViewModel.appendToLatestGroup(chatViewModel, ChatStore.createPlaceholderMessage(application), true);
                            }
                            // Saving and re-enabling send run in finally, after any error message
                            // is appended, so the send button comes back after both success and
                            // failure.
                            ChatStore.saveConversation(application, (Conversation) conversationData.getValue());
                            sendEnabledData.postValue(Boolean.TRUE);
                        }
                    }
                }
                return;
            case 1:
                NetworkViewModel networkViewModel = (NetworkViewModel) this.owner;
                Object text = this.payload;
                MutableLiveData doneData = networkViewModel.state;
                MutableLiveData resultData = networkViewModel.result;
                if (this == networkViewModel.requestThread) {
                    try {
                        // translate runs on this thread, and handleResult passes the result to the
                        // view model before the thread re-checks that it is still current.
                        TranslationResult result = Translators.translate((String) text);
                        NetworkViewModel.handleResult(networkViewModel, result);
                        if (this == networkViewModel.requestThread) {
                            String resultQuery = result.st;
                            // A result whose st field is null or differs from the current query,
                            // ignoring case, counts as stale and null is posted. For example, st
                            // "Haus" matches query "haus", but st "Baum" does not.
                            if (resultQuery == null || !resultQuery.equalsIgnoreCase(networkViewModel.getQuery())) {
                                resultData.postValue(null);
                                doneData.postValue(Boolean.TRUE);
                                return;
                            }
                            resultData.postValue(result);
                            doneData.postValue(Boolean.TRUE);
                            String otherLanguage = "";
                            String translationLanguage = networkViewModel.getDirection() == TranslatorDirectionSetting.TRANSLATION_GERMAN ? AppPreferences.getTranslationLanguage() : otherLanguage;
                            if (networkViewModel.getDirection() == TranslatorDirectionSetting.GERMAN_TRANSLATION) {
                                otherLanguage = AppPreferences.getTranslationLanguage();
                            }
                            String query = networkViewModel.getQuery();
                            // The cache key joins both language slots and the query with
                            // underscores, and only the slot for the active direction holds the
                            // preference. With direction TRANSLATION_GERMAN, preference "en" and
                            // query "Haus", the key is "en__Haus".
                            networkViewModel.resultCache.put(translationLanguage + "_" + otherLanguage + "_" + query, result);
                            TranslationOverview translationOverview = new TranslationOverview(System.currentTimeMillis(), (String) text, networkViewModel.getDirection() == TranslatorDirectionSetting.TRANSLATION_GERMAN ? AppPreferences.getTranslationLanguage() : "", networkViewModel.getDirection() == TranslatorDirectionSetting.GERMAN_TRANSLATION ? AppPreferences.getTranslationLanguage() : "");
                            List history = Translators.loadHistory();
                            ListIterator listIterator = history.listIterator();
                            while (listIterator.hasNext()) {
                                // Older history entries that isSameEntry matches with the new one
                                // are removed first, so the new entry replaces them instead of
                                // duplicating them.
                                if (Translators.isSameEntry(translationOverview, (TranslationOverview) listIterator.next())) {
                                    listIterator.remove();
                                }
                            }
                            history.add(translationOverview);
                            Collections.sort(history, new ComparatorFactory(11));
                            // History is capped at 3 entries in limited mode and at 100 otherwise.
                            // After sorting, entries past the limit are removed from the end
                            // backwards. With 5 entries and a limit of 3, indices 4 and 3 go,
                            // leaving 3.
                            int limit = AppSettings.isLimitedMode() ? 3 : 100;
                            if (history.size() > limit) {
                                for (int index = history.size() - 1; index >= limit; index--) {
                                    history.remove(index);
                                }
                            }
                            Translators.saveHistory(history);
                            return;
                        }
                        // Reached when a newer thread took over during translate: the result is
                        // dropped, but done is still posted.
                        resultData.postValue(null);
                        doneData.postValue(Boolean.TRUE);
                        return;
                    } catch (Exception e) {
                        // On any exception, the error message is sent as a TranslationResult whose
                        // r field holds it, then done is posted and the exception is reported.
                        TranslationResult translationResult = new TranslationResult();
                        translationResult.r = e.getMessage();
                        resultData.postValue(translationResult);
                        doneData.postValue(Boolean.TRUE);
                        CrashReporter.getInstance().recordException(e);
                        return;
                    }
                } else {
                    return;
                }
            /* Library code merged into this class (kinds 2 and 3, not the app's): no caller in the
             * tree. It stays out of the build.
            case 2:
                new ContextTask((Context) this.payload, null).execute((String) this.owner, null);
                return;
            default:
                android.os.Process.setThreadPriority(((PriorityThreadFactory) this.owner).threadPriority);
                ((Runnable) this.payload).run();
                return;
            */
            default:
                return;
        }
    }

    /**
     * kind is the last argument and decides how run() casts owner and payload.
     */
    public TaskThread(AndroidViewModel baseViewModel, Object payload, int kind) {
        this.kind = kind;
        this.owner = baseViewModel;
        this.payload = payload;
    }

    /* Library code merged into this class (kind 2, not the app's): no caller in the tree. It stays
     * out of the build.
    public TaskThread(ThreadLauncher launcher, Context context, String text) {
        this.kind = 2;
        this.payload = context;
        this.owner = text;
    }
    */
}
