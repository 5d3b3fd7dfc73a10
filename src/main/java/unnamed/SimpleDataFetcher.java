/*
 * Hands a held object to a Glide fetch callback. In mode 0 the object must be a File and is
 * delivered as the ByteBuffer from FileBuffers.mapFile; in any other mode it is delivered as is.
 * getDataClass follows the same split, ByteBuffer for mode 0 and the object's runtime class
 * otherwise, and every mode reports LOCAL as its data source. cancel and cleanup do no work.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class SimpleDataFetcher implements ResourceFetcher {
    public final Object data;
    public final int mode;

    public SimpleDataFetcher(int n, Object object) {
        this.mode = n;
        this.data = object;
    }

    private final void clearCache() {
    }

    private final void recycle() {
    }

    private final void pause() {
    }

    private final void resume() {
    }

    @Override
    public Class getDataClass() {
        switch (this.mode) {
            default: {
                return this.data.getClass();
            }
            case 0:
        }
        return ByteBuffer.class;
    }

    @Override
    public void cancel() {
        int n = this.mode;
    }

    @Override
    public void cleanup() {
        int n = this.mode;
    }

    @Override
    public DataSource getDataSource() {
        switch (this.mode) {
            default: {
                return DataSource.LOCAL;
            }
            case 0:
        }
        return DataSource.LOCAL;
    }

    @Override
    public void loadData(Priority priority, FetchCallback file) {
        switch (this.mode) {
            default: {
                file.onDataReady(this.data);
                return;
            }
            case 0:
        }
        try {
            file.onDataReady(FileBuffers.mapFile((File) this.data));
            return;
        }
        catch (IOException iOException) {
            // Level 3 is Log.DEBUG, so the failure is logged only when that tag allows debug
            // output; onLoadFailed is called either way.
            if (Log.isLoggable("ByteBufferFileLoader", 3)) {
                Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", iOException);
            }
            file.onLoadFailed(iOException);
            return;
        }
    }
}
