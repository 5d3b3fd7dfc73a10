/*
 * Holds the displayed word and three lazily filled sections: forms, texts and examples. Each
 * section is kept as LiveData data plus a loading flag, a token and a requested flag. setWord
 * clears all three sections before publishing the word, then calls the three loaders. Each loader
 * runs only when its section is null. It resets its flags, swaps in a new token, publishes an
 * empty placeholder and starts a DataLoadTask with index 0 for examples, 1 for forms or 2 for
 * texts. MutableLiveData.setValue is used throughout, so these calls must run on the main thread.
 */
package unnamed;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import android.app.Application;

import de.lorlevo.app.beans.Adjective;
import de.lorlevo.app.beans.AdjectiveForms;
import de.lorlevo.app.beans.Adverb;
import de.lorlevo.app.beans.Article;
import de.lorlevo.app.beans.ArticleForms;
import de.lorlevo.app.beans.Conjunction;
import de.lorlevo.app.beans.EmptyForms;
import de.lorlevo.app.beans.Examples;
import de.lorlevo.app.beans.Forms;
import de.lorlevo.app.beans.Noun;
import de.lorlevo.app.beans.NounForms;
import de.lorlevo.app.beans.Particle;
import de.lorlevo.app.beans.Preposition;
import de.lorlevo.app.beans.Pronoun;
import de.lorlevo.app.beans.PronounForms;
import de.lorlevo.app.beans.Texts;
import de.lorlevo.app.beans.Verb;
import de.lorlevo.app.beans.VerbForms;
import de.lorlevo.app.beans.Word;
import de.lorlevo.app.beans.WordType;

import java.net.URI;

public class WordInfoViewModel extends AndroidViewModel {
    public final MutableLiveData wordData = new MutableLiveData();
    public final MutableLiveData formsData = new MutableLiveData();

    public final MutableLiveData formsLoading = new MutableLiveData();

    public final MutableLiveData textsData = new MutableLiveData();

    public final MutableLiveData textsLoading = new MutableLiveData();
    public final MutableLiveData examplesData = new MutableLiveData();

    public final MutableLiveData examplesLoading = new MutableLiveData();

    /**
     * Each load replaces its token with a new Object, so every DataLoadTask receives a distinct
     * token.
     */
    public Object formsToken = new Object();
    public Object textsToken = new Object();
    public Object examplesToken = new Object();

    public static final int initialState = 0;

    public boolean formsRequested, textsRequested, examplesRequested;

    public WordInfoViewModel(Application application) {
        super(application);
    }

    public final Forms createForms() {
        Forms forms;
        // The forms class follows the word's runtime type. Adverbs, prepositions, conjunctions,
        // particles, other words and a null word all get EmptyForms.
        if (isWordOfType(WordType.VERB)) forms = new VerbForms();
        else if (isWordOfType(WordType.NOUN)) forms = new NounForms();
        else if (isWordOfType(WordType.ADJECTIVE)) forms = new AdjectiveForms();
        else if (isWordOfType(WordType.ARTICLE)) forms = new ArticleForms();
        else if (isWordOfType(WordType.PRONOUN)) forms = new PronounForms();
        else forms = new EmptyForms();
        return forms;
    }

    public final URI getWordId() {
        return getWord() == null ? null : getWord().getId();
    }

    public final Word getWord() {
        return (Word) wordData.getValue();
    }

    public final boolean hasWord() {
        // Both this check and isCurrentWord need a non-null word with a non-null id. isCurrentWord
        // then compares ids with URI.equals.
        return getWord() != null && getWord().getId() != null;
    }

    public final boolean isCurrentWord(URI wordUri) {
        return getWord() != null && getWord().getId() != null && getWord().getId().equals(wordUri);
    }

    public final boolean isWordOfType(WordType type) {
        // Unlisted types and a null word give false, since instanceof is false for null.
        boolean isExpected = false;
        if (type == WordType.VERB) {
            isExpected = getWord() instanceof Verb;
        } else if (type == WordType.NOUN) {
            isExpected = getWord() instanceof Noun;
        } else if (type == WordType.ADJECTIVE) {
            isExpected = getWord() instanceof Adjective;
        } else if (type == WordType.ARTICLE) {
            isExpected = getWord() instanceof Article;
        } else if (type == WordType.PRONOUN) {
            isExpected = getWord() instanceof Pronoun;
        } else if (type == WordType.ADVERB) {
            isExpected = getWord() instanceof Adverb;
        } else if (type == WordType.PREPOSITION) {
            isExpected = getWord() instanceof Preposition;
        } else if (type == WordType.CONJUNCTION) {
            isExpected = getWord() instanceof Conjunction;
        } else if (type == WordType.PARTICLE) {
            isExpected = getWord() instanceof Particle;
        }
        return isExpected;
    }

    public final void loadExamples() {
        boolean loadNecessary = (examplesData.getValue() != null ? (Examples) examplesData.getValue() : null) == null;

        // The placeholder set below stops later calls from starting a second load until setWord
        // clears the section.
        if (loadNecessary) {
            examplesRequested = false;
            examplesToken = new Object();
            examplesLoading.setValue(false);
            Examples initialExamples = new Examples();
            examplesData.setValue(initialExamples);
            DataLoadTask loaderTask = new DataLoadTask(this, examplesToken, 0);
            loaderTask.execute();
        }
    }

    public final void loadForms() {
        boolean loadNecessary = (formsData.getValue() != null ? (Forms) formsData.getValue() : null) == null;

        if (loadNecessary) {
            formsRequested = false;
            formsToken = new Object();
            formsLoading.setValue(false);
            // createForms reads wordData, so the word must already be published before loadForms
            // runs.
            Forms initialForms = createForms();
            formsData.setValue(initialForms);
            DataLoadTask loaderTask = new DataLoadTask(this, formsToken, 1);
            loaderTask.execute();
        }
    }

    public final void loadTexts() {
        boolean loadNecessary = (textsData.getValue() != null ? (Texts) textsData.getValue() : null) == null;

        if (loadNecessary) {
            textsRequested = false;
            textsToken = new Object();
            textsLoading.setValue(false);
            Texts initialTexts = new Texts();
            textsData.setValue(initialTexts);
            DataLoadTask loaderTask = new DataLoadTask(this, textsToken, 2);
            loaderTask.execute();
        }
    }

    public final void setWord(Word newWord) {
        // The word is passed to markWordRecent before anything else, even when it is null.
        WordStore.markWordRecent(newWord);

        // Clearing first is needed because each loader skips a non-null section. Without it, the
        // previous word's placeholders would block loading for the new word.
        formsData.setValue(null);
        textsData.setValue(null);
        examplesData.setValue(null);
        wordData.setValue(newWord);

        // A null word leaves all three sections null and starts no load.
        if (newWord != null) {
            loadForms();
            loadTexts();
            loadExamples();
        }
    }
}
