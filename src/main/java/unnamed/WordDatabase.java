/*
 * Builds SQL WHERE fragments for a read-only SQLite word database, runs searches against it, and
 * opens, checks and installs the database file. Each filter method turns one optional criterion
 * into a string fragment, or null when the criterion is absent. joinAndFilters drops the nulls and
 * combines the rest, and the query methods put the result into their SQL. The static field
 * database holds the shared handle: getDatabase opens it lazily, and both
 * installDownloadedDatabase and a failing executeQuery clear it, together with openError, so the
 * next call opens it again.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import de.lorlevo.app.App;
import de.lorlevo.app.beans.Auxiliary;
import de.lorlevo.app.beans.Case;
import de.lorlevo.app.beans.Genus;
import de.lorlevo.app.beans.Sentence;
import de.lorlevo.app.beans.WordType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Static-only holder. The methods share the three static fields below and use WordDatabase.class
 * as their only lock.
 */
public abstract class WordDatabase {

    /**
     * Directory prefix to which file names are appended directly, so it must end with a path
     * separator and be set before any path or install method runs.
     */
    public static String databaseDir;
    /**
     * Once set, getDatabase stops trying to open the file until installDownloadedDatabase or
     * executeQuery resets it to null.
     */
    public static Exception openError;
    /**
     * Shared handle, opened read-only. A null value makes the next getDatabase call try to open
     * it.
     */
    public static SQLiteDatabase database;

    /**
     * Fixed-size list in this order. Arrays.asList rejects add and remove.
     */
    public static final List<WordType> wordTypes = Arrays.asList(WordType.VERB,
            WordType.NOUN, WordType.ADJECTIVE, WordType.ADJECTIVE, WordType.ARTICLE,
            WordType.PRONOUN, WordType.ADVERB, WordType.PREPOSITION, WordType.CONJUNCTION,
            WordType.PARTICLE);

    public static String wordTypeIdFilter(WordType wordType) {
        if(wordType == WordType.VERB) return idPrefixFilter("verb");
        else if(wordType == WordType.NOUN) return idPrefixFilter("substantiv");
        else if(wordType == WordType.ADJECTIVE) return idPrefixFilter("adjektiv");
        else if(wordType == WordType.ARTICLE) return idPrefixFilter("artikel");
        else if(wordType == WordType.PRONOUN) return idPrefixFilter("pronomen");
        else if(wordType == WordType.ADVERB) return idPrefixFilter("adverb");
        else if(wordType == WordType.PREPOSITION) return idPrefixFilter("praeposition");
        else if(wordType == WordType.CONJUNCTION) return idPrefixFilter("konjunktion");
        else if(wordType == WordType.PARTICLE) return idPrefixFilter("partikel");
        else return null;
    }

    /**
     * Same codes as wordTypeIdFilter but without the range wrapper. The two mappings must be kept
     * in step.
     */
    public static String wordTypeCode(WordType wordType) {
        if(wordType == WordType.VERB) return "verb";
        else if(wordType == WordType.NOUN) return "substantiv";
        else if(wordType == WordType.ADJECTIVE) return "adjektiv";
        else if(wordType == WordType.ARTICLE) return "artikel";
        else if(wordType == WordType.PRONOUN) return "pronomen";
        else if(wordType == WordType.ADVERB) return "adverb";
        else if(wordType == WordType.PREPOSITION) return "praeposition";
        else if(wordType == WordType.CONJUNCTION) return "konjunktion";
        else if(wordType == WordType.PARTICLE) return "partikel";
        else return null;
    }

    /**
     * A null collection means no restriction, because the joiners drop nulls. An empty one gives
     * the always-false " 1=2 ", so nothing matches. A URI without '#' also matches ids that
     * continue with '#'. For example, "x" matches "x" and "x#2" through LIKE 'x#%'.
     */
    public static String uriFilter(Collection<URI> uris) {
        if(uris == null) return null;
        if(uris.isEmpty()) return " 1=2 ";
        StringBuilder uriWhere = new StringBuilder();
        uriWhere.append("(");
        boolean first = true;
        for(URI uri : uris) {
            if(!first) uriWhere.append(" or ");
            uriWhere.append("words.id = '").append(sqlString(uri)).append("'");
            if(!uri.toString().contains("#")) uriWhere.append(" or words.id like '").append(sqlString(uri)).append("#%'");
            first = false;
        }
        uriWhere.append(") ");
        return uriWhere.toString();
    }

