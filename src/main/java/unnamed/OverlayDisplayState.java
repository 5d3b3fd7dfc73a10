/*
 * Immutable value holder for four overlay fields, with value-based equals, hashCode and toString
 * over all four. sessionToken and userInteracted may be null and are compared and hashed in a
 * null-aware way, so equal objects produce equal hashes.
 */
package unnamed;

public final class OverlayDisplayState {

    public final int statusCode;
    public final String sessionToken;
    public final int uiMode;
    public final Boolean userInteracted;

    public OverlayDisplayState(int statusCode, String sessionToken, int uiMode, Boolean userInteracted) {
        this.statusCode = statusCode;
        this.sessionToken = sessionToken;
        this.uiMode = uiMode;
        this.userInteracted = userInteracted;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean isEqual;
        if (obj == this) {
            isEqual = true;
        } else {
            isEqual = false;
            if (obj instanceof OverlayDisplayState) {
                OverlayDisplayState other = (OverlayDisplayState) obj;
                if (statusCode != other.statusCode) {
                    return false;
                }

                // Two null tokens count as equal; a null token never equals a non-null one.
                if (sessionToken == null) {
                    if (other.sessionToken != null) {
                        return false;
                    }
                } else if (!sessionToken.equals(other.sessionToken)) {
                    return false;
                }

                if (uiMode != other.uiMode) {
                    return false;
                }

                if (userInteracted == null) {
                    if (other.userInteracted != null) {
                        return false;
                    }
                } else if (!userInteracted.equals(other.userInteracted)) {
                    return false;
                }

                isEqual = true;
            }
        }

        return isEqual;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with XOR followed by multiplication by 1000003, in the order
        // statusCode, sessionToken, uiMode, userInteracted; null fields contribute 0, and int
        // overflow simply wraps.
        int hash = statusCode;
        int sessionTokenHash = sessionToken == null ? 0 : sessionToken.hashCode();
        hash ^= 1000003;
        hash *= 1000003;
        sessionTokenHash = (sessionTokenHash ^ hash) * 1000003;
        int uiModeHash = uiMode;
        sessionTokenHash = (sessionTokenHash ^ uiModeHash) * 1000003;
        uiModeHash = userInteracted == null ? 0 : ((userInteracted).hashCode());
        return sessionTokenHash ^ uiModeHash;
    }

    @Override
    public final String toString() {
        int statusCode = this.statusCode;
        String sessionToken = this.sessionToken;
        int uiMode = this.uiMode;
        Boolean userInteracted = this.userInteracted;
        // The constants are the literal text lengths: 46 is "OverlayDisplayState{statusCode=" (31)
        // plus ", sessionToken=" (15), 9 is ", uiMode=", 17 is ", userInteracted=", and the +1
        // below is the closing brace; a null field prints as "null", which is 4 characters.
        int capacity = String.valueOf(statusCode).length() + 46 + String.valueOf(sessionToken).length() + 9
                + String.valueOf(uiMode).length() + 17 + String.valueOf(userInteracted).length();

        StringBuilder sb = new StringBuilder(capacity + 1);
        sb.append("OverlayDisplayState{statusCode=").append(statusCode).append(", sessionToken=")
                .append(sessionToken).append(", uiMode=").append(uiMode)
                .append(", userInteracted=")
                .append(userInteracted).append("}");

        return sb.toString();
    }
}
