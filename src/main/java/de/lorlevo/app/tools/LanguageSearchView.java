/*
 * A SearchView whose setSearchLanguage sets the given ISO language code as the IME hint locale of
 * its inner text field. Below API 24, where setImeHintLocales does not exist, or when that field
 * is missing, it does nothing.
 */
package de.lorlevo.app.tools;

import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import de.lorlevo.app.R;

import java.util.Locale;

public class LanguageSearchView extends SearchView {
	
	public LanguageSearchView(Context context) {
		super(context);
	}
	
	public void setSearchLanguage(String isoLanguageCode) {
		TextView searchViewTextView = findViewById(R.id.search_src_text);
		if (Build.VERSION.SDK_INT >= 24 && searchViewTextView != null) {
			searchViewTextView.setImeHintLocales(
					new LocaleList(new Locale[]{new Locale(isoLanguageCode)}));
		}
	}
}
