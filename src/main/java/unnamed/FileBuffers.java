/*
 * Moves whole files and streams into ByteBuffers and back. mapFile maps a file read-only, and
 * readToBuffer copies a stream into a direct buffer through one shared 16 KiB scratch array.
 * writeToFile writes a buffer from position zero to a file and forces it to storage.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

public abstract class FileBuffers {
    /**
     * Holds at most one idle scratch array; getAndSet(null) hands it to one caller at a time, and
     * it is put back only when a read reaches end of stream.
     */
    public static final AtomicReference spareBuffer = new AtomicReference();

    public static MappedByteBuffer mapFile(File file) throws IOException {
        FileChannel open = null;
        RandomAccessFile f = null;
        try {
            long size = file.length();
            // FileChannel.map cannot map more than Integer.MAX_VALUE bytes, so larger files fail
            // here with an IOException instead.
            if (size > 2147483647L) {
                throw new IOException("File too large to map into memory");
            } else if (size == 0) {
                throw new IOException("File unsuitable for memory mapping");
            } else {
                f = new RandomAccessFile(file, "r");
                open = f.getChannel();
                // load() pulls the pages into memory; the mapping stays valid after the channel
                // and file are closed.
                MappedByteBuffer result = open.map(FileChannel.MapMode.READ_ONLY, 0, size).load();
                try {
                    open.close();
                } catch (IOException e) {
                }
                try {
                    f.close();
                } catch (IOException e) {
                }
                return result;
            }
        } finally {
            // Closes the channel and file on paths that threw; closing them again after the
            // explicit closes above has no effect.
            if (open != null) {
                try {
                    open.close();
                } catch (IOException e) {
                }
            }
            if (f != null) {
                try {
                    f.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static ByteBuffer readToBuffer(InputStream inputStream) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream(16384);
        byte[] buffer = (byte[]) spareBuffer.getAndSet(null);
        if (buffer == null) {
            buffer = new byte[16384];
        }
        while (true) {
            int read = inputStream.read(buffer);
            int bytesRead = read;
            if (read >= 0) {
                output.write(buffer, 0, bytesRead);
            } else {
                spareBuffer.set(buffer);
                byte[] dataBytes = output.toByteArray();
                // The direct buffer is sized exactly to the bytes read. put leaves the position at
                // the end, so rewind is needed: for example, 40000 bytes give position 0 and limit
                // 40000.
                return rewind((ByteBuffer) ((ByteBuffer) ByteBuffer.allocateDirect(dataBytes.length)).put(dataBytes));
            }
        }
    }

    // Goes through Buffer so the call also links on runtimes where position(int) returns Buffer.
    public static ByteBuffer rewind(ByteBuffer buffer) {
        return (ByteBuffer) ((Buffer) buffer).position(0);
    }

    public static void writeToFile(ByteBuffer buffer, File file) throws IOException {
        FileChannel open = null;
        RandomAccessFile f = null;
        rewind(buffer);
        try {
            // "rw" creates a missing file but does not truncate an existing one, so older bytes
            // past the written length remain.
            f = new RandomAccessFile(file, "rw");
            open = f.getChannel();
            open.write(buffer);
            open.force(false);
            open.close();
            f.close();
        } finally {
            if (open != null) {
                try {
                    open.close();
                } catch (IOException e) {
                }
            }
            if (f != null) {
                try {
                    f.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