    /**
     * Uses the alias w, so the caller's query must name the words table w. Matches the id itself
     * or any id that starts with word + '#', through the same between range as idPrefixFilter.
     */
    public static String wordOrFormsFilter(String word) {
        String quoted = sqlString(word);
        return " w.id = '" + quoted + "' or w.id between '" + quoted + "#' and '" + quoted + "#\ufffd\ufffd\ufffd' ";
    }

    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal. String.valueOf
     * turns null into the text "null".
     */
    private static String sqlString(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Nulls are skipped and the result is wrapped in parentheses, so the OR group stays together
     * when it is later ANDed. For example, ("a", null, "b") gives " (a or b) ". With only nulls it
     * returns null, so the criterion stays absent.
     */
    public static String joinOrFilters(String... whereClauseConditions) {
        StringBuilder where = new StringBuilder();
        for(String s : whereClauseConditions) {
            if(s == null) continue;
            if(where.length() > 0) where.append(" or ");
            where.append(s);
        }
        if(where.length() > 0) return " (" + where + ") ";
        else return null;
    }

    /**
     * Adds no parentheses. Each fragment must hold together on its own, which is why the fragments
     * with an internal OR (uriFilter, wordTypesFilter, joinOrFilters) bracket themselves. Returns
     * null when every input is null, and callers then leave out the whole where clause.
     */
    public static String joinAndFilters(String... whereClauseConditions) {
        StringBuilder where = new StringBuilder();
        for(String s : whereClauseConditions) {
            if(s == null) continue;
            if(where.length() > 0) where.append(" and ");
            where.append(s);
        }
        if(where.length() > 0) return where.toString();
        else return null;
    }

    // '\ufffd' sorts after regular characters and closes the prefix range
    public static String idPrefixFilter(String wordPrefix) {
        // The ':' after the prefix keeps "verb" from matching ids that merely start with "verb"
        // without the separator.
        return " words.id between '" + wordPrefix + ":' and '" + wordPrefix + ":\ufffd\ufffd\ufffd' ";
    }

    /**
     * Null means no restriction and empty means " 1=2 ". A single type returns its range without
     * brackets. Several types are OR-joined and wrapped, and types without a range are skipped.
     */
    public static String wordTypesFilter(Collection<WordType> wordTypes) {
        if(wordTypes == null) return null;
        if(wordTypes.isEmpty()) return " 1=2 ";
        if(wordTypes.size() == 1) return wordTypeIdFilter(wordTypes.iterator().next());
        StringBuilder where = new StringBuilder();
        for(WordType wordType : wordTypes) {
            String filter = wordTypeIdFilter(wordType);
            if(filter != null) {
                if(where.length() > 0) where.append(" or ");
                where.append(filter);
            }
        }
        return "(" + where + ")";
    }

    /**
     * Blank input returns null. The trimmed, lower-cased text is used as a LIKE pattern, so any %
     * or _ it contains acts as a wildcard. A word matches when any of its texts rows with type 50
     * or 51 matches the pattern.
     */
    public static String textLikeFilter(String txt) {
        if(txt == null || txt.trim().isEmpty()) return null;
        return "exists (select 1 from texts t2 where t2.word_rowid = words.rowid and t2.type in (50,51) and t2.text like '" + txt.toLowerCase().trim().replace("'", "''") + "')";
    }

    /**
     * Null and empty both mean no restriction, unlike uriFilter, where empty matches nothing. For
     * example, [1, 3] gives " level in (1, 3) ". A null element throws NullPointerException when
     * it is unboxed.
     */
    public static String levelFilter(Collection<Integer> levels) {
        if(levels == null || levels.size() <= 0) return null;
        StringBuilder where = new StringBuilder();
        for(int level : levels) {
            if(where.length() > 0) where.append(", ");
            where.append(level);
        }
        return " level in (" + where + ") ";
    }

    /**
     * Null returns null. Each of the three handled genera is written as its quoted constant name
     * in a list for the gns column. For example, {FEMININ} gives " gns in ('FEMININ') ".
     */
    public static String genusFilter(Set<Genus> genera) {
        if(genera == null) return null;
        StringBuilder filter = new StringBuilder(" gns in (");
        boolean first = true;
        for(Genus genus : genera) {
            if(!first) filter.append(", ");
            switch(genus) {
                case MASKULIN:
                    filter.append("'MASKULIN'");
                    break;
                case FEMININ:
                    filter.append("'FEMININ'");
                    break;
                case NEUTRAL:
                    filter.append("'NEUTRAL'");
                    break;
            }
            first = false;
        }
        filter.append(") ");
        return filter.toString();
    }

    /**
     * Requires at least one attributes row of type 10 for the word whose attribute is among the
     * given cases. When optional is TRUE, only rows with a null opt count. For example, {DATIV}
     * yields "... and attribute in ('DATIV')) ".
     */
    public static String caseFilter(Set<Case> cases, Boolean optional) {
        if(cases == null) return null;
        StringBuilder filter = new StringBuilder(" exists ( select 1 from attributes where attributes.word_rowid = words.rowid and type = 10 ");
        if(optional != null && optional) filter.append(" and opt is null ");
        filter.append(" and attribute in (");
        boolean first = true;
        for(Case cas : cases) {
            if(!first) filter.append(", ");
            switch(cas) {
                case GENITIV:
                    filter.append("'GENITIV'");
                    break;
                case DATIV:
                    filter.append("'DATIV'");
                    break;
                case AKKUSATIV:
                    filter.append("'AKKUSATIV'");
                    break;
            }
            first = false;
        }
        filter.append(")) ");
        return filter.toString();
    }

    /**
     * Only null disables this filter. TRUE and FALSE both require an AKKUSATIV row of type 10,
     * with the same optional handling as caseFilter.
     */
    public static String accusativeFilter(Boolean accusative, Boolean optional) {
        if(accusative == null) return null;
        StringBuilder filter = new StringBuilder(" exists ( select 1 from attributes where attributes.word_rowid = words.rowid and type = 10 ");
        if(optional != null && optional) filter.append(" and opt is null ");
        filter.append(" and attribute = '" + Case.AKKUSATIV.name() + "') ");
        return filter.toString();
    }

    /**
     * Any non-null argument requires a type 20 attributes row with a non-null attribute. FALSE
     * does not invert the test.
     */
    public static String attributeFilter(Boolean attribute, Boolean optional) {
        if(attribute == null) return null;
        StringBuilder filter = new StringBuilder(" exists ( select 1 from attributes where attributes.word_rowid = words.rowid and type = 20 ");
        if(optional != null && optional) filter.append(" and opt is null ");
        filter.append(" and attribute is not null) ");
        return filter.toString();
    }

    /**
     * Compares the aux column with the enum constant name, for example " aux = 'X' " for a
     * constant named X.
     */
    public static String auxiliaryFilter(Auxiliary auxiliary) {
        if(auxiliary != null) return " aux = '" + auxiliary.name() + "' ";
        else return null;
    }

    /**
     * FALSE gives sep = 0, TRUE gives sep > 0, and null gives no restriction.
     */
    public static String separableFilter(Boolean separable) {
        if(separable != null && !separable) return " sep = 0 ";
        else if(separable != null) return " sep > 0 ";
        else return null;
    }

    /**
     * Same three-way mapping as separableFilter, applied to the irr column.
     */
    public static String irregularFilter(Boolean irregular) {
        if(irregular != null && !irregular) return " irr = 0 ";
        else if(irregular != null) return " irr > 0 ";
        else return null;
    }

    /**
     * Removing the single quote lets the query methods place the result straight inside a quoted
     * literal. Null returns null.
     */
    public static String stripSpecialChars(String text) {
        if(text == null) return null;
        return text.replace("'", "").replace("@", "").replace("$", "").replace("?", "").replace(":", "");
    }

    /**
     * Calling getDatabase here also triggers the lazy open, so the first availability check can
     * open the file.
     */
    public static boolean isDatabaseAvailable() {
        SQLiteDatabase db = getDatabase();
        return db != null && db.isOpen();
    }

    /**
     * Returns false when no temp download exists, when the rename fails (the temp file is then
     * kept), or when the check fails. A file that fails the check or cannot be opened is deleted.
     * Success replaces the downloaded database file and forces a reopen.
     */
    public static boolean installDownloadedDatabase() {
        File tempFile = new File(databaseDir + "v20_fts_download_temp.db");
        if (tempFile.exists()) {
            String tempDbPath = tempFile.getAbsolutePath();
            boolean valid;
            // integrity check of the downloaded file before it replaces the current one
            try (SQLiteDatabase tempDb =
                         SQLiteDatabase.openDatabase(tempDbPath, null, SQLiteDatabase.OPEN_READONLY);
                 Cursor cursor = tempDb.rawQuery("PRAGMA quick_check;", null)) {
                valid = cursor.moveToFirst() && "ok".equalsIgnoreCase(cursor.getString(0));
            } catch (Exception e) {
                Log.e("od0", e.getMessage(), e);
                CrashReporter.getInstance().recordException(e);
                valid = false;
            }
            if (!valid) {
                tempFile.delete();
                return false;
            }
            File targetFile = new File(databaseDir + "v20_fts_downloaded.db");
            // Uses the same class lock as the open in getDatabase and the reset in executeQuery,
            // so the file swap and the clearing of the fields do not interleave with them.
            synchronized (WordDatabase.class) {
                if (targetFile.exists()) {
                    targetFile.delete();
                }
                if (tempFile.renameTo(targetFile)) {
                    openError = null;
                    // Clearing both fields makes the next getDatabase call resolve the path again.
                    // That call picks the new file when AppSettings.useDownloadedDatabase allows
                    // it.
                    database = null;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Logging only. The two compile_options blocks catch their own exceptions. The version query
     * has no guard, so an error there reaches the caller.
     */
    public static void logDatabaseInfo(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("SELECT sqlite_version()", null);
        if (cursor.moveToFirst()) {
            String sqliteVersion = cursor.getString(0);
            Log.d("od0", "SQLite version: " + sqliteVersion);
        }
        cursor.close();
        try {
            cursor = db.rawQuery("PRAGMA compile_options;", null);
            if (cursor.moveToFirst()) {
                Log.d("od0", "Compile options:");
                do {
                    Log.d("od0", "  " + cursor.getString(0));
                } while (cursor.moveToNext());
            } else {
                Log.d("od0", "No compile options returned (disabled on this build).");
            }
            cursor.close();
        } catch (Exception e) {
            Log.d("od0", "PRAGMA compile_options not supported: " + e.getMessage());
        }
        try {
            cursor = db.rawQuery("PRAGMA compile_options;", null);
            boolean supported = false;
            if (cursor.moveToFirst()) {
                do {
                    String opt = cursor.getString(0);
                    // compile_options lists option names without the SQLITE_ prefix, which is why
                    // the bare name is compared.
                    if (opt.equalsIgnoreCase("ENABLE_LOAD_EXTENSION")) {
                        supported = true;
                        break;
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
            if (supported) {
                Log.d("od0", "Loadable extensions are supported by this build.");
            } else {
                Log.d("od0", "Loadable extensions NOT supported (requires ENABLE_LOAD_EXTENSION).");
            }

        } catch (Exception e) {
            Log.d("od0", "Unable to check extension support: " + e.getMessage());
        }
    }


    /**
     * Lazy open with a second check under the lock. Once openError is set, it returns null without
     * retrying. When no database file exists, it returns null without setting openError, so later
     * calls look for a file again.
     */
    public static SQLiteDatabase getDatabase() {
        if(database == null && openError == null) {
            String dbPath = getDatabasePath();
            if(dbPath != null) {
                synchronized(WordDatabase.class) {
                    // Checked again because another thread may have opened the database while this
                    // one waited for the lock.
                    if(database == null) {
                        try {
                            database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
                            logDatabaseInfo(database);
                            Log.i("od0", "Open database: " + dbPath);
                        } catch (Exception e) {
                            Log.e("od0", e.getMessage(), e);
                            CrashReporter.getInstance().recordException(e);
                            openError = e;
                        }
                    }
                }
            }
        }
        return database;
    }

    /**
     * Returns null when the bundled copy has not yet been written to databaseDir, for example
     * before copyBundledDatabase has run.
     */
    public static String getBundledDatabasePath() {
        String dbPath = databaseDir + "v20_fts.db";
        File dbFile = new File(dbPath);
        return dbFile.exists() ? dbPath : null;
    }

    // prefers the downloaded database, falls back to the bundled one
    public static String getDatabasePath() {
        String dbPath = null;
        if(AppSettings.useDownloadedDatabase()) {
            dbPath = databaseDir + "v20_fts_downloaded.db";
            File dbFile = new File(dbPath);
            if(!dbFile.exists()) dbPath = null;
        }
        if(dbPath != null) return dbPath;
        return getBundledDatabasePath();
    }

    /**
     * Overwrites any earlier copy, because append is false. mkdir creates only the last directory
     * level, so its parent must already exist. A missing asset makes open throw IOException.
     */
    public static void copyBundledDatabase(App app) throws IOException {
        Log.i("od0", "New database is being copied to device!");
        File dir = new File(databaseDir);
        if (!dir.exists()) {
            Log.i("od0", "Create database sub dir: " + databaseDir);
            dir.mkdir();
        }
        byte[] buffer = new byte[1024];
        InputStream myInput = app.getAssets().open("v20_fts.db");
        OutputStream myOutput = new FileOutputStream(databaseDir + "v20_fts.db", false);
        int length;
        // Copies in chunks of up to 1024 bytes until read reports the end of the stream.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.close();
        myOutput.flush();
        myInput.close();
        Log.i("od0", "New database has been copied to device!");
    }

    /**
     * SQL NULL gives null. Text that is not a constant name of classType makes Enum.valueOf throw
     * IllegalArgumentException.
     */
    public static Enum readEnum(Cursor cursor, int position, Class classType) {
        Enum en = null;
        if(!cursor.isNull(position)) en = Enum.valueOf(classType, cursor.getString(position));
        return en;
    }

    /**
     * Returns null for SQL NULL instead of 0, so a missing value stays distinct from zero.
     */
    public static Integer readInteger(Cursor cursor, int position) {
        Integer id = null;
        if(!cursor.isNull(position)) id = cursor.getInt(position);
        return id;
    }

    /**
     * Any positive integer reads as true, while zero and negative values read as false. SQL NULL
     * gives null.
     */
    public static Boolean readBoolean(Cursor cursor, int position) {
        Boolean b = null;
        if(!cursor.isNull(position)) {
            int i = cursor.getInt(position);
            b = i > 0;
        }
        return b;
    }

    /**
     * In debug mode it first logs the SQL and the EXPLAIN QUERY PLAN rows (columns 0, 1 and 3),
     * and errors in that step are only reported. On failure of the real query, it reports the
     * error, drops the shared handle, clears openError and rethrows.
     */
    public static Cursor executeQuery(String sql, String... arguments) {
        if(AppPreferences.isDebugMode()) {
            Log.v("od0", "SQL Statement to run: " + sql);
            try(Cursor cursor = getDatabase().rawQuery("EXPLAIN QUERY PLAN " + sql, arguments)) {
                StringBuilder sb = new StringBuilder();
                if(cursor.moveToFirst()) do {
                    sb.append(cursor.getInt(0)).append("\t").append(cursor.getInt(1)).append("\t")
                            .append(cursor.getString(3)).append("\n");
                }
                while(cursor.moveToNext());
                Log.v("od0", "SQL Statement execution plan: " + sb.toString());
            }
            catch(Exception e) {
                CrashReporter.getInstance().recordException(e);
            }
        }
        long start = System.currentTimeMillis();

        try {
            Cursor cursor = getDatabase().rawQuery(sql, arguments);
            if(AppPreferences.isDebugMode()) {
                // The rawQuery cursor does not run the statement until it is first moved, so this
                // call makes the timing cover the real work. In debug mode the caller gets a
                // cursor already on its first row, and calling moveToFirst again still works.
                cursor.moveToFirst();
                long duration = System.currentTimeMillis() - start;
                // Statements slower than 200 ms are logged as warnings, and faster ones at debug
                // level.
                if(duration > 200L) {
                    Log.w("od0", "SQL Statement execution time: " + duration + "ms (" + sql.replace("\n", " ") + " " + Arrays.toString(arguments) + ")");
                }
                else {
                    Log.d("od0", "SQL Statement execution time: " + duration + "ms (" + sql.replace("\n", " ") + " " + Arrays.toString(arguments) + ")");
                }
            }
            return cursor;
        } catch (Exception ex) {
            CrashReporter.getInstance().recordException(ex);
            // After any failed statement the handle is discarded without being closed, and
            // openError is cleared, so the next getDatabase call opens the file again.
            synchronized (WordDatabase.class) {
                database = null;
                openError = null;
            }
            throw ex;
        }
    }

    /**
     * Returns null when no database is available or the statement fails. exactText is compared in
     * two stripped forms: the raw text, and the text after WordStore.normalizeSearchText. Every
     * matching text of a word collapses into one result row.
     */
    public static Cursor queryExactTexts(Collection<URI> uris, String exactText, String exactLanguage, Collection<WordType> wordTypes, Collection<Integer> levels, String textLike, Boolean irregular, Boolean separable, Auxiliary auxiliary, Set<Genus> genus, Set<Case> cases, Boolean attribute, Boolean accusative, Boolean optional, int maxResults) {
        if(!isDatabaseAvailable()) return null;
        String languageWhere = " language = '" + sqlString(exactLanguage) + "' ";
        String exactTextWithSpecialChars = stripSpecialChars(exactText);
        String exactTextWithoutSpecialChars = stripSpecialChars(WordStore.normalizeSearchText(exactText, false));
        String exactTextWhere;
        // exactText must not be null, because its stripped value is dereferenced here. If the two
        // forms differ only in case, both text types are matched against the raw form. Otherwise
        // type 40 is matched against the raw form and type 41 against the normalized one.
        if(exactTextWithSpecialChars.equalsIgnoreCase(exactTextWithoutSpecialChars)) {
            exactTextWhere = "type in (40,41) and text = '" + exactTextWithSpecialChars + "' and " + languageWhere;
        }
        else {
            exactTextWhere =
                "(type in (40) and text = '" + exactTextWithSpecialChars + "' or type in (41) and text = '" + exactTextWithoutSpecialChars + "') and " + languageWhere;
        }
        String levelWhere = levelFilter(levels);
        String textLikeWhere = textLikeFilter(textLike);
        String irregularWhere = irregularFilter(irregular);
        String uriWhere = uriFilter(uris);
        String wordTypesWhere = wordTypesFilter(wordTypes);
        String separableWhere = separableFilter(separable);
        String auxiliaryFilter = auxiliaryFilter(auxiliary);
        String genusFilter = genusFilter(genus);
        String caseFilter = caseFilter(cases, optional);
        String attributeFilter = attributeFilter(attribute, optional);
        String accusativeFilter = accusativeFilter(accusative, optional);
        String whereClause = joinAndFilters(exactTextWhere, uriWhere, levelWhere, textLikeWhere,
                irregularWhere, wordTypesWhere, separableWhere, auxiliaryFilter, genusFilter,
                caseFilter, attributeFilter, accusativeFilter);
        String sql =
            "select words.rowid, words.id, case min(type) when 40 then 90 when 41 then 91 end query_type, " +
                "main, base1, base2, base3, base4, time, level, sorting, irr, irr_ambig, aux, aux_ambig, sep, rfl, unp, " +
                "gns, end, end2, plr_ambig, gnt_ambig, coord, deg, dgs from    (" +
                "       select            texts.word_rowid, type, case when unverified then '\ufffd' || text else text end text, position" +
                "        from            texts" +
                "            cross join words on words.rowid = texts.word_rowid" +
                "        " + (whereClause != null ? " where " + whereClause : "") +
                "        order by            type, text, level is not null, level, position, sorting" +
                "        limit " + maxResults * 2 +
                "    ) as text_sub_query" +
                "    join words on words.rowid = text_sub_query.word_rowid" +
                " group by    words.rowid, words.id, main, base1, base2, base3, base4, time, level, sorting," +
                "    irr, irr_ambig, aux, aux_ambig, sep, rfl, unp," +
                "    gns, end, end2, plr_ambig, gnt_ambig, coord, deg, dgs order by    min(type), min(lower(text)), level is not null, level, min(position), sorting" +
                " limit " + maxResults;
        try {
            return executeQuery(sql);
        } catch (Exception e) {
            Log.e("od0", e.getMessage(), e);
            ErrorReporter.report(sql, e);
            return null;
        }
    }

    public static Cursor queryPrefixTexts(Collection<URI> uris, String prefixText, String prefixLanguage, Collection<WordType> wordTypes, Collection<Integer> levels, String textLike, Boolean irregular, Boolean separable, Auxiliary auxiliary, Set<Genus> genus, Set<Case> cases, Boolean attribute, Boolean accusative, Boolean optional, int maxResults) {
        if(!isDatabaseAvailable()) return null;
        String languageWhere = " language = '" + sqlString(prefixLanguage) + "' ";
        String prefixTextWithSpecialChars = stripSpecialChars(prefixText);

        String prefixTextWithoutSpecialChars = stripSpecialChars(WordStore.normalizeSearchText(prefixText, false));
        String prefixTextWhere;
        // prefixText must not be null for the same reason as in queryExactTexts. The
        // same-or-different test decides whether the raw form alone is enough.
        if(prefixTextWithSpecialChars.equalsIgnoreCase(prefixTextWithoutSpecialChars)) {
            prefixTextWhere = "type in (40,41) and (text between '" + prefixTextWithSpecialChars + "' and '" + prefixTextWithSpecialChars +
                    "\ufffd\ufffd\ufffd') and " + languageWhere;
        }
        else {
            prefixTextWhere =
                "(type in (40) and text between '" + prefixTextWithSpecialChars + "' and '" + prefixTextWithSpecialChars +
                        "\ufffd\ufffd\ufffd' or type in (41) and text between '" + prefixTextWithoutSpecialChars +
                        "' and '" + prefixTextWithoutSpecialChars + "\ufffd\ufffd\ufffd" +
                        "') and " + languageWhere;
        }
        String levelWhere = levelFilter(levels);
        String textLikeWhere = textLikeFilter(textLike);
        String irregularWhere = irregularFilter(irregular);
        String uriWhere = uriFilter(uris);
        String wordTypesWhere = wordTypesFilter(wordTypes);
        String separableWhere = separableFilter(separable);
        String auxiliaryFilter = auxiliaryFilter(auxiliary);
        String genusFilter = genusFilter(genus);
        String caseFilter = caseFilter(cases, optional);
        String attributeFilter = attributeFilter(attribute, optional);
        String accusativeFilter = accusativeFilter(accusative, optional);
        String whereClause = joinAndFilters(prefixTextWhere, uriWhere, levelWhere, textLikeWhere,
                irregularWhere, wordTypesWhere, separableWhere, auxiliaryFilter, genusFilter,
                caseFilter, attributeFilter, accusativeFilter);
        // Uses the same subquery, grouping and limits as queryExactTexts. Only the text condition
        // and the query_type codes differ.
        String sql =
            "select words.rowid, words.id, case min(type) when 40 then 95 when 41 then 96 end query_type, " +
                    "main, base1, base2, base3, base4, time, level, sorting, irr, irr_ambig, aux, aux_ambig, sep, rfl, unp, " +
                    "gns, end, end2, plr_ambig, gnt_ambig, coord, deg, dgs from    (" +
                    "       select            texts.word_rowid, type, case when unverified then '\ufffd' || text else text end text, position" +
                    "        from            texts" +
                    "            cross join words on words.rowid = texts.word_rowid" +
                    "        " + (whereClause != null ? " where " + whereClause : "") +
                    "        order by            type, text, level is not null, level, position, sorting" +
                    "        limit " + maxResults * 2 +
                    "    ) as text_sub_query" +
                    "    join words on words.rowid = text_sub_query.word_rowid" +
                    " group by    words.rowid, words.id, main, base1, base2, base3, base4, time, level, sorting," +
                    "    irr, irr_ambig, aux, aux_ambig, sep, rfl, unp," +
                    "    gns, end, end2, plr_ambig, gnt_ambig, coord, deg, dgs order by    min(type), min(lower(text)), level is not null, level, min(position), sorting" +
                    " limit " + maxResults;
        try {
            return executeQuery(sql);
        } catch (Exception e) {
            Log.e("od0", e.getMessage(), e);
            ErrorReporter.report(sql, e);
            return null;
        }
    }

    /**
     * Filters words by attributes alone, with no text condition, and orders them by sorting and
     * then level. The null search_type column keeps the same column positions as the text queries.
     */
    public static Cursor queryWords(Collection<URI> uris, Collection<WordType> wordTypes, Collection<Integer> levels, String textLike, Boolean irregular, Boolean separable, Auxiliary auxiliary, Set<Genus> genus, Set<Case> cases, Boolean attribute, Boolean accusative, Boolean optional, int maxResults) {
        if(!isDatabaseAvailable()) return null;
        String levelWhere = levelFilter(levels);
        String textLikeWhere = textLikeFilter(textLike);
        String irregularWhere = irregularFilter(irregular);
        String uriWhere = uriFilter(uris);
        String wordTypeWhere = wordTypesFilter(wordTypes);
        String separablePrefixWhere = separableFilter(separable);
        String auxiliaryFilter = auxiliaryFilter(auxiliary);
        String genusFilter = genusFilter(genus);
        String caseFilter = caseFilter(cases, optional);
        String attributeFilter = attributeFilter(attribute, optional);
        String accusativeFilter = accusativeFilter(accusative, optional);
        String whereClause = joinAndFilters(levelWhere, textLikeWhere, irregularWhere, uriWhere,
                wordTypeWhere, separablePrefixWhere, auxiliaryFilter, genusFilter, caseFilter, attributeFilter,
                accusativeFilter);
        String sql =
            "select     words.rowid, words.id,     null search_type,     main, base1, base2, base3, base4, time, level, sorting,     irr, irr_ambig, aux, aux_ambig, sep, rfl, unp,     gns, end, end2, plr_ambig, gnt_ambig, coord, deg, dgs from     words " +
                    (whereClause != null ? "where " + whereClause : "") +
                    " order by     sorting, level limit " + maxResults;
        try {
            return executeQuery(sql);
        } catch (Exception e) {
            Log.e("od0", e.getMessage(), e);
            ErrorReporter.report(sql, e);
            return null;
        }
    }

    /**
     * Uses a bound parameter, so the URI text needs no quoting. Returns 0 when no row matches, and
     * also on any error, including a null uri, because the resource initializer is inside the try.
     */
    public static int getWordRowId(URI uri) {
        try(Cursor cursor = executeQuery("select rowid as word_rowid from words where id = ?", uri.toString())) {
            if(cursor.moveToFirst()) return cursor.getInt(0);
            return 0;
        } catch (Exception e) {
            Log.e("od0", e.getMessage(), e);
            return 0;
        }
    }

    /**
     * Expects the columns language, text and unverified, in the order querySentenceTranslations
     * selects them. A row is unverified only when its third column is exactly 1. The cursor is
     * always closed, and a null cursor is ignored.
     */
    public static void readTranslations(Cursor c, Sentence sentence) {
        if(c != null) {
            if(c.moveToFirst()) do {
                String language = c.getString(0);
                String text = c.getString(1);
                boolean unverified = false;
                if(!c.isNull(2) && c.getInt(2) == 1) unverified = true;
                sentence.addTranslation(language, text, unverified);
            } while(c.moveToNext());
            c.close();
        }
    }

    /**
     * Returns null when no database is available or the statement fails. A null id produces
     * "sentence_rowid = null", which SQL treats as matching no row.
     */
    public static Cursor querySentenceTranslations(Integer sentenceRowId) {
        if(!isDatabaseAvailable()) return null;
        String sql = "" +
            "select\n" +
            "    language, text, unverified\n" +
            "from\n" +
            "    sentence_translations\n" +
            "where\n" +
            "    sentence_rowid = " + sentenceRowId;
        try {
            return executeQuery(sql);
        } catch (Exception e) {
            Log.e("od0", e.getMessage(), e);
            ErrorReporter.report(sql, e);
            return null;
        }
    }
}
