/*
 * Chooses how two string values are combined. Mode 0 keeps the second, mode 1 keeps the first
 * unless it is null, and any other mode strips leading and trailing commas from both and joins
 * them with one comma. The three shared instances use modes 0, 1 and 2.
 */
package unnamed;

import android.text.TextUtils;

public final class JoinMode {
    public static final JoinMode KEEP_SECOND;
    public static final JoinMode KEEP_FIRST;
    public static final JoinMode CONCATENATE; // concatenate with comma
    public final int mode;

    static {
        KEEP_SECOND = new JoinMode(0);
        KEEP_FIRST = new JoinMode(1);
        CONCATENATE = new JoinMode(2);
    }

    public JoinMode(int mode) {
        this.mode = mode;
    }

    /**
     * Null or empty input comes back as-is, and an unchanged string is returned as the same
     * instance. For example, ",,a,b," gives "a,b". For ",," the end index drops to 0, which is
     * below the start of 2, so the result is null.
     */
    public static final String trimCommas(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }

        int rightEnd = value.length();
        int i = 0;
        int leftStart = 0;

        while (i < value.length() && value.charAt(i) == ',') {
            i++;
        }

        leftStart = i;
        i = rightEnd;

        while (rightEnd > 0 && value.charAt(--rightEnd) == ',') {
            i--;
        }

        rightEnd = i;

        if (rightEnd < leftStart) return null;
        if (leftStart == 0 && rightEnd == value.length()) return value;

        return value.substring(leftStart, rightEnd);
    }

    public final String merge(String first, String second) {
        switch (mode) {
            case 0:
                return second;
            case 1:
                return (first != null) ? first : second;

            default:
                // After trimming, an empty or null first value makes the trimmed second the
                // result, which may be null. The second is appended only when it is non-empty; for
                // example, ",x" and "y," give "x,y".
                first = trimCommas(first);
                second = trimCommas(second);

                if (TextUtils.isEmpty(first)) {
                    return second;
                }

                if (!TextUtils.isEmpty(second)) {
                    // Both values are non-empty here, so String.valueOf only serves to size the
                    // builder.
                    int len = String.valueOf(first).length() + 1 + String.valueOf(second).length();
                    first = new StringBuilder(len).append(first).append(",").append(second).toString();
                }

                return first;
        }
    }
}
