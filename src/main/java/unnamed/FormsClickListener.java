package unnamed;

import android.view.View;

import de.lorlevo.app.beans.FormsType;

public final class FormsClickListener implements View.OnClickListener {
	public final int mode;
	public final WordViewHolder holder;
	public final androidx.fragment.app.FragmentActivity navigator;

	public FormsClickListener(WordViewHolder holder, androidx.fragment.app.FragmentActivity navigator, int mode) {
		this.mode = mode;
		this.navigator = navigator;
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {

		switch (mode) {

			case 0:
				UiUtils.speakForm(this.navigator, this.holder.word.getId(), FormsType.MAIN, WordDisplayUtils.getPlainText(this.holder.mainText));
				return;

			default:
				UiUtils.speakForm(this.navigator, this.holder.word.getId(), FormsType.BASES, WordDisplayUtils.getPlainText(this.holder.secondaryText));
				return;
		}
	}
}
