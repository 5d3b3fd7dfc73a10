/*
 * Holds five shared, immutable static TimestampAdjuster values, each keyed by its own string and
 * created once when the class loads. Four come from TimestampAdjuster.create with a key and true;
 * sessionSampleRate uses the constructor with a key, a double and two ints.
 */
package unnamed;

public abstract class CuiMonitoringFlags {

    public static final TimestampAdjuster sessionSampleRate = new TimestampAdjuster(
            "gads:cui_monitoring_session_sample_rate", 0.03D, 3, 14);

    public static final TimestampAdjuster monitoringEnabled = TimestampAdjuster.create("gads:cui_monitoring_enabled",
            true);

    public static final TimestampAdjuster monitoringV2Enabled = TimestampAdjuster.create("gads:cui_monitoring_v2_enabled",
            true);

    public static final TimestampAdjuster monitoringV3Enabled = TimestampAdjuster.create("gads:cui_monitoring_v3_enabled",
            true);

    public static final TimestampAdjuster monitoringV4Enabled = TimestampAdjuster.create("gads:cui_monitoring_v4_enabled",
            true);

}
