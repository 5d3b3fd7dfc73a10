/*
 * Pages through a source iterator, dropping the first skipCount elements and yielding at most
 * limit more, and fills each yielded item from the word database before handing it out. Mode 0
 * treats elements as Sentence objects and only loads their translations. Every other mode treats
 * them as Word objects and runs several queries that set related ids, texts, grammatical
 * attributes and one example. hasNext and next share a one-item lookahead: fetchNext stores
 * current and clears needsAdvance, and next hands current out and sets needsAdvance again, so
 * repeated hasNext calls consume nothing.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;

import de.lorlevo.app.beans.Article;
import de.lorlevo.app.beans.Case;
import de.lorlevo.app.beans.ConjunctionEnum;
import de.lorlevo.app.beans.Conoun;
import de.lorlevo.app.beans.DeclensionClass;
import de.lorlevo.app.beans.Modality;
import de.lorlevo.app.beans.PrepositionEnum;
import de.lorlevo.app.beans.PronounType;
import de.lorlevo.app.beans.Reflexive;
import de.lorlevo.app.beans.Sentence;
import de.lorlevo.app.beans.Verb;
import de.lorlevo.app.beans.Word;
import de.lorlevo.app.beans.WordType;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class PagedDataIterator implements Iterator {
    public final Iterator source;
    /**
     * Counts every source element consumed so far, skipped ones included, and is compared with
     * skipCount plus limit to end the page.
     */
    public int position;
    public final int limit;
    /**
     * True when current is stale and fetchNext must run before current is read; it starts true so
     * the first hasNext or next loads the first item.
     */
    public boolean needsAdvance;
    /**
     * The lookahead item prepared by fetchNext; null means the page or the source is exhausted.
     */
    public Object current;
    public final int skipCount;
    /**
     * Value 0 selects Sentence handling and any other value selects Word handling, in hasNext,
     * fetchNext and next alike.
     */
    public final int mode;

    public PagedDataIterator(Iterator iter, int skip, int limit, int mode) {
        this.mode = mode;
        this.needsAdvance = true;
        this.source = iter;
        this.skipCount = skip;
        this.limit = limit;
        this.position = 0;
    }

    @Override
    public boolean hasNext() {
        // Both branches differ only in the cast; the result is whether fetchNext left a non-null
        // current.
        if (this.mode == 0) {
            if (this.needsAdvance) {
                this.fetchNext();
            }
            Sentence s = (Sentence) this.current;
            return s != null;
        }
        
        if (this.needsAdvance) {
            this.fetchNext();
        }
        Word w = (Word) current;
        return w != null;
    }

    /**
     * Consumes source elements until one at or past skipCount is found, enriches it and stores it
     * in current, or else leaves current null. With skip 10 and limit 5, elements 0 to 9 are read
     * and dropped, and elements 10 to 14 are returned one per call. On the next call position is
     * 15, so the early return ends the page without reading the source.
     */
    public final void fetchNext() {
        if (mode == 0) {
            Iterator iter = this.source;
            // Clearing needsAdvance and current first means every exit, including the limit check
            // and an exhausted source, leaves current null unless an element is stored below.
            this.needsAdvance = false;
            this.current = null;
            int skip = this.skipCount;
            int limit = this.limit;
            if (this.position >= (skip + limit)) {
                return;
            }
            while (iter.hasNext()) {
                Sentence sentence = (Sentence) iter.next();
                int pos = this.position++;
                // Skipped elements still advance position, so skipping costs a source read but no
                // database work.
                if (pos < skip) continue;
                // Loads the sentence's translation rows into the same Sentence object before it
                // becomes current.
                WordDatabase.readTranslations(WordDatabase.querySentenceTranslations(sentence.getRowId()), sentence);
                this.current = sentence;
                break;
            }
        } else {
            Iterator iter = this.source;
            // This branch uses the same lookahead reset and skip/limit check as the sentence
            // branch.
            this.needsAdvance = false;
            this.current = null;
            int skip = this.skipCount;
            int limit = this.limit;
            if (this.position >= (skip + limit)) {
                return;
            }
            while (iter.hasNext()) {
                Word word = (Word) iter.next();
                int pos = this.position++;
                if (pos < skip) continue;
                Integer rowId = word.getRowId();
                URI id = word.getId();
                String sql = WordDatabase.databaseDir;
                
                // Interpolate IDs into the long template
                String innerSql = "select texts.text from texts where texts.word_rowid = " + rowId + " and texts.type = 10";
                // The outer query returns the ids of words whose type-10 text is among this word's
                // own type-10 texts from the inner query, narrowed by the language condition.
                StringBuilder sb = new StringBuilder();
                sb.append("select words.id from words join texts on (words.rowid = texts.word_rowid)\n");
                sb.append("where texts.type = 10 and language = '' and texts.text in (").append(innerSql).append(")");
                String sql1 = sb.toString();
                
                // Append union filter if word type is ART, PRO or ADJ
                WordType type = WordStore.getWordType(id);
                // Articles, pronouns and adjectives also get a union clause from
                // WordDatabase.wordOrFormsFilter, keyed as typeKey:schemeSpecificPart of the
                // word's id.
                if (type == WordType.ARTICLE || type == WordType.PRONOUN || type == WordType.ADJECTIVE) {
                    String filterPart;
                    StringBuilder filterSb = new StringBuilder();
                    filterSb.append(sql1);
                    filterSb.append(" union select id from words w where ");
                    
                    type = WordStore.getWordType(id);
                    // An adjective fails this check and takes the else branch with its own type
                    // key, while articles and pronouns are matched under both the article key and
                    // the pronoun key.
                    if (type == WordType.ARTICLE || type == WordType.PRONOUN || type == WordType.CONOUN) {
                        // Article, pronoun or conoun: match both article and pronoun keys
                        filterPart = WordDatabase.wordOrFormsFilter(WordStore.getTypeKey(WordType.ARTICLE) + ":" + id.getSchemeSpecificPart())
                                + " or " + WordDatabase.wordOrFormsFilter(WordStore.getTypeKey(WordType.PRONOUN) + ":" + id.getSchemeSpecificPart());
                    } else {
                        // Standard word filtering
                        filterPart = WordDatabase.wordOrFormsFilter(WordStore.getTypeKey(WordStore.getWordType(id)) + ":" + id.getSchemeSpecificPart());
                    }
                    
                    filterSb.append(filterPart);
                    sql1 = filterSb.toString();
                }
                
                Cursor cursor = null;
                // If a query throws, the loop is left with current still null, so hasNext then
                // reports no more items and the rest of the source is not read.
                try {
                    cursor = WordDatabase.executeQuery(sql1);
                } catch (Exception e) {
                    Log.e("od0", e.getMessage(), e);
                    ErrorReporter.report(sql1, e);
                    break;
                }
                
                // A returned id is kept if its type matches the word's type, with articles and
                // pronouns both counted as CONOUN, or if both ids have the same word key ignoring
                // case. For example, an article and a pronoun with a shared text are both treated
                // as CONOUN and kept.
                ArrayList<URI> relatedIds = new ArrayList<URI>();
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            URI relatedId = URI.create(cursor.getString(0));
                            WordType mainType = word.getType();
                            WordType relatedType = WordStore.getWordType(relatedId);
                            if (mainType == WordType.ARTICLE || mainType == WordType.PRONOUN) {
                                mainType = WordType.CONOUN;
                            }
                            if (relatedType == WordType.ARTICLE || relatedType == WordType.PRONOUN) {
                                relatedType = WordType.CONOUN;
                            }
                            if (mainType == relatedType || WordStore.getWordKey(word.getId()).equalsIgnoreCase(WordStore.getWordKey(relatedId))) {
                                relatedIds.add(relatedId);
                            }
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    // Sorting puts the id list in natural URI order, whatever order the rows came
                    // in.
                    Collections.sort(relatedIds);
                }
                // A list of zero or one id is stored as null, so only words with two or more
                // matching ids get an id list.
                List<URI> finalIds = relatedIds.size() <= 1 ? null : relatedIds;
                word.setIds(finalIds);
                
                // Read texts query
                Integer wordRowId = word.getRowId();
                Cursor textCursor = null;
                Cursor textCursorFinal = textCursor;
                // When the database is not available the cursor stays null and this whole section
                // is skipped, leaving the word's texts unchanged.
                if (WordDatabase.isDatabaseAvailable()) {
                    StringBuilder textSql = new StringBuilder();
                    // Only text types 10, 30, 40, 50, 60, 70 and 85 are read, in stored position
                    // order, so the caps below keep the earliest entries.
                    textSql.append("select type, language, text, unverified from texts where texts.word_rowid = ").append(wordRowId);
                    textSql.append(" and type in (10, 30, 40, 50, 60, 70, 85) order by position");
                    try {
                        textCursorFinal = WordDatabase.executeQuery(textSql.toString());
                    } catch (Exception e) {
                        Log.e("od0", e.getMessage(), e);
                        ErrorReporter.report(textSql.toString(), e);
                        break;
                    }
                }
                if (textCursorFinal != null) {
                    if (textCursorFinal.moveToFirst()) {
                        do {
                            int textType = textCursorFinal.getInt(0);
                            switch (textType) {
                                case 10: {
                                    word.setWord(textCursorFinal.getString(2));
                                    break;
                                }
                                case 30: {
                                    word.setRootWord(textCursorFinal.getString(2));
                                    break;
                                }
                                case 40: {
                                    // A translation is passed as unverified only when column 3 is
                                    // non-null and equals 1; a null or any other value passes
                                    // false.
                                    boolean unverified = !textCursorFinal.isNull(3) && textCursorFinal.getInt(3) == 1;
                                    word.addTranslation(textCursorFinal.getString(1), textCursorFinal.getString(2), unverified);
                                    break;
                                }
                                case 50: {
                                    // Keeps the first two fields and then adds an ellipsis once as
                                    // a third entry; later fields are dropped because the size is
                                    // then 3. For example, fields A, B, C, D end up as A, B, ….
                                    if (word.getFields().size() < 2) {
                                        word.addField(textCursorFinal.getString(2));
                                        break;
                                    }
                                    if (word.getFields().size() != 2) break;
                                    word.addField("\u2026");
                                    break;
                                }
                                case 60: {
                                    String syn = textCursorFinal.getString(2);
                                    // Keeps at most five synonyms; further rows are ignored.
                                    if (word.getSynonyms().size() >= 5) break;
                                    word.addSynonym(syn);
                                    break;
                                }
                                case 70: {
                                    String den = textCursorFinal.getString(2);
                                    // Keeps at most two denotations.
                                    if (word.getDenotations().size() >= 2) break;
                                    word.addDenotation(den);
                                    break;
                                }
                                case 85: {
                                    String phon = textCursorFinal.getString(2);
                                    // Phonetic entries are added without a cap.
                                    word.addPhonetic(phon);
                                }
                            }
                        } while (textCursorFinal.moveToNext());
                    }
                    textCursorFinal.close();
                }
                // Read attributes query
                Integer rowId2 = word.getRowId();
                textCursor = null;
                textCursorFinal = textCursor;
                if (WordDatabase.isDatabaseAvailable()) {
                    StringBuilder textSql = new StringBuilder();
                    // Attribute rows are read in position order; column 1 holds the value decoded
                    // by WordDatabase.readEnum and column 2 the optional flag.
                    textSql.append("select type, attribute, opt from attributes where attributes.word_rowid = ").append(rowId2);
                    textSql.append(" order by position");
                    try {
                        textCursorFinal = WordDatabase.executeQuery(textSql.toString());
                    } catch (Exception e) {
                        Log.e("od0", e.getMessage(), e);
                        ErrorReporter.report(textSql.toString(), e);
                        break;
                    }
                }
                if (textCursorFinal != null) {
                    if (textCursorFinal.moveToFirst()) {
                        do {
                            int attrType = textCursorFinal.getInt(0);
                            // An attribute counts as optional when opt is non-null and greater
                            // than zero; null counts as required.
                            boolean optional = !textCursorFinal.isNull(2) && textCursorFinal.getInt(2) > 0;
                            
                            // Types 10 and 50 apply to any word, while types 20, 30 and 40 are
                            // read only for verbs, 70 only for articles and 60 only for conouns.
                            // For type 50, an optional value goes to addModality and a required
                            // one to addModalityObject.
                            if (attrType == 10) {
                                Case caseEnum = (Case) WordDatabase.readEnum(textCursorFinal, 1, Case.class);
                                if (optional) {
                                    word.addOptionalCase(caseEnum);
                                } else {
                                    word.addCase(caseEnum);
                                }
                            }
                            if (attrType == 50) {
                                Modality modEnum = (Modality) WordDatabase.readEnum(textCursorFinal, 1, Modality.class);
                                if (optional) {
                                    word.addModality(modEnum);
                                } else {
                                    word.addModalityObject(modEnum);
                                }
                            }
                            if (word instanceof Verb) {
                                Verb verb = (Verb) word;
                                switch (attrType) {
                                    case 20: {
                                        Reflexive refEnum = (Reflexive) WordDatabase.readEnum(textCursorFinal, 1, Reflexive.class);
                                        if (optional) {
                                            verb.addOptionalReflexive(refEnum);
                                        } else {
                                            verb.addReflexive(refEnum);
                                        }
                                        break;
                                    }
                                    case 30: {
                                        PrepositionEnum prepEnum = (PrepositionEnum) WordDatabase.readEnum(textCursorFinal, 1, PrepositionEnum.class);
                                        if (optional) {
                                            verb.addOptionalPreposition(prepEnum);
                                        } else {
                                            verb.addPreposition(prepEnum);
                                        }
                                        break;
                                    }
                                    case 40: {
                                        ConjunctionEnum conEnum = (ConjunctionEnum) WordDatabase.readEnum(textCursorFinal, 1, ConjunctionEnum.class);
                                        if (optional) {
                                            verb.addOptionalConjunction(conEnum);
                                        } else {
                                            verb.addConjunction(conEnum);
                                        }
                                    }
                                }
                            }
                            if (word instanceof Article) {
                                Article article = (Article) word;
                                if (attrType == 70) {
                                    DeclensionClass declEnum = (DeclensionClass) WordDatabase.readEnum(textCursorFinal, 1, DeclensionClass.class);
                                    article.addDeclensionClass(declEnum);
                                }
                            }
                            if (word instanceof Conoun) {
                                Conoun conoun = (Conoun) word;
                                if (attrType == 60) {
                                    PronounType pronEnum = (PronounType) WordDatabase.readEnum(textCursorFinal, 1, PronounType.class);
                                    conoun.addPronounType(pronEnum);
                                }
                            }
                        } while (textCursorFinal.moveToNext());
                    }
                    textCursorFinal.close();
                }
                // Read examples query
                Integer rowId3 = word.getRowId();
                // The left outer join keeps an example even when it has no translation row for the
                // language from AppPreferences.getTranslationLanguage.
                String langCode = AppPreferences.getTranslationLanguage();
                textCursor = null;
                textCursorFinal = null;
                if (WordDatabase.isDatabaseAvailable()) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("select\n   indexes, niveau, chunks, text, unverified\n");
                    sb2.append("from\n   examples\n   join sentences on (sentences.rowid = examples.sentence_rowid)\n");
                    sb2.append("   left outer join sentence_translations on sentence_translations.language = '").append(langCode).append("' and sentence_translations.sentence_rowid = examples.sentence_rowid\n");
                    sb2.append("where\n   examples.word_rowid = ").append(rowId3).append("\n");
                    // Multiplies niveau (33 when null) by a random 1 or 2, and adds a random
                    // offset of -9 to 9 to position (999 when null). With limit 1 only one row is
                    // kept, so repeated loads can pick different examples, with low niveau and low
                    // position favoured.
                    sb2.append("order by\n   coalesce(niveau, 33) * (abs(random()) % 2 + 1), coalesce(position, 999) + random() % 10\n");
                    sb2.append("limit 1");
                    try {
                        textCursorFinal = WordDatabase.executeQuery(sb2.toString());
                    } catch (Exception e) {
                        Log.e("od0", e.getMessage(), e);
                        ErrorReporter.report(sb2.toString(), e);
                        break;
                    }
                }
                if (textCursorFinal != null) {
                    if (textCursorFinal.moveToFirst()) {
                        do {
                            String indexesStr = textCursorFinal.getString(0);
                            String chunksStr = textCursorFinal.getString(2);
                            String translatedText = textCursorFinal.getString(3);
                            boolean unverified = !textCursorFinal.isNull(4) && textCursorFinal.getInt(4) == 1;
                            // The example text is rebuilt from the index set and chunk list by
                            // SearchOverviewStore.joinSentence. A null or empty result skips the
                            // row, and continue in this do-while still moves the cursor on.
                            String joined = SearchOverviewStore.joinSentence(SearchOverviewStore.parseIntSet(indexesStr), SearchOverviewStore.splitList(chunksStr), null, false, false, false);
                            if (joined == null || joined.isEmpty()) continue;
                            word.addExample(joined);
                            // One example and one translation are added per kept row, so the two
                            // lists stay in step.
                            word.addExampleTranslation(translatedText, unverified);
                        } while (textCursorFinal.moveToNext());
                    }
                    textCursorFinal.close();
                }
                // The word becomes current only after all three sections have run, and the break
                // stops consuming the source until the next fetch.
                this.current = word;
                break;
            }
        }
    }

    @Override
    public Object next() {
        // Fetches when needed, returns current and marks it as consumed. When nothing is left it
        // throws NoSuchElementException, as Iterator requires.
        if (mode == 0) {
            if (this.needsAdvance) {
                this.fetchNext();
            }
            Sentence sentence = (Sentence) this.current;
            if (sentence != null) {
                this.needsAdvance = true;
                return sentence;
            }
            throw new java.util.NoSuchElementException();
        }
        
        if (this.needsAdvance) {
            this.fetchNext();
        }
        Word w = (Word) this.current;
        if (w != null) {
            this.needsAdvance = true;
            return w;
        }
        throw new java.util.NoSuchElementException();
    }

    @Override
    public String toString() {
        if (mode == 0) {
            return super.toString() + " " + this.skipCount + " " + this.limit;
        }
        return super.toString() + " " + this.skipCount + " " + this.limit;
    }
}
