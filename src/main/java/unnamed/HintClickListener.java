/*
 * Receives the link string from the hint row and compares it with fixed markers, reaching the
 * activity through holder.adapter.owner. A string that matches none of the markers does nothing.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;

/**
 * Links in the status hint row of the example-sentence list: kind 0 serves the summary
 * ("HINT_ONLINE" opens the network settings, "HINT_CAPTCHA" the captcha page), kind 1 the action
 * line (an empty link opens the purchase screen).
 */
public final class HintClickListener implements ResultListener {
    public final HintLayoutViewHolder holder;
    public final int kind;

    public HintClickListener(HintLayoutViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onHint(String item) {
        switch (kind) {
            case 0:
                // Both checks run one after the other; a string matches at most one marker, so at
                // most one action fires.
                if ("HINT_ONLINE".equals(item)) {
                    holder.adapter.owner.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                }
                if ("HINT_CAPTCHA".equals(item)) {
                    // The page title is read from a string resource of the owner.
                    WordDisplayUtils.openWebPage("https://www.dictionary.example/app/", holder.adapter.owner.getString(2131886451), 0, null);
                }
                break;
            // Every kind other than 0 takes this branch, and only the empty string opens the
            // purchase screen.
            default:
                if ("".equals(item)) {
                    WordDisplayUtils.openPurchaseScreen(holder.adapter.owner);
                }
                break;
        }
    }
}
