/*
 * Handles the z3 result of a dialog launched by ProxyBillingActivityV2. It reads a response code
 * from the result intent, sends that code with the intent's extras to a receiver held by the
 * activity, logs when the outcome was not clean, and finishes the activity. Mode 0 uses s.S and
 * the external-offer log text; any other mode uses s.V and the program-info text.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.ProxyBillingActivityV2;

public final class nl5 implements a4 {

    public final int r;
    public final ProxyBillingActivityV2 s;

    public nl5(ProxyBillingActivityV2 activity, int mode) {
        this.r = mode;
        this.s = activity;
    }

    @Override
    public final void g(Object arg) {

 switch (r)
 {
 case 0:
        z3 result = (z3) arg;
        Intent data = result.s;
        int responseCode =
                av4
                        .e(data, "ProxyBillingActivityV2")
                        .a;
        // The send is skipped when no receiver is set. A null intent sends null extras instead of
        // failing.
        if (s.S != null) {
                        s.S.send(
                                responseCode, data != null ? data.getExtras() : null);
                    }
                    
        // A log is written when either check fails. RESULT_OK with response code 0 logs nothing,
        // while RESULT_OK with code 1 still logs.
        if (result.r != Activity.RESULT_OK || responseCode != 0) {
                            av4.h(
                        "ProxyBillingActivityV2",
                        "External offer dialog finished with resultCode: "
                                + result.r
                                + " and billing's responseCode: "
                                + responseCode);
                }
                    
        // finish runs whatever the codes are, so the proxy activity never stays open after the
        // result.
        s.finish();
        break;

 // Every mode other than 0 takes this branch, which differs only in the receiver used and the log
 // text.
 default:
        z3 resultLater = (z3) arg;
        Intent dataLater = resultLater.s;
 int responseCodeLater =
                av4
                        .e(dataLater, "ProxyBillingActivityV2")
                        .a;
        if (s.V != null) {
            s.V.send(
                            responseCodeLater,
                            dataLater != null ? dataLater.getExtras() : null);
            }

        if (resultLater.r != Activity.RESULT_OK || responseCodeLater != 0) {
            av4.h(
                        "ProxyBillingActivityV2",
                        "Billing program info dialog finished with resultCode "
                                + resultLater.r
                                + " and billing's responseCode: "
                                + responseCodeLater);
            }
            // As in mode 0, finish runs whatever the result.
            s.finish();
        break;
 }

    }

}
