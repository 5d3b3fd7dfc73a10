/*
 * Ties one button and one text field to Android's SpeechRecognizer, and acts as the recognizer's
 * listener. Every state change goes through applyState, which redraws the button and fires the
 * start, end and update callbacks. A tap reads the state to choose between stopping, starting and
 * asking for permission. Recognized text, partial or final, replaces the field's content, but only
 * final text reaches resultListener. The recognizer is created on the first start and reused
 * afterwards.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;

import de.lorlevo.app.tools.Speeches.SpeechMode;

import java.util.ArrayList;

/**
 * Speech input for a text field: a tap on the button starts or stops listening, a long tap offers
 * the languages of provider. The recognized text is written into the field and handed to
 * resultListener. The microphone permission is asked for through permissionRequester, and its
 * answer comes back in handleResult.
 */
public final class SpeechController implements RecognitionListener {
    public final Activity context;
    public final MaterialButton anchorView;
    public final EditText inputField;

    public SpeechRecognizer recognizer;
    public SpeechState state;
    public SpeechMode mode = SpeechMode.SHORT_SUBMIT;
    /**
     * The language picked in the long-tap menu or set by the screen (the translator's source
     * language), or null for the provider's first one.
     */
    public String languageTag;
    public String language;

    public LanguageOptionsSource provider;
    public LanguageSelectionListener listener;
    public Runnable permissionRequester;
    public ErrorReporter errorHandler;
    public SpeechResultListener resultListener;
    public SpeechStateListener startCallback;
    public SpeechStateListener endCallback;
    public SpeechStateListener updateListener;

    public SpeechController(Activity context, MaterialButton anchorView, EditText inputField) {
        this.context = context;
        this.anchorView = anchorView;
        this.inputField = inputField;
        // Recognizer and state are still null here, so the result is UNAVAILABLE or IDLE,
        // depending only on the device.
        this.state = currentState();
        // No tag or provider is set yet, so this always yields "de"; startListening resolves the
        // language again.
        this.language = resolveLanguage();
        anchorView.setOnClickListener(view -> onButtonClick());
        anchorView.setOnLongClickListener(new LongClickHandler(1, this));
    }

    public final boolean isAvailable() {
        return SpeechRecognizer.isRecognitionAvailable(context);
    }

    /**
     * The state that follows from the device and the current session: UNAVAILABLE without a
     * recognizer, LISTENING while one listens, PERMISSION_BLOCKED after a refusal, else IDLE.
     */
    public final SpeechState currentState() {
        if (!isAvailable()) {
            return SpeechState.UNAVAILABLE;
        }
        // LISTENING holds only while a recognizer exists and the stored state says so.
        if (recognizer != null && state == SpeechState.LISTENING) {
            return SpeechState.LISTENING;
        }
        // A refusal sticks until the permission is granted, after which the state falls back to
        // IDLE.
        if (state == SpeechState.PERMISSION_BLOCKED && !hasPermission()) {
            return SpeechState.PERMISSION_BLOCKED;
        }
        return SpeechState.IDLE;
    }

    public final void applyState(SpeechState newState) {
        SpeechState old = state;
        state = newState;
        // The button is redrawn even when the state is unchanged; the callbacks fire only on a
        // real change.
        updateButton();
        if (old != newState) {
            // On a change the order is start callback, end callback, update listener: IDLE to
            // LISTENING fires start and update, and LISTENING to IDLE fires end and update.
            if (newState == SpeechState.LISTENING && startCallback != null) {
                startCallback.onSpeechStateChanged(newState);
            }
            if (old == SpeechState.LISTENING && endCallback != null) {
                endCallback.onSpeechStateChanged(newState);
            }
            if (updateListener != null) {
                updateListener.onSpeechStateChanged(newState);
            }
        }
    }

    public final void setMode(SpeechMode mode) {
        this.mode = mode;
    }

    public final void updateButton() {
        anchorView.setVisibility(state == SpeechState.UNAVAILABLE ? android.view.View.GONE : android.view.View.VISIBLE);
        // A refused permission leaves the button visible but disabled, so taps stop until the
        // state changes.
        anchorView.setEnabled(state != SpeechState.PERMISSION_BLOCKED);
        anchorView.setSelected(state == SpeechState.LISTENING);
    }

