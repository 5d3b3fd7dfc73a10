/*
 * Builds and runs one SQL query over sentences joined to their linked word ids, filtered by free
 * text, word types and levels, and returns the query result or null. get() turns the text into
 * LIKE conditions on the chunks and on the ids column, adds a niveau IN list, combines them
 * through WordDatabase's join helpers and executes the statement. The fields are set once in the
 * constructor and only read by get(), so the same query can run again.
 */
package unnamed;

import android.util.Log;

import de.lorlevo.app.beans.WordType;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class SentenceQuery implements CursorProvider {

    /**
     * Word types to match in ids; null and empty lead to different filters in get().
     */
    public final Collection wordTypes;

    public final int limit;

    public final Collection niveaus;

    public final String text;

    public SentenceQuery(
            String text,
            HashSet niveaus,
            Set wordTypes,
            int limit
    ) {
        this.text = text;
        this.niveaus = niveaus;
        this.wordTypes = wordTypes;
        this.limit = limit;
    }

    // doubles single quotes so a value can stand inside an SQL string literal
    private static String escapeQuotes(String value) {
        // For example it's becomes it''s; null stays null.
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public final Object get() {
        // Returns null without querying when the database is unavailable, the same value a failed
        // query gives.
        if (!WordDatabase.isDatabaseAvailable()) return null;
        String search = null;
        final String niveauSearch;
        // " 1=2 " never matches; it remains the id filter whenever the word type set is empty
        // rather than null, with or without text.
        String idSearch = " 1=2 ";
        String innerText = text;
        final Collection theWordTypes = wordTypes;
        // The chunk search is built only when no word types are given; markup tags are removed
        // from chunks before each LIKE, and all tokens must match, so tokens x and y give one
        // condition for %x% and one for %y% joined by and.
        if (innerText != null && !innerText.trim().isEmpty() && (
                theWordTypes == null || theWordTypes.isEmpty())) {
            final String preFilteredSearchText = WordDatabase.stripSpecialChars(innerText);
            final StringBuilder searchBuf = new StringBuilder();
            // Consecutive spaces give empty tokens, and an empty token produces like '%%', which
            // matches every row.
            for (String token : preFilteredSearchText.split(" ")) {
                if (searchBuf.length() > 0)
                    searchBuf.append(" and ");
                searchBuf.append(" replace(replace(replace(replace(chunks, '</b>', ''), '<b>', ''), '</u>', ''), '<u>', '') ")
                        .append("like '%")
                        .append(escapeQuotes(token.trim()))
                        .append("%' ");
            }
            if (searchBuf.length() > 0) search = searchBuf.toString();
        }
        if (innerText != null && !innerText.trim().isEmpty()) {
            // With null types each token must appear right after a colon in ids, so token x gives
            // ids like '%:x%'.
            if (theWordTypes == null) {
                if (!innerText.trim().isEmpty()) {
                    final StringBuilder builder = new StringBuilder();
                    final String _text = WordDatabase.stripSpecialChars(innerText);
                    for (String token : _text.split(" ")) {
                        if (builder.length() > 0)
                            builder.append(" and ");
                        builder.append(" ids like '%:")
                                .append(escapeQuotes(WordStore.encodeUmlauts(token)))
                                .append("%' ");
                    }
                    if (builder.length() > 0)
                        idSearch = builder.toString();
                    else
                        idSearch = null;
                } else {
                    idSearch = null;
                }
            } else if (!theWordTypes.isEmpty()) {
                final StringBuilder builder = new StringBuilder();
                final String _text = WordDatabase.stripSpecialChars(innerText);
                for (String token : _text.split(" ")) {
                    // Each token must match under at least one type code, written as code, colon,
                    // token; the type alternatives are ORed inside parentheses and the tokens
                    // ANDed.
                    final StringBuilder builderTypes = new StringBuilder();
                    for (WordType wordType : (Iterable<WordType>) theWordTypes) {
                        if (builderTypes.length() > 0)
                            builderTypes.append(" or ");
                        builderTypes.append(" ids like '%")
                                .append(WordDatabase.wordTypeCode(wordType))
                                .append(":")
                                .append(escapeQuotes(WordStore.encodeUmlauts(token)))
                                .append("%' ");
                    }
                    if (builder.length() > 0) {
                        builder.append(" and ");
                    }
                    builder.append(" (")
                            .append(builderTypes)
                            .append(") ");
                }
                if (builder.length() > 0)
                    idSearch = builder.toString();
                else
                    idSearch = null;
            }
        } else if (theWordTypes != null) {
            if (!theWordTypes.isEmpty()) {
                // Without text, a single type filters on its code followed by a colon, and a null
                // code drops the id filter.
                if (theWordTypes.size() == 1) {
                    final String wordTypeCode =
                            WordDatabase.wordTypeCode(
                                    (WordType) theWordTypes.iterator().next()
                            );
                    if (wordTypeCode != null) {
                        idSearch = " ids like '%" + wordTypeCode + ":%' ";
                    } else {
                        idSearch = null;
                    }
                } else {
                    final StringBuilder builder = new StringBuilder();
                    for (WordType wordType : (Iterable<WordType>) theWordTypes) {
                        final String wordTypeCode = WordDatabase.wordTypeCode(wordType);
                        if (wordTypeCode != null) {
                            final String value = " ids like '%" + wordTypeCode + ":%' ";
                            if (value != null) {
                                if (builder.length() > 0)
                                    builder.append(" or ");
                                builder.append(value);
                            }
                        }
                    }
                    // Several types are ORed and wrapped in parentheses so the group stays one
                    // operand when joined with other filters.
                    idSearch = "(" + builder + ")";
                }
            }
        } else {
            idSearch = null;
        }
        Collection theNiveaus = niveaus;
        // Levels become an IN list, so {1, 3} gives niveau in (1, 3); null or empty means no level
        // filter.
        if (theNiveaus != null && !theNiveaus.isEmpty()) {
            final StringBuilder builder = new StringBuilder();
            Iterator iterator = theNiveaus.iterator();
            while (iterator.hasNext()) {
                int niveau = (Integer) iterator.next();
                if (builder.length() > 0)
                    builder.append(", ");
                builder.append(niveau);
            }
            niveauSearch = " niveau in (" + builder + ") ";
        } else {
            niveauSearch = null;
        }
        // search and idSearch go to joinOrFilters, and that result with the level filter to
        // joinAndFilters; a null result leaves the query without a where clause.
        final String filter = WordDatabase.joinAndFilters(WordDatabase.joinOrFilters(search, idSearch), niveauSearch);
        // The subquery concatenates, for each sentence, every linked word as id@indexes separated
        // by ';', forming the ids column the filters search; rows come ordered by niveau, then
        // shorter chunks first, capped at limit.
        final String queryParam = new StringBuilder("select sentences.rowid, sentences.id, niveau, str, pat, chunks, ids from sentences join ")
                .append("(select sentence_rowid, GROUP_CONCAT(id || '@' || indexes, ';') ids from examples join words on (words.rowid = word_rowid) group by sentence_rowid)")
                .append(" on sentences.rowid = sentence_rowid ")
                .append(filter == null ? "" : "where " + filter)
                .append(" group by sentences.rowid, niveau, chunks")
                .append(" order by niveau, length(chunks)")
                .append(" limit ")
                .append(Integer.toString(limit))
                .toString();
        try {
            return WordDatabase.executeQuery(queryParam);
        } catch (Exception ex) {
            // A failure is logged and reported together with the full SQL text, and null is
            // returned instead of throwing.
            Log.e("od0", ex.getMessage(), ex);
            ErrorReporter.report(queryParam, ex);
        }
        return null;
    }

}
