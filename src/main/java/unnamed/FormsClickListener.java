package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import de.lorlevo.app.beans.FormsType;

import java.net.URI;

public final class FormsClickListener implements View.OnClickListener {
	public final int mode;
	public final WordViewHolder holder;
	public final androidx.fragment.app.FragmentActivity navigator;

	public FormsClickListener(WordViewHolder holder, androidx.fragment.app.FragmentActivity navigator, int mode) {
		this.mode = mode;
		this.navigator = navigator;
		this.holder = holder;
	}

	/**
	 * Mode 2: the speaker icon of a forms table (WordDisplayUtils.buildFormsTable) reads the forms
	 * of that table.
	 */
	public Context context;
	public URI uri;
	public FormsType formsType;
	public TableLayout table;

	public FormsClickListener(Context context, URI uri, FormsType formsType, TableLayout table) {
		this(null, null, 2);
		this.context = context;
		this.uri = uri;
		this.formsType = formsType;
		this.table = table;
	}

	@Override
	public final void onClick(View view) {

		switch (mode) {

			case 0:
				UiUtils.speakForm(this.navigator, this.holder.word.getId(), FormsType.MAIN, WordDisplayUtils.getPlainText(this.holder.mainText));
				return;

			case 2: {
				// Only the German cells (tag "content") are read, not the header cells in the app
				// language or the "-" of an empty row. Every cell's plain text ends in whitespace.
				StringBuilder text = new StringBuilder();
				for (int row = 0; row < table.getChildCount(); row++) {
					TableRow tableRow = (TableRow) table.getChildAt(row);
					for (int cell = 0; cell < tableRow.getChildCount(); cell++) {
						View cellView = tableRow.getChildAt(cell);
						if ("content".equals(cellView.getTag())) {
							text.append(WordDisplayUtils.getPlainText((TextView) cellView));
						}
					}
				}
				UiUtils.speakForm(context, uri, formsType, text.toString());
				return;
			}

			default:
				UiUtils.speakForm(this.navigator, this.holder.word.getId(), FormsType.BASES, WordDisplayUtils.getPlainText(this.holder.secondaryText));
				return;
		}
	}
}
