package unnamed;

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

public class WordInfoViewModel extends BaseViewModel {
    public final androidx.lifecycle.b wordData = new androidx.lifecycle.b();
    public final androidx.lifecycle.b formsData = new androidx.lifecycle.b();

    public final androidx.lifecycle.b formsLoading = new androidx.lifecycle.b();

    public final androidx.lifecycle.b textsData = new androidx.lifecycle.b();

    public final androidx.lifecycle.b textsLoading = new androidx.lifecycle.b();
    public final androidx.lifecycle.b examplesData = new androidx.lifecycle.b();

    public final androidx.lifecycle.b examplesLoading = new androidx.lifecycle.b();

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
        return (Word) wordData.d();
    }

    public final boolean hasWord() {
        return getWord() != null && getWord().getId() != null;
    }

    public final boolean isCurrentWord(URI wordUri) {
        return getWord() != null && getWord().getId() != null && getWord().getId().equals(wordUri);
    }

    public final boolean isWordOfType(WordType type) {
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
        boolean loadNecessary = (examplesData.d() != null ? (Examples) examplesData.d() : null) == null;

        if (loadNecessary) {
            examplesRequested = false;
            examplesToken = new Object();
            examplesLoading.k(false);
            Examples initialExamples = new Examples();
            examplesData.k(initialExamples);
            DataLoadTask loaderTask = new DataLoadTask(this, examplesToken, 0);
            loaderTask.start();
        }
    }

    public final void loadForms() {
        boolean loadNecessary = (formsData.d() != null ? (Forms) formsData.d() : null) == null;

        if (loadNecessary) {
            formsRequested = false;
            formsToken = new Object();
            formsLoading.k(false);
            Forms initialForms = createForms();
            formsData.k(initialForms);
            DataLoadTask loaderTask = new DataLoadTask(this, formsToken, 1);
            loaderTask.start();
        }
    }

    public final void loadTexts() {
        boolean loadNecessary = (textsData.d() != null ? (Texts) textsData.d() : null) == null;

        if (loadNecessary) {
            textsRequested = false;
            textsToken = new Object();
            textsLoading.k(false);
            Texts initialTexts = new Texts();
            textsData.k(initialTexts);
            DataLoadTask loaderTask = new DataLoadTask(this, textsToken, 2);
            loaderTask.start();
        }
    }

    public final void setWord(Word newWord) {
        WordStore.markWordRecent(newWord);

        formsData.k(null);
        textsData.k(null);
        examplesData.k(null);
        wordData.k(newWord);

        if (newWord != null) {
            loadForms();
            loadTexts();
            loadExamples();
        }
    }
}
