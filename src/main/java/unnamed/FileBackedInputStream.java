/*
 * Wraps a FileInputStream through InputStreamWrapper and exposes, via getFile, the File given with
 * it at construction.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;

public final class FileBackedInputStream extends InputStreamWrapper implements FileSource {
    public final File file;

    public FileBackedInputStream(FileInputStream fileInputStream, File file) {
        super(fileInputStream);
        this.file = file;
    }

    @Override
    public final File getFile() {
        return this.file;
    }
}
