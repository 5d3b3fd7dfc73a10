/*
 * Checks whether a cached entry is unusable because its token is empty or it expires within the
 * next hour.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class ClockedValidator {
    public static final Pattern EMPTY_PATTERN = Pattern.compile("");
    public static ClockedValidator instance;
    public final Clock clock;

    public ClockedValidator(Clock clock) {
        this.clock = clock;
    }

    public final boolean isExpired(CacheEntry entry) {
        // Times are in seconds, so an expiry of 17200 is flagged once now exceeds 13600.
        return TextUtils.isEmpty(entry.token) || entry.issuedAt + entry.ttl < System.currentTimeMillis() / 1000L + 3600L;
    }
}
