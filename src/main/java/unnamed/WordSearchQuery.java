/*
 * Builds and runs a SQL search for words that match a search text plus optional filters. It
 * returns a Cursor, or null when the database is unavailable or the query throws. Mode 0 matches
 * texts exactly; any other mode matches them as prefixes and also includes text types 30 and 31.
 * Each query has an inner subquery that picks candidate text rows and an outer one that groups
 * them into one row per word. The outer query tags each word with a query_type derived from its
 * smallest matching type.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;

import de.lorlevo.app.beans.Auxiliary;

import java.util.Collection;
import java.util.Set;

public final class WordSearchQuery implements CursorProvider {
	public final int mode;

	public final String searchText;
	public final Collection forms;
	public final Collection tags;
	public final String pattern;
	public final Boolean exactMatch;
	public final Boolean hasSuffix;
	public final Auxiliary auxiliary;
	public final Set excludedIds;
	public final Set includedIds;
	public final Boolean flagOne;
	public final Boolean flagTwo;
	public final Boolean flagThree;
	public final int limit;
	public final Collection wordTypes;


	@Override
	public final Object get() {
		Cursor cursor = null;

		switch (mode) {
			case 0:
				if (WordDatabase.isDatabaseAvailable()) {
					String searchTextStripped = WordDatabase.stripSpecialChars(this.searchText);
					// The text is compared both stripped and normalized. When the two agree
					// ignoring case, one condition covers all four types; otherwise types 10 and
					// 20 use the stripped text and 11 and 21 use the normalized one.
					String searchTextNormalized = WordDatabase.stripSpecialChars(WordStore.normalizeSearchText(this.searchText, true));
					StringBuilder str;
					if (searchTextStripped.equalsIgnoreCase(searchTextNormalized)) {
						str = new StringBuilder();
						str.append("type in (10,11,20,21) and text = '");
						str.append(searchTextStripped);
						str.append("' and language in ('')");
					}
					else {
						str = new StringBuilder();
						str.append("(type in (10,20) and text = '");
						str.append(searchTextStripped);
						str.append("' or type in (11,21) and text = '");
						str.append(searchTextNormalized);
						str.append("') and language in ('')");
					}
					String wordSearchFragment = str.toString();
					StringBuilder query = new StringBuilder();
					// The filters take the fields by position, not by name: wordTypes goes to
					// uriFilter, forms to wordTypesFilter, exactMatch to irregularFilter,
					// hasSuffix to separableFilter, excludedIds to genusFilter and includedIds to
					// caseFilter. flagThree is shared by the case, attribute and accusative
					// filters.
					String[] wherePieces = {wordSearchFragment, WordDatabase.uriFilter(this.wordTypes), WordDatabase.levelFilter(this.tags), WordDatabase.textLikeFilter(this.pattern), WordDatabase.irregularFilter(this.exactMatch), WordDatabase.wordTypesFilter(this.forms), WordDatabase.separableFilter(this.hasSuffix), WordDatabase.auxiliaryFilter(this.auxiliary), WordDatabase.genusFilter(this.excludedIds), WordDatabase.caseFilter(this.includedIds, this.flagThree), WordDatabase.attributeFilter(this.flagOne, this.flagThree), WordDatabase.accusativeFilter(this.flagTwo, this.flagThree)};
					// A null result leaves the subquery without a WHERE clause.
					String whereClause = WordDatabase.joinAndFilters(wherePieces);
					// In mode 0 query_type repeats min(type), so the values 10, 20, 11 and 21 come
					// back unchanged.
					query.append("select    words.rowid, words.id,    case min(type) when 10 then 10 when 20 then 20 when 11 then 11 when 21 then 21 end query_type,    main, base1, base2, base3, base4, time, level, sorting,    irr, irr_ambig, aux, aux_ambig, sep, rfl, unp,    gns, end, end2, plr_ambig, gnt_ambig, coord, deg, dgs from    (       select            texts.word_rowid, type        from            texts            cross join words on words.rowid = texts.word_rowid        ");
					query.append(whereClause == null ? "" : " where ".concat(whereClause));
					// Ordering by "level is not null" puts rows with a null level ahead of others
					// with the same type and sorting, and the rest follow by ascending level.
					query.append("        order by            type, sorting, level is not null, level        limit ");
					// The inner limit caps candidate text rows, not words: with limit 20 at most
					// 80 rows are grouped, and several rows of one word can leave fewer than 20
					// distinct words.
					query.append(this.limit * 4);
					// The group by must list every words column selected above, so a column added
					// to one list belongs in both lists, in the prefix branch as well.
					query.append("    ) as text_sub_query    join words on words.rowid = text_sub_query.word_rowid group by    words.rowid, words.id, main, base1, base2, base3, base4, time, level, sorting,    irr, irr_ambig, aux, aux_ambig, sep, rfl, unp,    gns, end, end2, plr_ambig, gnt_ambig, coord, deg, dgs order by    min(type), sorting, level is not null, level limit ");
					query.append(this.limit);
					String completeQueryText = query.toString();

					// On failure the error is logged and reported with the full query text, and
					// null is returned.
					try {
						cursor = WordDatabase.executeQuery(completeQueryText);
					} catch (Exception exception) {
						Log.e("", exception.getMessage(), exception);
						ErrorReporter.report(completeQueryText, exception);
					}
				}
				return cursor;

			default:
				if (WordDatabase.isDatabaseAvailable()) {
					String searchTextStripped = WordDatabase.stripSpecialChars(this.searchText);
					String searchTextNormalized = WordDatabase.stripSpecialChars(WordStore.normalizeSearchText(this.searchText, true));
					String wordSearchFragment;
					if (searchTextStripped.equalsIgnoreCase(searchTextNormalized)) {
						// Ranges from the text up to the text followed by three U+FFFD characters,
						// which in effect selects texts that begin with it.
						wordSearchFragment = "type in (10,11,20,21,30,31) and text between '" + searchTextStripped + "' and '" + searchTextStripped + "\ufffd\ufffd\ufffd' and language in ('') ";
					}
					else {
						wordSearchFragment = "(type in (10,20,30) and text between '" + searchTextStripped + "' and '" + searchTextStripped + "\ufffd\ufffd\ufffd' or type in (11,21,31) and text between '" + searchTextNormalized + "' and '" + searchTextNormalized + "\ufffd\ufffd\ufffd') and language in ('') ";
					}
					StringBuilder query = new StringBuilder();
					String[] wherePieces = {wordSearchFragment, WordDatabase.uriFilter(this.wordTypes), WordDatabase.levelFilter(this.tags), WordDatabase.textLikeFilter(this.pattern), WordDatabase.irregularFilter(this.exactMatch), WordDatabase.wordTypesFilter(this.forms), WordDatabase.separableFilter(this.hasSuffix), WordDatabase.auxiliaryFilter(this.auxiliary), WordDatabase.genusFilter(this.excludedIds), WordDatabase.caseFilter(this.includedIds, this.flagThree), WordDatabase.attributeFilter(this.flagOne, this.flagThree), WordDatabase.accusativeFilter(this.flagTwo, this.flagThree)};
					String whereClause = WordDatabase.joinAndFilters(wherePieces);
					// Prefix hits get query_type values 30, 50, 60, 31, 51 and 61, which map types
					// 10, 20, 30, 11, 21 and 31 in that order and never overlap the exact mode's
					// values.
					query.append("select    words.rowid, words.id,    case min(type) when 10 then 30 when 20 then 50 when 30 then 60 when 11 then 31 when 21 then 51 when 31 then 61 end query_type,    main, base1, base2, base3, base4, time, level, sorting,    irr, irr_ambig, aux, aux_ambig, sep, rfl, unp,    gns, end, end2, plr_ambig, gnt_ambig, coord, deg, dgs from    (       select            texts.word_rowid, type        from            texts            cross join words on words.rowid = texts.word_rowid        ");
					query.append(whereClause == null ? "" : " where ".concat(whereClause));
					query.append("        order by            type, sorting, level is not null, level        limit ");
					// Prefix matching allows six candidate rows per requested word, for example
					// 120 rows for limit 20.
					query.append(this.limit * 6);
					query.append("    ) as text_sub_query    join words on words.rowid = text_sub_query.word_rowid group by    words.rowid, words.id, main, base1, base2, base3, base4, time, level, sorting,    irr, irr_ambig, aux, aux_ambig, sep, rfl, unp,    gns, end, end2, plr_ambig, gnt_ambig, coord, deg, dgs order by    min(type), sorting, level is not null, level limit ");
					query.append(this.limit);

					String completeQueryText = query.toString();

					try {
						cursor = WordDatabase.executeQuery(completeQueryText);
					} catch (Exception exception) {
						Log.e("", exception.getMessage(), exception);
						ErrorReporter.report(completeQueryText, exception);
					}
				}
				return cursor;
		}
	}

	public WordSearchQuery(Collection wordTypes2, String searchText, Collection forms, Collection tags, String pattern, Boolean exactMatch, Boolean hasSuffix, Auxiliary auxiliary, Set excludedIds, Set includedIds, Boolean flagOne, Boolean flagTwo, Boolean flagThree, int limit, int n) {
		this.mode = n;
		this.wordTypes = wordTypes2;
		this.searchText = searchText;
		this.forms = forms;
		this.tags = tags;
		this.pattern = pattern;
		this.exactMatch = exactMatch;
		this.hasSuffix = hasSuffix;
		this.auxiliary = auxiliary;
		this.excludedIds = excludedIds;
		this.includedIds = includedIds;
		this.flagOne = flagOne;
		this.flagTwo = flagTwo;
		this.flagThree = flagThree;
		this.limit = limit;
	}
}
