/*
 * Checks whether stored ts0 campaigns are still fresh, and in accept either stores them in owner.d
 * (mode 0) or clears owner.d (any other mode). test ignores mode. It uses the ts0's own expiry
 * time p when that is set, and otherwise falls back to the age of the cache file.
 */
package unnamed;

import java.io.File;

public final class EligibleCampaignFilter implements n30, v82 {
    public final int mode;
    public final hr owner;

    public EligibleCampaignFilter(hr owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override
    public void accept(Object obj) {
        switch (this.mode) {
            case 0:
                this.owner.d = (ts0) obj;
                return;
            default:
                Throwable th = (Throwable) obj;
                this.owner.d = null;
                return;
        }
    }

    @Override
    public boolean test(Object obj) {
        ts0 storedCampaigns = (ts0) obj;
        hr owner = this.owner;
        owner.getClass();
        long p = storedCampaigns.p();
        owner.c.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        File file = new File(owner.b.getApplicationContext().getFilesDir(), "fiam_eligible_campaigns_cache_file");
        // When p is 0, the cache file's last-modified time plus 86400000 ms (24 h) sets the limit.
        // For example, a file modified at 1,000 stays fresh until 86,401,000. If the file is
        // missing, the campaigns count as fresh.
        if (p == 0) {

            if (file.exists()) {
                return currentTimeMillis < file.lastModified() + 86400000;
            }
            return true;
        } else {
            return currentTimeMillis < p;
        }
    }
}
