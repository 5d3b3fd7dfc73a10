/*
 * Writes configuration entries to the ConfigSync journal file. The file is opened in append mode,
 * so earlier entries stay. All writing happens under the ConfigSync class lock. The kind field is
 * kept but never read by run.
 */
package unnamed;

import android.util.Log;

import com.google.gson.Gson;

import de.lorlevo.app.beans.Configuration;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Appends configuration values to the journal file (ConfigSync.configFilePath), one JSON line
 * each, under the ConfigSync class lock that the readers of the journal hold as well.
 */
public final class ConfigQueueTask implements Runnable {

    public final int kind;
    public final List<Configuration> configurations;

    public ConfigQueueTask(int kind, List<Configuration> configurations) {
        this.kind = kind;
        this.configurations = configurations;
    }

    @Override
    public final void run() {
        Gson parser = new Gson();
        // Holding the class lock keeps these lines from interleaving with another writer. It also
        // keeps a reader holding the same lock from seeing a half-written batch.
        synchronized (ConfigSync.class) {
            try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(ConfigSync.configFilePath, true), StandardCharsets.UTF_8))) {
                for (Configuration configuration : configurations) {
                    writer.write(parser.toJson(configuration));
                    // Gson's default output is compact and escapes line breaks inside strings, so
                    // each entry fills exactly one line.
                    writer.newLine();
                }
            } catch (IOException e) {
                Log.e("ec3", e.getMessage(), e);
                ErrorReporter.getInstance().report(e);
            }
        }
    }
}
