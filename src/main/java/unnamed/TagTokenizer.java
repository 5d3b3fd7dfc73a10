/*
 * Bounds the token by scanning from the cursor to the nearest space on either side, so a
 * completion replaces only the current word and is followed by a space.
 */
package unnamed;

import android.widget.MultiAutoCompleteTextView;

/**
 * Splits the search text at blanks, so the note tag suggestions of the search field complete the
 * word under the cursor (for example "#verb") and not the whole query.
 */
public final class TagTokenizer implements MultiAutoCompleteTextView.Tokenizer {

    @Override
    public int findTokenStart(CharSequence text, int cursor) {
        // Example: in "noun #ve" with the cursor at 8, the scan stops after the space at 4, so the
        // token starts at 5.
        int i = cursor;
        while (i > 0 && text.charAt(i - 1) != ' ')
            i--;
        return i;
    }

    @Override
    public int findTokenEnd(CharSequence text, int cursor) {
        int i = cursor;
        while (i < text.length() && text.charAt(i) != ' ')
            i++;
        return i;
    }

    @Override
    public CharSequence terminateToken(CharSequence text) {
        return text + " ";
    }
}
