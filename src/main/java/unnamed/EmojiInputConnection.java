/*
 * Wraps an editor's InputConnection so that deletions go through emoji-aware handling. When emoji
 * data is ready, it also puts the metadata version into the EditorInfo extras. The constructor
 * changes the extras only when an EmojiCompat instance exists, its load state is 1 and editorInfo
 * is non-null. Both delete methods try EmojiHelper first and fall back to the wrapped connection.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import java.nio.ByteBuffer;

public final class EmojiInputConnection extends InputConnectionWrapper {
    public final EditText editText;
    public final EmojiHelper emojiHelper;

    public EmojiInputConnection(EditText editText, InputConnection inputConnection, EditorInfo editorInfo) {
        super(inputConnection, false);
        EmojiHelper emojiHelper = new EmojiHelper(12);
        this.editText = editText;
        this.emojiHelper = emojiHelper;
        if (EmojiCompat.sInstance != null) {
            EmojiCompat emojiCompat = EmojiCompat.get();
            // Only advertise the metadata version once the emoji data has loaded.
            if (emojiCompat.getLoadState() != 1) {
                return;
            }
            if (editorInfo == null) {
                return;
            }
            // The bundle is created on demand so that the two entries below always have somewhere
            // to go.
            if (editorInfo.extras == null) {
                editorInfo.extras = new Bundle();
            }
            EmojiHolder emojiHolder = emojiCompat.mHelper;
            BaseBundle baseBundle = editorInfo.extras;
            FlatTable metadata = (Metadata) ((MetadataSource) emojiHolder.buffer).root;
            // A zero offset means the version field is absent from the metadata table, and 0 is
            // advertised instead.
            int offset = metadata.offset(4);
            int version = offset != 0 ? ((ByteBuffer) metadata.data).getInt(offset + metadata.base) : 0;
            baseBundle.putInt("android.support.text.emoji.emojiCompat_metadataVersion", version);
            editorInfo.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
        }
    }

    @Override
    public final boolean deleteSurroundingText(int i, int i2) {
        Editable editableText = this.editText.getEditableText();
        this.emojiHelper.getClass();
        // The last argument tells the helper whether the counts are chars (false) or code points
        // (true). The wrapped connection is called only when the helper returns false.
        return EmojiHelper.deleteSurrounding(this, editableText, i, i2, false) || super.deleteSurroundingText(i, i2);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int i, int i2) {
        Editable editableText = this.editText.getEditableText();
        this.emojiHelper.getClass();
        return EmojiHelper.deleteSurrounding(this, editableText, i, i2, true) || super.deleteSurroundingTextInCodePoints(i, i2);
    }
}
