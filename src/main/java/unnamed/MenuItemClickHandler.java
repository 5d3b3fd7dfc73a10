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

/**
 * kind fixes the types of owner and argument. A mismatched pair throws ClassCastException on first
 * use.
 */
public final class MenuItemClickHandler implements PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final Object owner;
    public final Object argument;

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
                SentenceListAdapter get = (SentenceListAdapter) owner;
                String mText = (String) argument;
                handled = true;
                // The dictionary and menu-item helpers run for every item, before any id is
                // checked.
                WordDisplayUtils.openExternalDictionary("de", mText, null, item, get.owner);
                WordDisplayUtils.openFromMenuItem(mText, item);
                // The id checks are independent ifs, so every matching branch runs. Case 0 always
                // reports the click as handled.
                if (item.getItemId() == 2131297672) {
                    AppPreferences.openWebViewSettings(get.owner);
                }
                if (item.getItemId() == 2131297600) {
                    get.viewModel.setNavItem(NavItemType.TRANSLATOR, false);
                    get.networkViewModel.setDirection(TranslatorDirectionSetting.GERMAN_TRANSLATION);
                    get.networkViewModel.setText(mText);
                    get.networkViewModel.translate();
                }
                if (item.getItemId() == 2131296402) {
                    get.viewModel.setNavItem(NavItemType.BROWSE, false);
                    AppPreferences.setSearchLanguageSetting(SearchLanguageSetting.GERMAN);
                    get.settings.setQueryFilter(mText);
                    get.settings.reset();

                    get.viewModel.postUiEvent(AppViewModel.UiEvent.LANGUAGES_CHANGED);
                }
                if (item.getItemId() == 2131296625) {
                    WordDisplayUtils.copyToClipboard(get.owner, mText);
                }
                if (item.getItemId() == 2131297305) {
                    WordDisplayUtils.shareText(get.owner, mText);
                }
                return handled;
            }
            case 1: {
                SentenceListAdapter get = (SentenceListAdapter) owner;
                Sentence sentence = (Sentence) argument;
                boolean handled1 = true;
                // Unlike case 0, settings are checked before the dictionary call, and there is no
                // browse branch.
                if (item.getItemId() == 2131297672) {
                    AppPreferences.openWebViewSettings(get.owner);
                }
                WordDisplayUtils.openExternalDictionary("de", sentence.getText(), null, item, get.owner);
                WordDisplayUtils.openFromMenuItem(sentence.getText(), item);
                if (item.getItemId() == 2131297600) {
                    get.viewModel.setNavItem(NavItemType.TRANSLATOR, false);
                    get.networkViewModel.setDirection(TranslatorDirectionSetting.GERMAN_TRANSLATION);
                    get.networkViewModel.setText(sentence.getText());
                    get.networkViewModel.translate();
                }
                if (item.getItemId() == 2131296625) {
                    WordDisplayUtils.copyToClipboard(get.owner, sentence.getText());
                }
                if (item.getItemId() == 2131297305) {
                    WordDisplayUtils.shareText(get.owner, sentence.getText());
                }
                return handled1;
            }
            case 2: {
                SpeechController speech = (SpeechController) owner;
                List list = (ArrayList) argument;
                int id = item.getItemId();
                boolean handled2 = false;
                // The item id indexes the language list. Out-of-range ids return false, leaving
                // the click unhandled.
                if (id >= 0 && id < list.size()) {
                    LanguageOption option = (LanguageOption) list.get(id);
                    speech.languageTag = Locale.forLanguageTag(option.code).toLanguageTag();
                    speech.updateLanguage(speech.resolveLanguage());
                    LanguageSelectionListener callback = speech.listener;
                    if (callback != null) {
                        callback.onLanguageSelected(option);
                    }
                    // Without recognition, only the UI is refreshed for the new language.
                    if (!speech.isAvailable()) {
                        speech.updateButton();
                    } else {
                        SpeechState state = speech.state;
                        // In unavailable or permission-blocked states, nothing is restarted.
                        if (state != SpeechState.UNAVAILABLE && state != SpeechState.PERMISSION_BLOCKED) {
                            // A running session is stopped so listening restarts with the new
                            // language.
                            if (state == SpeechState.LISTENING) {
                                speech.stopListening();
                            }
                            // 0 is PackageManager.PERMISSION_GRANTED. Without it, permission is
                            // requested instead of listening.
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
                TranslationAdapter viewModel = holder.adapter;
                FragmentActivity context = viewModel.context;
                SentenceLoader sentenceLoader = viewModel.sentencesViewModel;
                AppViewModel appViewModel = viewModel.appViewModel;
                NetworkViewModel translationViewModel = viewModel.translatorViewModel;
                WordDisplayUtils.openExternalDictionary(searchLanguage, mText, null, item, context);
                WordDisplayUtils.openFromMenuItem(mText, item);
                // The settings id returns true after opening settings. Every other id goes through
                // the else branch and also returns true.
                if (item.getItemId() == 2131297672) {
                    AppPreferences.openWebViewSettings(context);
                } else {
                    handled = true;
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
                        // Browse searches the foreign language when the direction is
                        // TRANSLATION_GERMAN, otherwise German.
                        AppPreferences.setSearchLanguageFor(direcSetting == TranslatorDirectionSetting.TRANSLATION_GERMAN ? AppPreferences.getTranslationLanguage() : "de", false);
                        viewModel.browseViewModel.setQueryFilter(mText);
                        viewModel.browseViewModel.reset();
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
                WordDisplayUtils.openExternalDictionary(searchLanguage, mText, null, item, context);
                // Case 4 offers only the dictionary and settings actions and always returns true.
                if (item.getItemId() == 2131297672) {
                    AppPreferences.openWebViewSettings(context);
                }
                return true;
            }
            default: {
                TranslatorFragment get = (TranslatorFragment) owner;
                String mText = (String) argument;
                String searchLanguage = AppPreferences.getSearchLanguage();
                WordDisplayUtils.openExternalDictionary(searchLanguage, mText, null, item, get.requireContext());
                WordDisplayUtils.openFromMenuItem(mText, item);
                if (item.getItemId() == 2131297672) {
                    AppPreferences.openWebViewSettings(get.requireContext());
                }
                if (item.getItemId() == 2131297600) {
                    get.appViewModel.setNavItem(NavItemType.TRANSLATOR, false);
                    get.viewModel.setText(mText);
                    get.viewModel.translate();
                }
                if (item.getItemId() == 2131296700) {
                    get.appViewModel.setNavItem(NavItemType.SENTENCES, false);
                    get.speechViewModel.setQuery(mText);
                    get.speechViewModel.search();
                }
                if (item.getItemId() == 2131296402) {
                    get.appViewModel.setNavItem(NavItemType.BROWSE, false);
                    TranslatorDirectionSetting direcSetting = get.viewModel.getDirection();
                    TranslatorConfig config = Translators.defaultConfig;
                    AppPreferences.setSearchLanguageFor(direcSetting == TranslatorDirectionSetting.TRANSLATION_GERMAN ? AppPreferences.getTranslationLanguage() : "de", false);
                    get.settingsViewModel.setQueryFilter(mText);
                    get.settingsViewModel.reset();
                    get.appViewModel.postUiEvent(AppViewModel.UiEvent.LANGUAGES_CHANGED);
                }
                if (item.getItemId() == 2131296625) {
                    WordDisplayUtils.copyToClipboard(get.requireContext(), mText);
                }
                if (item.getItemId() == 2131297305) {
                    WordDisplayUtils.shareText(get.requireContext(), mText);
                }
                // Search submission ends the handler at once; every other path also returns true.
                if (item.getItemId() == 2131297357) {
                    get.submitSearch();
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
