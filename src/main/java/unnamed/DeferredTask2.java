package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.messaging.FirebaseMessagingService;

import de.lorlevo.app.purchases.PurchaseActivity;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * kind selects the branch and fixes the types of first, second and third; any kind above 5 takes
 * the default branch.
 */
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
		switch (kind) {
			case 0: {
				WordListAdapter wordListAdapter = (WordListAdapter) first;
				List listener = (List) second;
				wordListAdapter.setWords(((String) third), listener);
				break;
			}
			case 1: {
				ViewTransitionHost a = (ViewTransitionHost) first;
				View b = (View) second;
				Finishable listener = (TransitionEndAction) third;
				a.container.endViewTransition(b);
				listener.finish();
				break;
			}
			case 2: {
				EmojiInitRequest emojiCompatEmojiCompatFontRequestEmojiCompatConfigFontRequestEmojiCompat = (EmojiInitRequest) first;
				EmojiLoadCallback emojiCompatInitCallback = (EmojiLoadCallback) second;
				ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) third;
				// Any failure, including a missing provider, goes to the callback and shuts down
				// the executor.
				try {
					FontProviderResult fontProviderFontProviderHelperryFontProviderResult = UiUtils.loadEmojiFontProvider(emojiCompatEmojiCompatFontRequestEmojiCompatConfigFontRequestEmojiCompat.context);
					if (fontProviderFontProviderHelperryFontProviderResult == null) {
						throw new RuntimeException("EmojiCompat font provider not available on this device.");
					}
					FontRequestWorker provider = (FontRequestWorker) fontProviderFontProviderHelperryFontProviderResult.provider;
					// The executor is set under the provider's lock before the load starts.
					synchronized (provider.lock) {
						provider.executor = threadPoolExecutor;
					}
					((FontProvider) fontProviderFontProviderHelperryFontProviderResult.provider).load(new ProviderCallback(emojiCompatInitCallback, threadPoolExecutor));
				} catch (Throwable nullPointerException) {
					emojiCompatInitCallback.onFailed(nullPointerException);
					threadPoolExecutor.shutdown();
				}

				break;
			}
			case 3: {
				FirebaseMessagingService firebaseMessagingService = (FirebaseMessagingService) first;
				Intent intent = (Intent) second;
				CompletionHandle completionHandle = (CompletionHandle) third;
				// The finally completes the handle even if handling the intent throws.
				try {
					firebaseMessagingService.b(intent);
				} finally {
					completionHandle.complete(null);
				}
				break;
			}
			case 4: {
				Dialog dialog = (AlertDialog) first;
				Context context = (Activity) second;
				Throwable e = (Exception) third;
				// Cancels the first dialog before showing a new one with the exception message.
				dialog.cancel();
				String errorMsg = e.getMessage();
				AlertDialog s = new AlertDialog.Builder(context).create();
				s.setMessage(context.getString(R.string.msg_error_import_wordbook, errorMsg));
				// -1 is DialogInterface.BUTTON_POSITIVE.
				s.setButton(-1, context.getString(R.string.error_dialog_ok), new DialogClickListener(3));
				s.show();
				break;
			}
			case 5: {
				PurchaseActivity purchaseActivity = (PurchaseActivity) first;
				ProgressBar progressBar = (ProgressBar) second;
				MaterialButton materialButton = (MaterialButton) third;
				// Resets the bar to zero and updates with a null message, unlike the default
				// branch.
				progressBar.setProgress(0);
				purchaseActivity.updateProgress(materialButton, progressBar, null);
				break;
			}
			default: {
				PurchaseViewHolder purchaseViewHolder = (PurchaseViewHolder) first;
				MaterialButton b = (MaterialButton) second;
				ProgressBar progressBar = (ProgressBar) third;
				PurchaseActivity purchaseActivity = purchaseViewHolder.activity;
				// Reports the fixed text "activate error" for this button and bar.
				purchaseActivity.updateProgress(b, progressBar, "activate error");
			}
		}
	}
}
