/*
 * Describes a typed setting with a key, a default value and an override value. The type code
 * selects how it is read: 0 boolean, 1 int, 2 long, 3 float, anything else string. Every
 * constructor adds the instance to the global registry's flags list, and the experiment-id helpers
 * also add it to a second list. getActiveValue picks the override when overrides are enabled and
 * serves as the fallback for preference and JSON reads.
 */
package unnamed;

import android.content.SharedPreferences;

import org.json.JSONObject;

public final class SettingKey {
    public final Object defaultValue;
    public final Object overrideValue;
    public final int flagId;
    public final String key;
    /**
     * Stays 0, which means boolean reads, when the four-argument constructor is used alone.
     */
    public int type;

    public SettingKey(int flagId, String key, Object value, Object overrideValue) {
        this.flagId = flagId;
        this.key = key;
        this.defaultValue = value;
        this.overrideValue = overrideValue;
        AppServices.holder.registry.flags.add(this);
    }

    public SettingKey(int flagId, String key, Object value, Object overrideValue, int type) {
        this(flagId, key, value, overrideValue);
        this.type = type;
    }

    public static SettingKey forInt(int value, int overrideValue, String key) {
        return new SettingKey(1, key, Integer.valueOf(value), Integer.valueOf(overrideValue), 1);
    }

    public static SettingKey forLong(long value, long overrideValue, String key) {
        return new SettingKey(1, key, Long.valueOf(value), Long.valueOf(overrideValue), 2);
    }

    public static SettingKey forFloat(String key, float value, float overrideValue) {
        return new SettingKey(1, key, Float.valueOf(value), Float.valueOf(overrideValue), 3);
    }

    public static void registerExperimentId() {
        // Type 4 with null values reads as a string whose fallback is null.
        SettingKey key = new SettingKey(1, "gads:sdk_core_constants:experiment_id", null, null, 4);
        AppServices.holder.registry.experimentIds.add(key);
    }

    public static void registerServiceExperimentId() {
        SettingKey key = new SettingKey(1, "gads:sdk_core_constants_service:experiment_id", null, null, 4);
        AppServices.holder.registry.serviceExperimentIds.add(key);
    }

    public final Object getActiveValue() {
        return AppServices.holder.settings.overridesEnabled ? this.overrideValue : this.defaultValue;
    }

    public final Object getFlagValue() {
        return AppServices.holder.settings.read(this);
    }

    /**
     * For types 0 to 3, the active value must be a non-null wrapper of the matching type, because
     * it is cast and unboxed as the default.
     */
    public final Object readFromPrefs(SharedPreferences sharedPreferences) {
        int i = this.type;
        String key = this.key;
        Object defaultValue = getActiveValue();

        switch (i) {
            case 0:
                return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
            case 1:
                return sharedPreferences.getInt(key, (Integer) defaultValue);
            case 2:
                return sharedPreferences.getLong(key, (Long) defaultValue);
            case 3:
                return sharedPreferences.getFloat(key, (Float) defaultValue);
        }

        return sharedPreferences.getString(key, (String) defaultValue);
    }

    public final Object readFromJson(JSONObject jSONObject) {
        int i = this.type;
        String key = this.key;
        Object value = getActiveValue();

         switch (i) {
             case 0:
                  return jSONObject.optBoolean(key, (Boolean) value);
             case 1:
                  return jSONObject.optInt(key, (Integer) value);
             case 2:
                  return jSONObject.optLong(key, (Long) value);
             case 3:
                  // JSON offers no float getter, so the value is read as a double with the float
                  // default widened, then narrowed back; a stored 0.1 returns as the nearest
                  // float.
                  return (float) jSONObject.optDouble(key, (Float) value);
         }

        return jSONObject.optString(key, (String) value);
    }

    /**
     * A string-typed setting with string default and override values and flag id 1.
     */
    public SettingKey(String str, String str2, String str3) {
        this(1, str, str2, str3);
        this.type = 4;
    }
}
