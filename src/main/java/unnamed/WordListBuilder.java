/*
 * Builder over a WordListMessage held in the inherited instance field: reads go straight to that
 * message, and every method that changes it calls copyOnWrite first. It covers the word list, the
 * title and the created and updated timestamps, while published, synced and version can only be
 * read here.
 */
package unnamed;

import java.util.Collections;

import java.util.List;

public final class WordListBuilder extends AbstractMessageBuilder {
    public final List getWords() {
        // The returned list is read-only, so words are added or removed through addWord,
        // addWordBuilder and removeWordAt.
        return Collections.unmodifiableList(((WordListMessage) instance).getWordsList());
    }

    public final int getWordCount() {
        return ((WordListMessage) instance).getWordsCount();
    }

    public final WordEntry2 getWord(int i) {
        return ((WordListMessage) instance).getWords(i);
    }

    public final void addWordBuilder(WordEntryBuilder wordEntryBuilder) {
        // The entry builder is built at this call and the result is appended; the builder itself
        // is not kept.
        copyOnWrite();
        ((WordListMessage) instance).addWords((WordEntry2) wordEntryBuilder.build());
    }

    public final void removeWordAt(int i) {
        copyOnWrite();
        ((WordListMessage) instance).removeWords(i);
    }

    public final String getTitle() {
        return ((WordListMessage) instance).getTitle();
    }

    public final void setTitle(String str) {
        // As with every setter here, copyOnWrite runs before the message is touched, and the
        // getters skip it because they only read.
        copyOnWrite();
        ((WordListMessage) this.instance).setTitle(str);
    }

    public final void addWord(WordEntry2 wordEntry) {
        copyOnWrite();
        ((WordListMessage) instance).addWords(wordEntry);
    }

    public final long getCreatedAt() {
        return ((WordListMessage) instance).getCreatedAt();
    }

    public final void setCreatedAt(long j) {
        copyOnWrite();
        ((WordListMessage) instance).setCreatedAt(j);
    }

    public final long getUpdatedAt() {
        return ((WordListMessage) instance).getUpdatedAt();
    }

    public final void setUpdatedAt(long j) {
        copyOnWrite();
        ((WordListMessage) instance).setUpdatedAt(j);
    }

    public final boolean isPublished() {
        return ((WordListMessage) instance).getPublished();
    }

    public final boolean isSynced() {
        return ((WordListMessage) instance).getSynced();
    }

    public final long getVersion() {
        return ((WordListMessage) instance).getVersion();
    }

    public WordListBuilder(MessageBuilderParent apps) {
        super(apps);
    }
}
