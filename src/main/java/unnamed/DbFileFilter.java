/*
 * A filter that accepts only regular files whose names lack the v20_fts prefix; directories are
 * always rejected.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * Picks the database files of older app versions in the database folder (App deletes them at
 * start): every file whose name does not start with "v20_fts", the prefix of the current bundled
 * (v20_fts.db), downloaded (v20_fts_downloaded.db) and temporary download files.
 */
public final class DbFileFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        // The prefix test is case-sensitive, so a name such as V20_fts.db is accepted.
        return file.isFile() && !file.getName().startsWith("v20_fts");
    }
}
