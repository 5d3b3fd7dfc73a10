/*
 * Receives the link string from a word list's hint row and compares it with fixed markers, using
 * the holder's context to start activities and read strings. A string that matches no marker does
 * nothing.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;

/**
 * Links in the hint row of a word list (WordListAdapter): kind 0 serves the message
 * ("HINT_ONLINE" opens the network settings, "HINT_CAPTCHA" the captcha page), kind 1 the action
 * line (an empty link opens the purchase screen).
 */
public final class HintLinkClickListener implements ResultListener {
    public final HintViewHolder holder;
    public final int kind;

    public HintLinkClickListener(HintViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onHint(String item) {
        switch (kind) {
            case 0:
                // Both checks run in turn, but a string matches at most one marker.
                if ("HINT_ONLINE".equals(item)) {
                    holder.context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                }
                if ("HINT_CAPTCHA".equals(item)) {
                    WordDisplayUtils.openWebPage("https://www.dictionary.example/app/", holder.context.getString(2131886451), 0, null);
                }
                break;
            // Every kind other than 0 lands here, and only the empty string opens the purchase
            // screen.
            default:
                if ("".equals(item)) {
                    WordDisplayUtils.openPurchaseScreen(holder.context);
                }
                break;
        }
    }
}
