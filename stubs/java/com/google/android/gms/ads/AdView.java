// Stand-in for com.google.android.gms:play-services-ads (AdView): no ads are shown; the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignored here. The real AdView keeps the size.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * No ad network is reached, so nothing is loaded into the view.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
