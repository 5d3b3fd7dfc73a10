/*
 * One class stands for each callback of the translator tab, and each instance reacts according to
 * the kind it was made with. Live data observations go through onChanged, which switches on kind
 * and casts the value to the type that kind delivers. An instance must therefore observe only the
 * stream that matches its kind. The other interfaces ignore kind, except onSpeechStateChanged,
 * which treats 2 as the start of speech input and any other kind as its end.
 */
package unnamed;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.lorlevo.app.AppViewModel;
import de.lorlevo.app.beans.LiveEvent;
import de.lorlevo.app.beans.TranslationResult;
import de.lorlevo.app.beans.TranslatorDirectionSetting;

import java.util.Objects;

/**
 * Callbacks of the translator tab, chosen by kind: 0 microphone permission answer, 1 recognized
 * speech (submitted), 2 and 3 speech input started and ended, 4 direction, 5 result, 6 app UI
 * events, 7 pull to refresh, 8 text to translate, 9 translation done, 10 window insets.
 */
public final class TranslatorCallback implements ActivityResultCallback<Boolean>, SpeechResultListener,
        SpeechStateListener, Observer, SwipeRefreshLayout.OnRefreshListener, OnApplyWindowInsetsListener {
    public final TranslatorFragment fragment;
    public final int kind;

    public TranslatorCallback(TranslatorFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        if (fragment.suggestionController != null) {
            fragment.suggestionController.handleResult(granted);
        }
    }

    @Override
    public void onSpeechResult(String text) {
        fragment.submitSearch();
    }

    @Override
    public void onSpeechStateChanged(SpeechState state) {
        // While listening the keyboard gives way; afterwards the input takes the focus again.
        if (kind == 2) {
            WordDisplayUtils.hideKeyboard(fragment.requireActivity(), fragment.inputField);
        } else {
            fragment.inputField.requestFocus();
        }
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 4:
                TranslatorFragment.applyDirectionToViews(fragment, (TranslatorDirectionSetting) value);
                return;
            case 5:
                ((TranslationAdapter) fragment.resultList.getAdapter()).setResult((TranslationResult) value);
                return;
            case 6:
                // The event is read through consume with this fragment's class. Only
                // LANGUAGES_CHANGED redraws the direction views, with the direction read again
                // from the view model.
                Object event = ((LiveEvent) value).consume(TranslatorFragment.class);
                if (event == AppViewModel.UiEvent.LANGUAGES_CHANGED) {
                    TranslatorFragment.applyDirectionToViews(fragment, fragment.viewModel.getDirection());
                }
                return;
            case 8:
                String text = (String) value;
                // The text is set only when it differs, with null counted as "", so an echo of the
                // user's own typing does not reset the field and its cursor.
                if (!Objects.equals(fragment.inputField.getText().toString(), text == null ? "" : text)) {
                    fragment.inputField.setText(text);
                }
                return;
            // Any other kind takes the value as a done flag: false shows the refresh spinner,
            // while true or null hides it.
            default:
                Boolean done = (Boolean) value;
                fragment.refreshLayout.setRefreshing(done != null && !done);
        }
    }

    @Override
    public void onRefresh() {
        fragment.viewModel.translate();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        TranslatorFragment.setInputExpanded(fragment, insets.isVisible(WindowInsetsCompat.Type.ime()));
        return insets;
    }
}
