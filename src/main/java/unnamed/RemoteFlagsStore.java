/*
 * Holds a JSONObject of flags parsed from the flag_configuration string in a private shared
 * preferences file. initialize loads it once under the lock, using the application context when
 * there is one. Unless the registry flag disables it, initialize also registers this store as a
 * preference change listener, and each later change to that key replaces flags with a newly parsed
 * object. Both reads relax StrictMode for disk access and restore the previous policy in finally.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Flag configuration cached in shared preferences.
 */
public final class RemoteFlagsStore
    implements SharedPreferences.OnSharedPreferenceChangeListener
{

  public final Object lock = new Object();

  public SharedPreferences prefs = null;
  public JSONObject flags = new JSONObject();

  /**
   * This is idempotent.
   */
  public final void initialize(Context context) {
    synchronized (lock) {
      // A non-null prefs marks the store as loaded. If the preferences could not be opened, prefs
      // stays null and the next call tries again.
      if (((prefs != null))) {
        return;
      }

      if (context.getApplicationContext() != null) {
        context = context.getApplicationContext();
      }

      StrictModeHelper strictModeHelper = AppServices.instance.strictModeHelper;
      SharedPreferences sharedPreferences;
      try {
        sharedPreferences = context.getSharedPreferences("google_adapter_flags", 0);
      } catch (IllegalStateException e) {
        SdkLog.error("", e);
        sharedPreferences = null;
      }
      prefs = sharedPreferences;
      if (sharedPreferences != null) {
        try {
          // allow the disk read for this preference lookup only
          StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
          String string;
          try {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy)
                .permitDiskReads().permitDiskWrites().build());
            string = sharedPreferences.getString("flag_configuration", "{}");
          } finally {
            StrictMode.setThreadPolicy(threadPolicy);
          }
          // A missing key parses as the empty object {}.
          flags = new JSONObject(string);
        } catch (JSONException e) {
          // invalid JSON keeps the previous flags
        }
      }

      if (!(Boolean) FlagRegistry.prefsListenerDisabled.get()) {
        if (prefs != null) {
          prefs.registerOnSharedPreferenceChangeListener(this);
        }
      }

    }
  }

  @Override
  public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    // Only this key is handled; other keys and a null preferences object are ignored.
    if ("flag_configuration".equals(key) && sharedPreferences != null) {
      try {
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        String string;
        try {
          StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads()
              .permitDiskWrites().build());
          string = sharedPreferences.getString("flag_configuration", "{}");
        } finally {
          StrictMode.setThreadPolicy(threadPolicy);
        }
        flags = new JSONObject(string);
      } catch (JSONException e) {
        // bad remote flags, ignore this update
      }
    }
  }
}
