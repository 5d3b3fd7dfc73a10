package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * A small word database in the bundled database's schema (shared/analysis/dictionary.md §2),
 * installed as the app's open database: Haus, Hausaufgabe, Haustür (nouns, "house"...), Bär,
 * Bärenhunger, gehen (irregular verb with sein) and Wort01..Wort40 (adverbs), so a list has more
 * than one page.
 */
public final class SampleWordsDatabase {

    public static SQLiteDatabase install(Context context) {
        File file = new File(context.getFilesDir(), "sample_words.db");
        file.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("create table words (id text unique, main text, base1 text, base2 text, base3 text, base4 text, time integer, level integer, sorting text, irr integer, irr_ambig integer, aux text, aux_ambig integer, sep integer, rfl integer, unp integer, gns text, \"end\" text, end2 text, plr_ambig integer, gnt_ambig integer, coord integer, deg integer, dgs integer)");
        db.execSQL("create table texts (word_rowid integer, type integer, language text default '', text text collate nocase, position integer, unverified integer, cluster text, numbers text)");
        db.execSQL("create table attributes (word_rowid integer, type integer, attribute text, opt integer, position integer)");
        db.execSQL("create table forms (word_rowid integer, position integer, form1 text, form2 text, form3 text, form4 text, form5 text, form6 text)");
        db.execSQL("create table sentences (id text, niveau integer, str text, pat text, chunks text)");
        db.execSQL("create table examples (word_rowid integer, sentence_rowid integer, indexes text, position integer, cluster text, numbers text)");
        db.execSQL("create table sentence_translations (sentence_rowid integer, language text, text text, unverified integer)");

        word(db, "substantiv:Haus", "Haus", 11, null, null, "NEUTRAL", "house", "maison");
        word(db, "substantiv:Hausaufgabe", "Hausaufgabe", 12, null, null, "FEMININ", "homework", "devoir");
        word(db, "substantiv:Haust\u00fcr", "Haust\u00fcr", 21, null, null, "FEMININ", "front door", "porte d'entr\u00e9e");
        word(db, "substantiv:Ba3r", "B\u00e4r", 11, null, null, "MASKULIN", "bear", "ours");
        word(db, "substantiv:Ba3renhunger", "B\u00e4renhunger", 31, null, null, "MASKULIN", "ravenous hunger", "faim de loup");
        word(db, "verb:gehen", "gehen", 11, 1, "SEIN", null, "go", "aller");
        for (int i = 1; i <= 40; i++) {
            String main = String.format("Wort%02d", i);
            word(db, "adverb:" + main, main, 22, null, null, null, "word " + i, "mot " + i);
        }

        WordDatabase.database = db;
        WordDatabase.openError = null;
        return db;
    }

    static void word(SQLiteDatabase db, String id, String main, int level, Integer irregular, String auxiliary, String genus, String en, String fr) {
        db.execSQL("insert into words (id, main, level, sorting, irr, aux, gns) values (?, ?, ?, ?, ?, ?, ?)",
                new Object[] {id, main, level, main.toLowerCase(), irregular, auxiliary, genus});
        long rowId = db.compileStatement("select rowid from words where id = '" + id + "'").simpleQueryForLong();
        text(db, rowId, 10, "", main);
        text(db, rowId, 11, "", WordStore.normalizeSearchText(main, true));
        text(db, rowId, 40, "en", en);
        text(db, rowId, 41, "en", WordStore.normalizeSearchText(en, false));
        text(db, rowId, 40, "fr", fr);
        text(db, rowId, 41, "fr", WordStore.normalizeSearchText(fr, false));
    }

    static void text(SQLiteDatabase db, long rowId, int type, String language, String text) {
        db.execSQL("insert into texts (word_rowid, type, language, text, position, unverified) values (?, ?, ?, ?, 0, 0)",
                new Object[] {rowId, type, language, text});
    }
}