    /**
     * The picked language, else the first one the provider offers, else German.
     */
    public final String resolveLanguage() {
        if (languageTag != null) {
            return languageTag;
        }
        if (provider != null) {
            ArrayList options = provider.buildLanguageOptions();
            // Only the first option's code is used: options [fr, en] give "fr".
            if (options != null && !options.isEmpty()) {
                return ((LanguageOption) options.get(0)).code;
            }
        }
        return "de";
    }

    public final void updateLanguage(String language) {
        this.language = language;
        // IME hint locales exist from API 24 on, so older devices only pass the language to the
        // recognizer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            inputField.setImeHintLocales(LocaleList.forLanguageTags(language));
        }
    }

    public final boolean hasPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    public final void onButtonClick() {
        if (state == SpeechState.UNAVAILABLE || state == SpeechState.PERMISSION_BLOCKED) {
            return;
        }
        if (state == SpeechState.LISTENING) {
            stopListening();
        } else if (hasPermission()) {
            startListening();
        } else {
            requestAudioPermission();
        }
    }

    public final void requestAudioPermission() {
        if (permissionRequester != null) {
            permissionRequester.run();
        }
    }

    /**
     * The answer to the permission request: listening starts once it is granted.
     */
    public final void handleResult(Boolean granted) {
        // A null answer counts as a refusal.
        if (granted != null && granted) {
            applyState(SpeechState.IDLE);
            startListening();
        } else {
            applyState(SpeechState.PERMISSION_BLOCKED);
        }
    }

    public final void startListening() {
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(context);
            recognizer.setRecognitionListener(this);
        }
        // The language is resolved again on every start, so a tag or provider set after
        // construction takes effect here.
        updateLanguage(resolveLanguage());
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        // Long modes wait for 3000 ms of silence before ending, instead of the recognizer's
        // default.
        if (mode.isLong()) {
            intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, 3000L);
            intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS, 3000L);
        }
        // The state becomes LISTENING before the call, so a tap during startup stops listening
        // instead of starting it again.
        applyState(SpeechState.LISTENING);
        recognizer.startListening(intent);
    }

    public final void stopListening() {
        // The recognizer is kept for the next start; only the listening is stopped.
        if (recognizer != null) {
            recognizer.stopListening();
        }
        applyState(SpeechState.IDLE);
    }

    public final String firstResult(Bundle results) {
        ArrayList<String> texts = results == null ? null : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // The first hypothesis is taken; a missing bundle, a missing key or an empty list gives
        // null.
        return texts == null || texts.isEmpty() ? null : texts.get(0);
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onError(int error) {
        Log.w("SpeechController", "Speech recognition error " + error);
        // No match and speech timeout are not reported, because they only mean nothing usable was
        // heard; every error still ends listening.
        if (error != SpeechRecognizer.ERROR_NO_MATCH && error != SpeechRecognizer.ERROR_SPEECH_TIMEOUT && errorHandler != null) {
            errorHandler.report(new IllegalStateException("Speech recognition error " + error));
        }
        // A permission error disables the button like a refused request; any other error returns
        // to IDLE.
        applyState(error == SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS ? SpeechState.PERMISSION_BLOCKED : SpeechState.IDLE);
    }

    @Override
    public void onResults(Bundle results) {
        String text = firstResult(results);
        // IDLE is set before the text is written, so resultListener already sees a stopped
        // controller.
        applyState(SpeechState.IDLE);
        // An empty result leaves the field as the partial results left it.
        if (text == null) {
            return;
        }
        inputField.setText(text);
        // Puts the cursor after the text, so further typing appends to it.
        inputField.setSelection(text.length());
        if (resultListener != null) {
            resultListener.onSpeechResult(text);
        }
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        String text = firstResult(partialResults);
        // Each partial hypothesis replaces the whole field rather than being appended.
        if (text != null) {
            inputField.setText(text);
            inputField.setSelection(text.length());
        }
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
