/*
 * Static FlagDefinition constants, each pairing a "gads:" key with a long or boolean default. They
 * are created once when the class is first initialized and are only read through these fields.
 */
package unnamed;

public abstract class GadsFlags {
    public static final FlagDefinition contentAgeWeight = FlagDefinition.forLong("gads:content_age_weight", 1L);
    public static final FlagDefinition enableContentFetching = FlagDefinition.forBoolean("gads:enable_content_fetching", true);
    public static final FlagDefinition fingerprintNumber = FlagDefinition.forLong("gads:fingerprint_number", 10L);
    public static final FlagDefinition contentLengthWeight = FlagDefinition.forLong("gads:content_length_weight", 1L);
    public static final FlagDefinition minContentLength = FlagDefinition.forLong("gads:min_content_len", 11L);
    public static final FlagDefinition sleepSeconds = FlagDefinition.forLong("gads:sleep_sec", 10L);
}
