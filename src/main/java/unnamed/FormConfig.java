/*
 * Holds fixed settings for a request and derives displayMode from kind: kind 3 gives ENABLED, kind
 * 5 gives DESTROYED, and any other kind gives DISABLED. The other fields are stored as given.
 */
package unnamed;

public final class FormConfig {
    public final RequestInfo request;
    public final int kind;
    public final PrefixMode displayMode;
    public final int maxResults;
    public final boolean cacheEnabled;
    public final boolean forceRefresh;

    public FormConfig(RequestInfo request, int kind, int maxResults, boolean cacheEnabled, boolean forceRefresh) {
        this.request = request;
        this.kind = kind;
        // Subtracting 2 shifts the case labels, so case 1 means kind 3.
        switch (kind - 2) {
            case 1:
                displayMode = PrefixMode.ENABLED;
                break;
            case 3:
                displayMode = PrefixMode.DESTROYED;
                break;
            default:
                displayMode = PrefixMode.DISABLED;
        }
        this.maxResults = maxResults;
        this.cacheEnabled = cacheEnabled;
        this.forceRefresh = forceRefresh;
    }
}
