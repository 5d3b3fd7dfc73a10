/*
 * Holds two DownsampleStrategyVariant instances and a ConfigOption that defaults to
 * SECONDARY_ROUNDING, keyed by the Downsampler strategy name; subclasses supply the rounding and
 * the scale factor for four int inputs.
 */
package unnamed;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy$SampleSizeRounding;

public abstract class DownsampleStrategies
{
    public static final ConfigOption DOWNSAMPLE_OPTION;
    public static final DownsampleStrategyVariant PRIMARY_ROUNDING;
    public static final DownsampleStrategyVariant SECONDARY_ROUNDING;
    public static final boolean ENABLED;

    static {
        // Variant 0 is built first and becomes the option's default, while variant 1 becomes
        // PRIMARY_ROUNDING.
        final DownsampleStrategyVariant secondary = new DownsampleStrategyVariant(0);
        PRIMARY_ROUNDING = new DownsampleStrategyVariant(1);
        SECONDARY_ROUNDING = secondary;
        DOWNSAMPLE_OPTION = ConfigOption.of(SECONDARY_ROUNDING, "com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy");
        ENABLED = true;
    }

    public abstract DownsampleStrategy$SampleSizeRounding getSampleSizeRounding(final int p0, final int p1, final int p2, final int p3);

    public abstract float getScaleFactor(final int p0, final int p1, final int p2, final int p3);
}
