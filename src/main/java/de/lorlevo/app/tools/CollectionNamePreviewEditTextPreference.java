/*
 * Puts a limit in front of l(). When ProStatus.isLimited() and n0 is null or empty, it counts the
 * non-empty names of collections 1 to 9. At three or more it shows an alert with a cancel button
 * and a PayClickListener button instead of calling super.l().
 */
package de.lorlevo.app.tools;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

import com.google.android.gms.internal.ads.vp0;

import common.PayClickListener;

import data.CollectionNames;

import de.lorlevo.app.R;

import dialogs.DismissOnClickListener;

import e.r_2;

import status.ProStatus;

public class CollectionNamePreviewEditTextPreference extends PreviewEditTextPreference {
	
	public CollectionNamePreviewEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
	
	public CollectionNamePreviewEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	public CollectionNamePreviewEditTextPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CollectionNamePreviewEditTextPreference(Context context) {
		super(context);
	}
	
	@Override
	public final void l() {
		// A non-empty n0 skips the count, so the limit applies only while n0 is null or empty.
		if (ProStatus.isLimited() && (n0 == null || n0.isEmpty())) {
			int numUsedNames = 0;
			for (int i = 1; i <= 9; i++) {
				String s = CollectionNames.name(i);
				if (s != null && !s.isEmpty())
					numUsedNames++;
			}
			int maxCollectionCount = 3;
			// E.g. names set for collections 1, 4 and 7 give 3, which reaches the limit; two names
			// let super.l() run.
			if (numUsedNames >= maxCollectionCount) {
				Context context = v;
				r_2 alert = new vp0(context).j();
				alert.w(context.getString(R.string.alert_collections_maximum_reached,
						!ProStatus.isLimited() ? Integer.MAX_VALUE : maxCollectionCount));
				alert.s(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.alert_cancel),
						new DismissOnClickListener(7));
				alert.s(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.pay_pro_top),
						new PayClickListener(0, this));
				alert.show();
				return;
			}
		}
		super.l();
	}
}
