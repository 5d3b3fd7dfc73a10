/*
 * Keeps configuration values in step between this device and a server. Local changes become
 * Configuration records that are handed to a single-thread executor. uploadConfigs posts the
 * records stored in the local file and then removes from that file the records the server accepts.
 * syncFromServer downloads records, applies them to four SharedPreferences stores and the UI with
 * the change listener detached, and posts them back. The static prefs and configFilePath must be
 * set before use. Reading and rewriting the file and creating the client and group ids all lock on
 * the class object.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.preference.PreferenceManager;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import de.lorlevo.app.App;
import de.lorlevo.app.MainActivity;
import de.lorlevo.app.beans.Configuration;
import de.lorlevo.app.beans.User;
import de.lorlevo.app.tools.Internet;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class ConfigSync // synchronizes with server
{
    /**
     * Holds the keys read here: is_synced, client_id2, config_group_id4, user_name and
     * user_signature. It is null until assigned, and most methods dereference it without a check.
     */
    public static       SharedPreferences     prefs;
    public static       User                  currentUser;
    public static       String                configFilePath;
    /**
     * One listener instance is shared by all four stores, so the same object can be unregistered
     * and registered again around applyConfigs.
     */
    public static final PreferenceChangeListener preferenceListener = new PreferenceChangeListener();
    /**
     * A single worker thread runs queued change tasks and delayed actions one at a time, off the
     * caller's thread.
     */
    public static final ScheduledExecutorService syncExecutor = Executors.newSingleThreadScheduledExecutor();

    /**
     * The four stores registered here must match the four unregistered in applyConfigs, or a store
     * stays detached after a sync. SharedPreferences holds listeners weakly, and the static final
     * field keeps this one reachable.
     */
    public static void registerPreferenceListeners()
    {
        WordStore.prefs.registerOnSharedPreferenceChangeListener            (preferenceListener);
        PreferenceManager.getDefaultSharedPreferences(App.appContext).registerOnSharedPreferenceChangeListener(preferenceListener);
        prefs            .registerOnSharedPreferenceChangeListener          (preferenceListener);
        WordScoreHelper.prefs  .registerOnSharedPreferenceChangeListener    (preferenceListener);
    }

    public static void uploadConfigs()
    {
        // do not access server when offline:
        if (Internet.isAnyStatus(Internet.Status.OFFLINE_SETTING, Internet.Status.INTERNET_OFF))
            return;

        // Only the presence of the is_synced key is checked here, not its value. syncFromServer
        // also requires it to be true.
        if (!prefs.contains("is_synced"))
            return;

        try
        {
            // Throws if a stored line is malformed JSON; the catch below reports that and nothing
            // is sent.
            List<Configuration> localConfigurationValues = readLocalConfigs();
            Log.v("", "Send "+localConfigurationValues.size()+" values to server.");
            if (!localConfigurationValues.isEmpty())
            {
                // The server answers with the subset of records it accepted, one JSON object per
                // line.
                ArrayList<Configuration> remoteConfigurationValues = postConfigsToServer(localConfigurationValues);
                Log.v("", "Get " + remoteConfigurationValues.size() + " accepted values from server.");
                if (!remoteConfigurationValues.isEmpty())
                {
                    // Removes the accepted records from the local file. For example, 3 stored
                    // records with 2 accepted leaves the file with 1 record, and 1 is logged.
                    ArrayList<Configuration> acceptedConfigurationValues = mergeLocalValues(remoteConfigurationValues);
                    Log.v("", "Results "+ acceptedConfigurationValues.size()+" merged values on client.");
                }
            }
        }
        catch (Exception e)
        {
            // Every failure ends here, including file and parse errors, so callers never see an
            // exception.
            Log.e("", e.getMessage(), e);
            ErrorReporter.getInstance().report(e);
        }
    }

    public static void syncFromServer()
    {
        // do not access server when offline:
        if (Internet.isAnyStatus(Internet.Status.OFFLINE_SETTING, Internet.Status.INTERNET_OFF))
            return;

        if (!prefs.contains("is_synced"))
            return;
        // Requires the key both to exist and to be true; a missing key and false are both treated
        // as not synced.
        if (!prefs.getBoolean("is_synced", false))
            return;

        try
        {
            final ArrayList<Configuration> configurationsList = fetchServerConfigs();
            Log.v("", "Synced "+configurationsList.size()+" new values from server.");
            if (!configurationsList.isEmpty())
            {
                // Values are applied locally before being echoed back, so a failed post still
                // leaves them stored on the device.
                applyConfigs(configurationsList);

                // send the values back to the server:
                final boolean success = pushConfigsToServer(configurationsList);
                // The result only controls this log line; a failed echo is not retried here.
                if (success)
                {
                    Log.v("", "Synced "+configurationsList.size()+" new values on the server.");
                }
            }
        }
        catch (Exception e)
        {
            Log.e("", e.getMessage(), e);
            ErrorReporter.getInstance().report(e);
        }
    }

    /**
     * Queues the change only for a synced profile. When online, it also schedules a DelayedAction
     * on the sync thread ten seconds later.
     */
    public static void recordConfigChange(final String ns, final String ref1, final String value)
    {
        if (prefs.contains("is_synced"))
        {
            queueConfigChange(ns, ref1, value);

            if (Internet.isNoneStatus(Internet.Status.OFFLINE_SETTING, Internet.Status.INTERNET_OFF))
            {
                // Each call schedules another action. Several changes made within ten seconds
                // produce several scheduled actions.
                syncExecutor.schedule(new DelayedAction(3), 10L, TimeUnit.SECONDS);
            }
        }
    }

    public static void recordBooleanChange(final String ns, final String ref1, final boolean isChanged)
    {
        // Booleans travel as "1" or "0". Unlike recordConfigChange, this queues the change without
        // scheduling a follow-up action.
        queueConfigChange(ns, ref1, isChanged ? "1" : "0");
    }

    public static void queueConfigChange(String ns, String ref1, String value)
    {
        // This repeats the caller's check, so direct callers also drop changes when the profile
        // has never been synced.
        if (!prefs.contains("is_synced"))
        {
            return;
        }
        // The record carries this device's id and the current time in milliseconds; the fifth
        // constructor argument is left null.
        Configuration configurationValue = new Configuration(getClientId(), System.currentTimeMillis(), ns, ref1, null, value);

        List<Configuration> configurationValues = Collections.singletonList(configurationValue);
        ConfigQueueTask configQueueTask = new ConfigQueueTask(1, configurationValues);
        // Runs asynchronously on the single sync thread, so the caller returns before the record
        // is handled.
        syncExecutor.execute(configQueueTask);
    }

    public static String getClientId()
    {
        // The id is created on first use and stored. Later calls return the stored value.
        String clientId = prefs.getString("client_id2", null);
        if (clientId == null)
        {
            synchronized (ConfigSync.class)
            {
                clientId = generateRandomId();
                // apply() updates the in-memory map at once and writes to disk in the background,
                // so the next getString sees the new id.
                prefs.edit().putString("client_id2", clientId).apply();
            }
        }
        return clientId; // length=3
    }

    /**
     * Like getClientId, this creates and stores the group id the first time it is requested.
     */
    public static String getConfigGroupId()
    {
        String configGroupId = prefs.getString("config_group_id4", null);
        if (configGroupId == null)
        {
            synchronized (ConfigSync.class)
            {
                configGroupId = UUID.randomUUID().toString();
                prefs.edit().putString("config_group_id4", configGroupId).apply();
            }
        }
        return configGroupId; // length=36
    }

    /**
     * Despite the name, this rewrites the local file without the given records and returns what
     * remains. The caller passes in the records the server accepted, so only unsent records stay
     * queued.
     */
    public static ArrayList<Configuration> mergeLocalValues(final ArrayList<Configuration> newConfigurationValues) throws IOException
    {
        final Gson parser = new Gson();
        final File file = new File(configFilePath);

        synchronized (ConfigSync.class)
        {
            ArrayList<Configuration> oldConfigurationLines = new ArrayList<>();
            // A missing file throws FileNotFoundException to the caller. uploadConfigs calls this
            // only after readLocalConfigs found the file non-empty.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)))
            {
                String line;
                while ((line = reader.readLine()) != null)
                {
                    try
                    {
                        Configuration configurationValue = parser.fromJson(line, TypeToken.get(Configuration.class));
                        if (configurationValue != null)
                        {
                            // Matching relies on Configuration.equals via List.contains. A stored
                            // record equal to any accepted one is dropped.
                            if (!newConfigurationValues.contains(configurationValue))
                            {
                                oldConfigurationLines.add(configurationValue);
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        // A line that fails to parse is reported and skipped. It is therefore also
                        // left out of the rewritten file.
                        Log.e("", e.getMessage(), e);
                        ErrorReporter.getInstance().report(e);
                    }
                }
            }

            if (!oldConfigurationLines.isEmpty())
            {
                // Opening with append=false truncates the file before the surviving records are
                // written back one per line.
                try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file, false), StandardCharsets.UTF_8);
                     BufferedWriter bufferedWriter = new BufferedWriter(writer))
                {
                    for (Configuration configurationValue : oldConfigurationLines)
                    {
                        bufferedWriter.write(parser.toJson(configurationValue));
                        bufferedWriter.newLine();
                    }
                }
            }
            else
            {
                // When every record was accepted, the file is removed rather than left empty.
                // readLocalConfigs then returns an empty list.
                file.delete();
            }
            return oldConfigurationLines;
        }
    }

    public static List<Configuration> readLocalConfigs() throws IOException
    {
        final Gson parser = new Gson();
        final File file = new File(configFilePath);

        synchronized (ConfigSync.class)
        {
            // A missing file means nothing is queued. This is not an error.
            if (file.exists())
            {
                ArrayList<Configuration> configurationValues = new ArrayList<>();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)))
                {
                    String line;
                    while ((line = reader.readLine()) != null)
                    {
                        // Unlike mergeLocalValues, a malformed line is not caught here: Gson's
                        // parse exception aborts the whole read.
                        Configuration configurationValue = parser.fromJson(line, TypeToken.get(Configuration.class));
                        // Records that fail isValid() stay in the file but are never sent.
                        if (configurationValue != null && configurationValue.isValid())
                        {
                            configurationValues.add(configurationValue);
                        }
                    }
                }
                return configurationValues;
            }
            else
            {
                // The empty list returned is immutable, so callers must not add to it.
                return Collections.emptyList();
            }
        }
    }

    /**
     * Writes server values into the local stores and refreshes the UI where an activity exists.
     * The finally block re-registers the listeners even if a record throws partway through.
     */
    public static void applyConfigs(final ArrayList<Configuration> configurationValues)
    {
        try
        {
            // do not react on the changes made here; the listeners are registered again at the end
            WordStore.prefs.unregisterOnSharedPreferenceChangeListener(preferenceListener);
            PreferenceManager.getDefaultSharedPreferences(App.appContext).unregisterOnSharedPreferenceChangeListener(preferenceListener);
            prefs            .unregisterOnSharedPreferenceChangeListener(preferenceListener);
            WordScoreHelper.prefs  .unregisterOnSharedPreferenceChangeListener(preferenceListener);

            // Records are applied in list order, so a later record for the same target overwrites
            // an earlier one.
            for (Configuration configuration : configurationValues)
            {
                // Records without a type are skipped before any comparison, which avoids a
                // NullPointerException on equalsIgnoreCase.
                if (configuration.s == null)
                    continue;

                Log.v("", "Set configuration for sync reasons: " + configuration);

                if (configuration.s.equalsIgnoreCase(""))
                {
                    AppPreferences.setCategoryName(configuration.getRef1AsInteger(), configuration.getValueAsString());
                }
                if (configuration.s.equalsIgnoreCase(""))
                {
                    URI uri = configuration.getRef1AsUri();
                    // A ref1 that does not parse as a URI yields null, and the record is ignored.
                    if (uri != null)
                    {
                        Integer category = configuration.getValueAsInteger();
                        WordStore.saveWordCategory(uri, category);
                        // The activity may not exist during a background sync, so the UI refresh
                        // is optional while the stored value is still saved.
                        if (MainActivity.getActivity() != null)
                            MainActivity.getActivity().refreshWordCollections(uri, category);
                    }
                }
                if (configuration.s.equalsIgnoreCase(""))
                {
                    URI uri = configuration.getRef1AsUri();
                    if (uri != null)
                    {
                        Long timeStamp = configuration.getValueAsLong();
                        WordStore.saveRecentAccessTime(uri, timeStamp);
                    }
                }
                if (configuration.s.equalsIgnoreCase(""))
                {
                    URI uri = configuration.getRef1AsUri();
                    if (uri != null)
                    {
                        String note = configuration.getValueAsString();
                        WordStore.saveWordNote(uri, note);
                        MainActivity.showWordDetail(uri, note);
                    }
                }
                if (configuration.s.equalsIgnoreCase(""))
                {
                    URI uri = configuration.getRef1AsUri();
                    if (uri != null)
                    {
                        WordScoreHelper.saveWordScore(uri, configuration.getValueAsInteger());
                        MainActivity.updateWordScore(uri, configuration.getValueAsInteger());
                    }
                }
                if (configuration.s.equalsIgnoreCase(""))
                {
                    Integer score = configuration.getValueAsInteger();
                    WordScoreHelper.prefs.edit().putInt("de.lorlevo.app.games.score", score).apply();
                    // The value is read back after writing, so the comparison below uses what the
                    // store now holds.
                    int newScore = WordScoreHelper.prefs.getInt("de.lorlevo.app.games.score", 0);
                    if (MainActivity.getActivity() != null)
                    {
                        GamesViewModel gamesViewModel = MainActivity.getActivity().gamesViewModel;
                        // The view model is notified only when the stored value differs from its
                        // current attempts. The posted pair is (old, new).
                        if (gamesViewModel.getAttempts() != newScore)
                        {
                            gamesViewModel.attemptData.postValue(new Pair<>(gamesViewModel.getAttempts(),newScore));
                        }
                    }
                }
            }
        }
        finally
        {
            // Re-registering in finally keeps local change tracking active after a failed apply.
            registerPreferenceListeners();
        }
    }

    /**
     * Uploads the values to the server.
     * @param configurationValues obj
     *
     * @return success
     */
    public static boolean pushConfigsToServer(final ArrayList<Configuration> configurationValues)
    {
        // The body is newline-delimited JSON with one record per line, matching the line-by-line
        // parsing used everywhere else.
        final Gson parser = new Gson();

        StringBuilder body = new StringBuilder();
        for (Configuration configurationValue : configurationValues)
        {
            body.append(parser.toJson(configurationValue)).append(System.lineSeparator());
        }

        InputStream inputStream;
        inputStream = Internet.openGetStream("POST", buildSyncUrl(getClientId(), getConfigGroupId()), body.toString(), "application/json", Collections.singleton(AppPreferences.getTranslationLocale()));
        if (inputStream != null)
        {
            // The response body is read to the end and discarded. Reaching the end counts as
            // success.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream)))
            {
                while (reader.readLine() != null);
                return true;
            }
            catch (Throwable e)
            {
                Log.e("", e.getMessage(), e);
                ErrorReporter.getInstance().report(e);
            }
        }
        // Returns false when no stream was opened or reading failed.
        return false;
    }

    /**
     * Uploads the values to the server.
     *
     * @return the values accepted by the server
     */
    public static ArrayList<Configuration> postConfigsToServer(final List<Configuration> configurations)
    {
        // Uses the same newline-delimited body format as pushConfigsToServer, but parses the reply
        // into the records the server accepted.
        final Gson parser = new Gson();

        StringBuilder body = new StringBuilder();
        for (Configuration configuration : configurations)
        {
            body.append(parser.toJson(configuration)).append(System.lineSeparator());
        }

        // This path lacks the sync segment that buildSyncUrl adds. The appended current time makes
        // each request URL distinct.
        InputStream inputStream = Internet.openGetStream("POST",
                "https://www.verbs.example/app/" + "configs/" + getClientId() + "/" + getConfigGroupId() + "?" + System.currentTimeMillis(),
                body.toString(),"application/json", Collections.singleton(AppPreferences.getTranslationLocale()));
        // The list is created before reading, so a failure mid-stream returns the records parsed
        // up to that point.
        ArrayList<Configuration> acceptedConfigurations = new ArrayList<>();
        if (inputStream != null)
        {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream)))
            {
                String line;
                while ((line = reader.readLine()) != null)
                {
                    Configuration configuration = parser.fromJson(line, TypeToken.get(Configuration.class));
                    if (configuration != null && configuration.isValid())
                    {
                        acceptedConfigurations.add(configuration);
                    }
                }
                return acceptedConfigurations;
            }
            catch (Throwable e)
            {
                Log.e("", e.getMessage(), e);
                ErrorReporter.getInstance().report(e);
            }
        }
        return acceptedConfigurations;
    }

    /**
     * Downloads the values from the server.
     *
     * @return the valid values
     */
    public static ArrayList<Configuration> fetchServerConfigs() throws IOException
    {
        final Gson parser = new Gson();

        // A GET with no body or content type. A null stream yields an empty list.
        InputStream                   inputStream          = Internet.openGetStream("GET", buildSyncUrl(getClientId(), getConfigGroupId()), null, null, Collections.singleton(AppPreferences.getTranslationLocale()));
        ArrayList<Configuration> localConfigurations = new ArrayList<>();
        if (inputStream != null)
        {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream)))
            {
                String line;
                while ((line = reader.readLine()) != null)
                {
                    // A malformed line throws out of this method. syncFromServer catches it, so
                    // nothing is applied.
                    Configuration configuration = parser.fromJson(line, TypeToken.get(Configuration.class));
                    if (configuration != null && configuration.isValid())
                    {
                        localConfigurations.add(configuration);
                    }
                }
            }
        }
        return localConfigurations;
    }

    public static String buildSyncUrl(String clientId, String configGroupId)
    {
        // Current milliseconds are appended as the query so that each call builds a different URL.
        return "https://www.verbs.example/app/" + "configs/sync/" + clientId + "/" + configGroupId + "?" + System.currentTimeMillis();
    }

    /**
     * Rejection sampling: random bytes are masked and kept only when they index into the alphabet,
     * until idLength characters are collected.
     */
    public static String generateRandomId()
    {
        Random random = new SecureRandom();
        final char[] random_alphabet = new char[]
        {
            '0','1','2','3','4','5','6','7','8','9',
            'a','b','c','d','e','f','g','h','i','j',
            'k','l','m','n','o','p','q','r','s','t',
            'u','v','w','x','y','z'
        };
        final String charset         = "";
        final int    idLength        = 3; // 36^3 = 46.656 combinations
        final int    alphabetLength  = random_alphabet.length;
        // For 36 characters this gives floor(log2 36) = 5.
        final int    bitsPerChar     = (int) Math.floor(Math.log(alphabetLength) / Math.log(2));
        // With bitsPerChar 5 this is (2 << 5) - 1 = 63, so masked bytes range over 0 to 63 and
        // about 36 in 64 are kept.
        final int    mask            = (2 << bitsPerChar) - 1;
        // For this alphabet, ceil(1.6 * 63 * 3 / 36) = ceil(8.4) = 9 random bytes are drawn per
        // round.
        final int    up_factor       = (int) Math.ceil(1.6 * mask * idLength / alphabetLength);

        byte[]         byteTab;
        StringBuilder  builder   = new StringBuilder();
        do
        {
            byteTab = new byte[up_factor];
            random.nextBytes(byteTab);

            for (int j = 0; j < up_factor; j++)
            {
                // The mask keeps the low bits and drops the sign bit, so the value is never
                // negative.
                int currentByte  = (byteTab[j] & mask);
                if (currentByte < alphabetLength)
                {
                    builder.append(random_alphabet[currentByte]);
                    if (builder.length() == idLength)
                    { // we collected the idLength characters we built for
                        // Stops inside the round once enough characters are collected. The outer
                        // loop draws another 9 bytes if fewer were accepted.
                        break;
                    }
                }
            }
        } while (builder.length() < idLength);
        return charset + builder.toString();
    }

    /**
     * Verifies an RSA signature over name;clientId. It returns false for a null signature, a
     * mismatch or any exception.
     */
    public static boolean verifySignature(final String name, final String signature)
    {
        if (signature != null)
        {
            try
            {
                final String publicKeyStr = ""
                        .replace("\n", "");
                final byte[] publicKeyBytes = Base64.decode(publicKeyStr, Base64.DEFAULT);
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(publicKeyBytes));

                // The signed message binds the name to this device's client id, so a signature
                // made for another client id does not verify.
                final String message = name + ";" + getClientId();
                Signature publicSignature = Signature.getInstance("");
                publicSignature.initVerify(publicKey);
                publicSignature.update(message.getBytes(StandardCharsets.UTF_8));
                final byte[] signatureBytes = Base64.decode(new String(signature.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
                return publicSignature.verify(signatureBytes);
            }
            catch (Exception e)
            {
                Log.e("", e.getMessage(), e);
                ErrorReporter.getInstance().report(e);
            }
        }
        return false;
    }

    public static HttpURLConnection openLoginConnection(String configGroupClientId, String configGroupId) throws IOException
    {
        String clientId = getClientId();
        String currentConfigGroupId = getConfigGroupId();
        String urlString = "https://www.verbs.example/app/" + "login/signature/" + clientId + "/" + (currentConfigGroupId == null ? "" : currentConfigGroupId + "/");

        // A LinkedHashMap keeps the parameters in insertion order when they are encoded.
        java.util.LinkedHashMap<String, List<String>> params = new java.util.LinkedHashMap<>();
        params.put("name",Collections.singletonList(prefs.getString("user_name", null)));
        // Group parameters are sent only when supplied, which lets the same request either log in
        // or move to another config group.
        if (configGroupClientId != null)
        {
            params.put("new_config_group_client_id", Collections.singletonList(configGroupClientId));
        }
        if (configGroupId != null)
        {
            params.put("new_config_group_id", Collections.singletonList(configGroupId));
        }
        params.put ("signature",Collections.singletonList(prefs.getString("user_signature", null)));
        params.put("signature"   ,Collections.singletonList(prefs.getString("user_signature", null)));
        params.put("hardware"    ,Collections.singletonList(AppPreferences.getDeviceName()));
        params.put("software"    ,Collections.singletonList(AppPreferences.getAndroidVersionName()));
        // The notification token is included only once it is available.
        if (Notifications.token.get() != null)
        {
            params.put("",Collections.singletonList(Notifications.token.get()));
        }

        return Internet.createConnection("POST", urlString, Internet.encodeParameters(params),"application/x-www-form-urlencoded", Collections.emptySet(), 30000, 60000);
    }

    /**
     * Delivers a parsed User on HTTP 200 and the status code otherwise. A null passed to
     * errorConsumer means no usable status, for example after an I/O error.
     */
    public static void readUserResponse(HttpURLConnection connection, Consumer<? super User> userConsumer, Consumer<? super Integer> errorConsumer)
    {
        try
        {
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK)
            {
                try (InputStream inputStream = connection.getInputStream())
                {
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                    Gson parser = new Gson();
                    User userValue = parser.fromJson(inputStreamReader, TypeToken.get(User.class));
                    // An exception thrown by userConsumer is also caught below, so errorConsumer
                    // can be called after userConsumer.
                    userConsumer.accept(userValue);
                }
            }
            else
            {
                errorConsumer.accept(responseCode);
            }
        }
        catch (Exception e)
        {
            Log.e("", e.getMessage(), e);
            ErrorReporter.getInstance().report(e);
            errorConsumer.accept(null);
        }
    }
}
