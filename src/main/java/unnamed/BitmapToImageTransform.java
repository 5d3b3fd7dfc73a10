/*
 * Wraps a decoded Bitmap in ImageData together with the source URI, ratio, width and height fixed
 * at construction; the URI is kept as a string and parsed on each apply.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

public final class BitmapToImageTransform implements Transformation {
  public final String uri;

  public final double ratio;

  public final int width;

  public final int height;

  public BitmapToImageTransform(String paramString, double paramDouble, int paramInt1, int paramInt2) {
    this.uri = paramString;
    this.ratio = paramDouble;
    this.width = paramInt1;
    this.height = paramInt2;
  }

  @Override
  public final Object apply(Object paramObject) {
    Bitmap bitmap = (Bitmap)paramObject;
    // Using system resources avoids needing a Context, so the drawable takes its density from the
    // system display metrics.
    BitmapDrawable bitmapDrawable = new BitmapDrawable(Resources.getSystem(), bitmap);
    Uri uri = Uri.parse(this.uri);
    return new ImageData(bitmapDrawable, uri, this.ratio, this.width, this.height, null);
  }
}
