/*
 * Routes popup menu clicks for several screens through one listener. The behavior is chosen by
 * kind, and owner and argument are cast to the types that kind expects, so a mismatched pair fails
 * with ClassCastException at the first cast. The text-based kinds pass each click to
 * WordDisplayUtils for dictionary and menu lookups. They then compare the item id with fixed
 * resource ids to switch navigation, translate, search sentences, browse, copy or share. Kind 2
 * instead treats the item id as an index into a list of speech-input language options. Every kind
 * except 2 reports the click as handled.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import de.lorlevo.app.AppViewModel;
import de.lorlevo.app.beans.NavItemType;
import de.lorlevo.app.beans.SearchLanguageSetting;
import de.lorlevo.app.beans.Sentence;
import de.lorlevo.app.beans.TranslatorDirectionSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class MenuItemClickHandler implements PopupMenu.OnMenuItemClickListener {
    public final int kind;
    /**
     * Holds the context object for the kind: a SentenceListAdapter for kinds 0 and 1, a
     * SpeechController for 2, a TranslationViewHolder for 3, a TranslationHeaderHolder for 4, and
     * a TranslatorFragment otherwise.
     */
    public final Object owner;
    /**
     * Holds the per-click payload: the text for kinds 0, 3, 4 and the default, a Sentence for kind
     * 1, and a list of LanguageOption for kind 2.
     */
    public final Object argument;

    /**
     * Parameters come in the order owner, kind, argument, which differs from the field order.
     */
    public MenuItemClickHandler(Object owner, int kind, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean handled;
        // Kinds 0 to 4 and the default handle menu clicks.
        switch (kind) {
            case 0: {
                SentenceListAdapter adapter = (SentenceListAdapter) owner;
                String mText = (String) argument;
                handled = true;
                // Dictionary lookups for kinds 0 and 1 always use "de" as the language, whereas
                // kinds 3, 4 and the default use the stored search language.
                WordDisplayUtils.openExternalDictionary("de", mText, null, item, adapter.owner);
                WordDisplayUtils.openFromMenuItem(mText, item);
                // The id checks are separate ifs, not else-ifs, but the ids differ, so at most one
                // branch acts. The two dictionary calls above run for every item regardless.
                if (item.getItemId() == 2131297672) {
                    AppPreferences.openWebViewSettings(adapter.owner);
                }
                if (item.getItemId() == 2131297600) {
                    adapter.viewModel.setNavItem(NavItemType.TRANSLATOR, false);
                    adapter.networkViewModel.setDirection(TranslatorDirectionSetting.GERMAN_TRANSLATION);
                    adapter.networkViewModel.setText(mText);
                    adapter.networkViewModel.translate();
                }
                if (item.getItemId() == 2131296402) {
                    adapter.viewModel.setNavItem(NavItemType.BROWSE, false);
                    // The browse branch stores German as the search language, then applies the
                    // text as a query filter and resets. LANGUAGES_CHANGED is posted only after
                    // those settings have changed.
                    AppPreferences.setSearchLanguageSetting(SearchLanguageSetting.GERMAN);
                    adapter.settings.setQueryFilter(mText);
                    adapter.settings.reset();

                    adapter.viewModel.postUiEvent(AppViewModel.UiEvent.LANGUAGES_CHANGED);
                }
                if (item.getItemId() == 2131296625) {
                    WordDisplayUtils.copyToClipboard(adapter.owner, mText);
                }
                if (item.getItemId() == 2131297305) {
                    WordDisplayUtils.shareText(adapter.owner, mText);
                }
                return handled;
            }
            case 1: {
                SentenceListAdapter adapter = (SentenceListAdapter) owner;
                Sentence sentence = (Sentence) argument;
                boolean handled1 = true;
                // Routes the same way as kind 0, but with the sentence's text, with the web view
                // settings check placed ahead of the dictionary calls, and with no browse branch.
                if (item.getItemId() == 2131297672) {
                    AppPreferences.openWebViewSettings(adapter.owner);
                }
                WordDisplayUtils.openExternalDictionary("de", sentence.getText(), null, item, adapter.owner);
                WordDisplayUtils.openFromMenuItem(sentence.getText(), item);
                if (item.getItemId() == 2131297600) {
                    adapter.viewModel.setNavItem(NavItemType.TRANSLATOR, false);
                    adapter.networkViewModel.setDirection(TranslatorDirectionSetting.GERMAN_TRANSLATION);
                    adapter.networkViewModel.setText(sentence.getText());
                    adapter.networkViewModel.translate();
                }
                if (item.getItemId() == 2131296625) {
                    WordDisplayUtils.copyToClipboard(adapter.owner, sentence.getText());
                }
                if (item.getItemId() == 2131297305) {
                    WordDisplayUtils.shareText(adapter.owner, sentence.getText());
                }
                return handled1;
            }
            case 2: {
                SpeechController speech = (SpeechController) owner;
                List list = (ArrayList) argument;
                int id = item.getItemId();
                boolean handled2 = false;
                // The item id doubles as the list index. With three options, id 2 picks the third,
                // while id 3 or a negative id skips everything and returns false, so the click
                // counts as unhandled.
                if (id >= 0 && id < list.size()) {
                    LanguageOption option = (LanguageOption) list.get(id);
                    // Passing the option code through Locale normalizes it to a well-formed BCP 47
                    // tag before the language is resolved again.
                    speech.languageTag = Locale.forLanguageTag(option.code).toLanguageTag();
                    speech.updateLanguage(speech.resolveLanguage());
                    LanguageSelectionListener callback = speech.listener;
                    if (callback != null) {
                        callback.onLanguageSelected(option);
                    }
                    // If speech input is unavailable, only the button is refreshed. Otherwise,
                    // unless the state is UNAVAILABLE or PERMISSION_BLOCKED, active listening is
                    // stopped and restarted in the new language, or the audio permission is
                    // requested if it is not granted.
                    if (!speech.isAvailable()) {
                        speech.updateButton();
                    } else {
                        SpeechState state = speech.state;
                        if (state != SpeechState.UNAVAILABLE && state != SpeechState.PERMISSION_BLOCKED) {
                            if (state == SpeechState.LISTENING) {
                                speech.stopListening();
                            }
                            // 0 is PackageManager.PERMISSION_GRANTED. The state is set to IDLE and
                            // the button updated before listening starts.
                            if (ContextCompat.checkSelfPermission(speech.context, "android.permission.RECORD_AUDIO") == 0) {
                                speech.state = SpeechState.IDLE;
                                speech.updateButton();
                                speech.startListening();
                            } else {
                                speech.requestAudioPermission();
                            }
                        }
                    }
                    handled2 = true;
                }
                return handled2;
            }
            case 3: {
                TranslationViewHolder holder = (TranslationViewHolder) owner;
                String mText = (String) argument;
                String searchLanguage = AppPreferences.getSearchLanguage();
                TranslationAdapter adapter = holder.adapter;
                FragmentActivity context = adapter.context;
                SentenceLoader sentenceLoader = adapter.sentencesViewModel;
                AppViewModel appViewModel = adapter.appViewModel;
                NetworkViewModel translationViewModel = adapter.translatorViewModel;
                // Dictionary and menu lookups run before the id checks, so they see every item,
                // including the web view settings one.
                WordDisplayUtils.openExternalDictionary(searchLanguage, mText, null, item, context);
                WordDisplayUtils.openFromMenuItem(mText, item);
                // The web view settings id skips all other checks. Every path through this kind
                // returns true.
                if (item.getItemId() == 2131297672) {
                    AppPreferences.openWebViewSettings(context);
                } else {
                    handled = true;
                    // Translation here only sets the text and translates, without switching the
                    // navigation item.
                    if (item.getItemId() == 2131297600) {
                        translationViewModel.setText(mText);
                        translationViewModel.translate();
                        return handled;
                    }
                    if (item.getItemId() == 2131297600) {
                        appViewModel.setNavItem(NavItemType.TRANSLATOR, false);
                        translationViewModel.setText(mText);
                        translationViewModel.translate();
                        return handled;
                    }
                    // Switches to the sentences screen, then sets the text as the query and
                    // searches.
                    if (item.getItemId() == 2131296700) {
                        appViewModel.setNavItem(NavItemType.SENTENCES, false);
                        sentenceLoader.setQuery(mText);
                        sentenceLoader.search();
                        return handled;
                    }
                    if (item.getItemId() == 2131296402) {
                        appViewModel.setNavItem(NavItemType.BROWSE, false);
                        TranslatorDirectionSetting direcSetting = translationViewModel.getDirection();
                        TranslatorConfig config = Translators.defaultConfig;
                        // Browse searches in the translation language when the direction is
                        // TRANSLATION_GERMAN, and in "de" for any other direction.
                        AppPreferences.setSearchLanguageFor(direcSetting == TranslatorDirectionSetting.TRANSLATION_GERMAN ? AppPreferences.getTranslationLanguage() : "de", false);
                        adapter.browseViewModel.setQueryFilter(mText);
                        adapter.browseViewModel.reset();
                        appViewModel.postUiEvent(AppViewModel.UiEvent.LANGUAGES_CHANGED);
                    }
                    return handled;
                }
                return true;
            }
            case 4: {
                TranslationHeaderHolder holder = (TranslationHeaderHolder) owner;
                String mText = (String) argument;
                String searchLanguage = AppPreferences.getSearchLanguage();
                FragmentActivity context = holder.adapter.context;
                // Header rows only offer the external dictionary and the web view settings, with
                // no openFromMenuItem call.
                WordDisplayUtils.openExternalDictionary(searchLanguage, mText, null, item, context);
                if (item.getItemId() == 2131297672) {
                    AppPreferences.openWebViewSettings(context);
                }
                return true;
            }
            default: {
                // Any kind other than 0 to 4 lands here and needs a TranslatorFragment owner.
                // requireContext throws IllegalStateException if the fragment is not attached.
                TranslatorFragment fragment = (TranslatorFragment) owner;
                String mText = (String) argument;
                String searchLanguage = AppPreferences.getSearchLanguage();
                WordDisplayUtils.openExternalDictionary(searchLanguage, mText, null, item, fragment.requireContext());
                WordDisplayUtils.openFromMenuItem(mText, item);
                if (item.getItemId() == 2131297672) {
                    AppPreferences.openWebViewSettings(fragment.requireContext());
                }
                // Unlike kind 3, the translator branch here also switches navigation to the
                // translator.
                if (item.getItemId() == 2131297600) {
                    fragment.appViewModel.setNavItem(NavItemType.TRANSLATOR, false);
                    fragment.viewModel.setText(mText);
                    fragment.viewModel.translate();
                }
                if (item.getItemId() == 2131296700) {
                    fragment.appViewModel.setNavItem(NavItemType.SENTENCES, false);
                    fragment.speechViewModel.setQuery(mText);
                    fragment.speechViewModel.search();
                }
                if (item.getItemId() == 2131296402) {
                    fragment.appViewModel.setNavItem(NavItemType.BROWSE, false);
                    TranslatorDirectionSetting direcSetting = fragment.viewModel.getDirection();
                    TranslatorConfig config = Translators.defaultConfig;
                    AppPreferences.setSearchLanguageFor(direcSetting == TranslatorDirectionSetting.TRANSLATION_GERMAN ? AppPreferences.getTranslationLanguage() : "de", false);
                    fragment.settingsViewModel.setQueryFilter(mText);
                    fragment.settingsViewModel.reset();
                    fragment.appViewModel.postUiEvent(AppViewModel.UiEvent.LANGUAGES_CHANGED);
                }
                if (item.getItemId() == 2131296625) {
                    WordDisplayUtils.copyToClipboard(fragment.requireContext(), mText);
                }
                if (item.getItemId() == 2131297305) {
                    WordDisplayUtils.shareText(fragment.requireContext(), mText);
                }
                // Submitting the search is the last check. Both this return and the fall-through
                // report true.
                if (item.getItemId() == 2131297357) {
                    fragment.submitSearch();
                    return true;
                }
                return true;
            }
        }
    }

    /* Library code merged into this class (datatransport's upload guard, kinds 6 and default of
     * execute, not the app's): no caller in the tree, and it needs library internals that are not
     * served. It stays out of the build.
    @Override
    public Object execute() {
        switch (kind) {
            case 6: {
                UploadCoordinator holder = (UploadCoordinator) owner;
                Iterable events = (Iterable) argument;
                EventStore eventStore = (EventStore) holder.eventStore;
                // An empty iterable issues no statement.
                if (events.iterator().hasNext()) {
                    String querySuccessfulEvents = "DELETE FROM events WHERE _id in ".concat(EventStore.inClause(events));
                    eventStore.getDatabase().compileStatement(querySuccessfulEvents).execute();
                    return null;
                }
                return null;
            }
            default: {
                UploadCoordinator holder = (UploadCoordinator) owner;
                HashMap hashMap = (HashMap) argument;
                // Each key is a log source name and each value its dropped-event count, all
                // recorded with the INVALID_PAYLOD reason.
                for (Object entry : hashMap.entrySet()) {
                    ((EventStore) holder.metricsStore).recordLogEventDropped(((Integer) ((Map.Entry) entry).getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD, (String) ((Map.Entry) entry).getKey());
                }
                return null;
            }
        }
    }
    */
}
