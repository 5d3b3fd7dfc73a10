/*
 * Runnable that defers one of several UI actions, chosen by kind, with up to three untyped
 * arguments whose meaning depends on that kind. Kind 0 hands a word list to an adapter, kind 4
 * replaces a dialog with an import error dialog, and kind 5 resets a purchase progress bar. Any
 * other value reports an activation error on the purchase screen.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.material.button.MaterialButton;

import de.lorlevo.app.R;
import de.lorlevo.app.purchases.PurchaseActivity;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class DeferredTask2 implements Runnable {
	public final int kind;
	public final Object first;
	public final Object second;
	public final Object third;

	public DeferredTask2(int kind, Object first, Object second, Object third) {
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	public final void run() {
		// Each case casts first, second and third to different types, so a task built with the
		// wrong kind fails with ClassCastException when it runs.
		switch (kind) {
			case 0: {
				WordListAdapter wordListAdapter = (WordListAdapter) first;
				List listener = (List) second;
				wordListAdapter.setWords(((String) third), listener);
				break;
			}
			case 4: {
				Dialog dialog = (AlertDialog) first;
				Context context = (Activity) second;
				Throwable e = (Exception) third;
				dialog.cancel();
				String errorMsg = e.getMessage();
				AlertDialog s = new AlertDialog.Builder(context).create();
				s.setMessage(context.getString(R.string.msg_error_import_wordbook, errorMsg));
				// Button -1 is the dialog's positive button.
				s.setButton(-1, context.getString(R.string.error_dialog_ok), new DialogClickListener(3));
				s.show();
				break;
			}
			case 5: {
				PurchaseActivity purchaseActivity = (PurchaseActivity) first;
				ProgressBar progressBar = (ProgressBar) second;
				MaterialButton materialButton = (MaterialButton) third;
				progressBar.setProgress(0);
				purchaseActivity.updateProgress(materialButton, progressBar, null);
				break;
			}
			default: {
				// Unlike in kind 5, here second is the button and third is the progress bar.
				PurchaseViewHolder purchaseViewHolder = (PurchaseViewHolder) first;
				MaterialButton b = (MaterialButton) second;
				ProgressBar progressBar = (ProgressBar) third;
				PurchaseActivity purchaseActivity = purchaseViewHolder.activity;
				purchaseActivity.updateProgress(b, progressBar, "activate error");
			}
		}
	}
}
