/*
 * Applies a bitmap ResourceTransformation to a drawable resource. It converts the drawable into a
 * bitmap-backed resource through Glide's bitmap pool, runs the wrapped transformation, and wraps a
 * changed result back up. Cache key, equality and hash all delegate to the wrapped transformation.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

public final class DrawableBitmapTransformation implements ResourceTransformation {
    public final ResourceTransformation transformation;

    public DrawableBitmapTransformation(ResourceTransformation transformation) {
        this.transformation = transformation;
    }

    @Override
    public final ResourceHandle transform(Context context, ResourceHandle resource, int width, int height) {
        BitmapPoolHandle pool = com.bumptech.glide.Glide.a(context).r;
        Drawable drawable = (Drawable) resource.get();
        BitmapBackedResource bitmapResource = DrawableConverter.toBitmapResource(pool, drawable, width, height);

        if (bitmapResource != null) {
            ResourceHandle transformed = this.transformation.transform(context, bitmapResource, width, height);
            // When the wrapped transformation hands back the same resource, nothing changed. The
            // intermediate bitmap resource is recycled and the original drawable resource is
            // returned.
            if (!transformed.equals(bitmapResource)) {
                return new BitmapBackedResource(context.getResources(), transformed);
            }

            transformed.recycle();
            return resource;
        }

        // A drawable that cannot be converted is passed to Checks.fail with the message pieces;
        // null is returned only if that call returns.
        Checks.fail(drawable, " to a Bitmap", "Unable to convert ");
        return null;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.transformation.updateDiskCacheKey(messageDigest);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof DrawableBitmapTransformation) {
            DrawableBitmapTransformation other = (DrawableBitmapTransformation) obj;
            return this.transformation.equals(other.transformation);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.transformation.hashCode();
    }
}
