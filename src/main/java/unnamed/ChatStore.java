/*
 * Persists chats and streams assistant replies. Overviews are kept as a JSON list in preferences
 * and cached in memory, and each conversation is a pretty-printed JSON file named by its id.
 * saveConversation writes the file, replaces that conversation's overview entry, trims the list to
 * a limit (deleting the dropped files), then hands the list to saveOverviews, which stores it and
 * clears the cache so the next loadOverviews re-reads preferences. streamCompletions posts the
 * latest message groups and feeds the reply, one JSON message per line, to a listener.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.Strictness;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import de.lorlevo.app.R;
import de.lorlevo.app.beans.Conversation;
import de.lorlevo.app.beans.ConversationOverview;
import de.lorlevo.app.beans.Message;
import de.lorlevo.app.beans.MessageGroup;
import de.lorlevo.app.tools.Internet;

import java.util.Objects;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

/**
 * Static store for chats: the overview list lives as JSON in prefs, and each conversation lives in
 * its own file under the app's "chats" directory. preferences must be set before any method here is
 * used.
 */
public abstract class ChatStore {

    /**
     * The same element type is used to parse and to write the overview list, so Gson builds
     * ConversationOverview objects rather than generic maps.
     */
    public static final Type overviewListType = new TypeToken<List<ConversationOverview>>() {}.getType();
    /**
     * Null means the list must be re-parsed from preferences. loadOverviews fills it and
     * saveOverviews clears it. Callers get a new list each time, so reordering or removing from it
     * leaves the cache as it is.
     */
    public static transient ArrayList cachedOverviews;
    public static final Gson gson;
    public static SharedPreferences preferences;

    static {
        GsonBuilder builder = new GsonBuilder();
        // Pretty printing applies to both the conversation files and the overview JSON in
        // preferences.
        builder.setPrettyPrinting();
        gson = builder.create();
    }

    /**
     * Delivery is one line behind so the last chunk can be flagged. For lines A, B and then the
     * end of the stream, the calls are handle(A, false, false) and handle(B, false, true). For A
     * alone, the only call is handle(A, true, true).
     */
    public static void streamCompletions(Conversation conversation, EllipsisClickListener listener) throws IOException, InterruptedException {
        // The size only sets the initial capacity.
        ArrayList messages = new ArrayList(conversation.size());
        Iterator<MessageGroup> itlg = conversation.getLatestGroups().iterator();
        while(itlg.hasNext())
            messages.addAll(((MessageGroup)itlg.next()).getMessagesForCompletion());

        // A plain Gson, without pretty printing, so each message is sent as compact single-line
        // JSON.
        Gson parser = new Gson();

        HashMap<String, List<String>> reqptions = new HashMap<>();
        ArrayList<String> m = new ArrayList();
        Iterator<Message> itm = messages.iterator();
        while(itm.hasNext())
            m.add(parser.toJson(itm.next()));

        reqptions.put("m", m);
        // Sent as "true" only when the preference is on, a current user exists and the settings
        // allow user data; otherwise "false".
        reqptions.put("ud", Collections.singletonList(Boolean.toString(preferences.getBoolean("de.lorlevo.app.chats.use_user_data", false) && (ConfigSync.currentUser != null) && AppSettings.allowsUserData())));
        // If the key is absent, the list holds null.
        reqptions.put("us", Collections.singletonList(ConfigSync.prefs.getString("user_signature", null)));
        reqptions.put("un", Collections.singletonList(ConfigSync.prefs.getString("user_name", null)));
        reqptions.put("ci", Collections.singletonList(ConfigSync.getClientId()));

        Internet.Status status = Internet.status;
        // stays true until a chunk has been handed to the listener before the final one
        boolean bFirst = true;
        Message chunk = null;
        // The reader is closed by try-with-resources whether the loop ends by break or by an
        // exception. The assistant language tag is passed as a one-element locale set.
        try (BufferedReader reader = Internet.postForReader("https://www.conjugation-app.example/app/chat/complete/", reqptions, Collections.singleton(Locale.forLanguageTag(AppPreferences.getChatAssistantLanguage())))) {
        do {
            String line = reader.readLine();
            if(line != null) {
                if(chunk != null) {
                    // the listener may stop the stream; the pending chunk is then finished
                    if(!listener.handle(chunk, false, false)) {
                        listener.handle(chunk, false, true);
                        break;
                    }
                    bFirst = false;
                }

                chunk = parser.fromJson(line, TypeToken.get(Message.class));
                // empty chunks are dropped
                if(chunk.isEmpty())
                    chunk = null;
            }
            else {
                // The held chunk is delivered as the final one. If no non-empty chunk arrived, the
                // listener is never called.
                if(chunk != null)
                    listener.handle(chunk, bFirst, true);

                break;
            }
        } while(true);
        }
    }

    public static Message createPlaceholderMessage(Context context) {
        // Its text comes from string resources and it is tagged with the LMT flag.
        Message message = new Message(Message.Role.M, context.getResources().getString(R.string.chats_typing_placeholder));
        message.fl = Message.Flag.LMT;
        return message;
    }

    public static Message messageFromException(Exception e) {
        // The exception message is included only in debug mode. Otherwise only the class name
        // appears in the chat.
        if(AppPreferences.isDebugMode()) {
            return new Message(Message.Role.M, e.getClass().getName()+" "+e.getMessage());
        }
        else {
            return new Message(Message.Role.M, e.getClass().getName());
        }
    }

