/*
 * Callback that ignores every loaded bitmap; its constructor only forwards the int to
 * BitmapCallback.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Callback stub class
 */
public final class EmptyBitmapCallback extends BitmapCallback
{
    @Override
    public final void onBitmapLoaded( Bitmap b )
    {
    }

    public EmptyBitmapCallback( final int param4 )
    {
        super( param4 );
    }
}