    public static File conversationFile(Context context, long id) {
        // The directory is created on demand. For example, id 42 maps to chats/42.json under the
        // app files directory.
        File dir = new File(context.getFilesDir(), "chats");
        if(!dir.exists()) dir.mkdirs();
        return new File(dir, id + ".json");
    }

    public static List loadOverviews() {
        if(cachedOverviews != null)
            return new ArrayList(cachedOverviews);

        // If nothing is stored yet, the default "[]" yields an empty list.
        String json = preferences.getString("de.lorlevo.app.chats.conversation_overviews", "[]");

        try {
            List overviews = (List) gson.fromJson(json, TypeToken.get(overviewListType));

            // A stored JSON null parses to null and is treated as an empty list.
            if(overviews == null)
                overviews = new ArrayList(0);

            Collections.sort(overviews, new ComparatorFactory(0));

            cachedOverviews = new ArrayList(overviews);
            return new ArrayList(cachedOverviews);
        } catch(JsonParseException ede) {
            cachedOverviews = new ArrayList(0);
            return new ArrayList(0);
        }
    }

    /**
     * Returns the highest stored id plus one, skipping null entries. With no overviews the result
     * is 1; with ids 3 and 7 it is 8.
     */
    public static long nextConversationId() {
        long maxId = 0;

        List<ConversationOverview> overviews = loadOverviews();
        for(ConversationOverview o : overviews) {
            if (o != null) maxId = Math.max(maxId, o.getId());
        }

        return (maxId + 1);
    }

    public static Conversation loadConversation(Context context, long id) {
        File file = conversationFile(context, id);
        // A missing file gives null, while a read or parse failure gives Conversation.EMPTY, so
        // callers can tell the two apart.
        if(!file.exists()) return null;

        Conversation c = null;
        BufferedReader br = null;
        try {
            br = new BufferedReader(
                    new InputStreamReader(
                            new FileInputStream(file),
                            StandardCharsets.UTF_8));

            c = gson.fromJson(br, TypeToken.get(Conversation.class));
        } catch (Exception e) {
            Log.e("av", e.getMessage(), e);
            return Conversation.EMPTY;
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException io) {
                    Log.e("av", io.getMessage(), io);
                }
            }
        }

        return c;
    }

    public static void saveConversation(Context context, Conversation conversation) {
        if(conversation == null) return;

        // The list is loaded before the file is written, but it is changed only after the write
        // succeeds.
        List overviews = loadOverviews();

        File file = conversationFile(context, conversation.getId());
        try {
            OutputStreamWriter w = null;
            try {
                // false truncates any earlier file for this id rather than appending to it.
                w = new OutputStreamWriter(new FileOutputStream(file, false), StandardCharsets.UTF_8);
                // The runtime class is used, so fields of a subclass are written too.
                Class type = conversation.getClass();
                try {
                    // lets the IOException handler below compile whatever the writer calls declare
                    if (false) throw (IOException) null;
                    JsonWriter jsonWriter = gson.newJsonWriter(w);
                    jsonWriter.setStrictness(Strictness.LEGACY_STRICT);
                    // Null fields are left out of the file.
                    jsonWriter.setSerializeNulls(false);
                    gson.toJson(conversation, type, jsonWriter);
                } catch (IOException e) {
                    // JsonIOException is not an IOException, so the outer handler does not catch
                    // it. It reaches the caller after the finally block closes the writer.
                    throw new JsonIOException(e);
                }
                w.flush();
            } finally {
                if (w != null) w.close();
            }
        } catch (IOException io) {
            // On an I/O failure the method returns before the overviews are touched, so the list
            // keeps its previous entry for this id.
            Log.e("av", io.getMessage(), io);
            return;
        }

        // Removes every entry with this id, including duplicates, before a fresh entry with the
        // current time, title and input language is added.
        ListIterator<ConversationOverview> it = overviews.listIterator();
        while(it.hasNext()) {
            ConversationOverview o = it.next();
            if(o != null && o.getId() == conversation.getId()) it.remove();
        }

        overviews.add(new ConversationOverview(
                conversation.getId(), System.currentTimeMillis(), conversation.getTitle(), AppPreferences.getChatInputLanguage()));

        Collections.sort(overviews, new ComparatorFactory(0));

        // After sorting, entries past the limit are removed from the end and their files deleted.
        // For example, with the limit of 3 and 4 entries, index 3 is dropped.
        int limit = (AppSettings.isChatLimited() ? 3 : 100);

        if(overviews.size() > limit) {
            for(int i = overviews.size() - 1; i >= limit; i--) {
                ConversationOverview o = (ConversationOverview) overviews.remove(i);
                if(o != null) {
                    File f = conversationFile(context, o.getId());
                    if(f.exists()) f.delete();
                }
            }
        }

        saveOverviews(overviews);
    }

    public static void saveOverviews(List overviews) {
        // Sorting a copy leaves the caller's list in its own order. A null list is stored as "[]".
        ArrayList sorted;
        if(overviews == null) sorted = new ArrayList(0);
        else sorted = new ArrayList(overviews);

        Collections.sort(sorted, new ComparatorFactory(0));
        preferences.edit().putString("de.lorlevo.app.chats.conversation_overviews",
                gson.toJson(sorted, overviewListType)).apply();

        // The write is queued with apply, but the preferences object already returns the new
        // string, so the next loadOverviews sees it.
        cachedOverviews = null;
    }

    public static void setCurrentConversationId(Long id) {
        // Null removes the stored id; otherwise the id is stored.
        if(id == null)
            preferences.edit().remove("de.lorlevo.app.chats.conversation_id").apply();
        else
            preferences.edit().putLong("de.lorlevo.app.chats.conversation_id", id).apply();
    }
}
