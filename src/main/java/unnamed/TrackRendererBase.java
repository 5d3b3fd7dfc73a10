/*
 * Renderer for one track type, passed to BaseRenderer. Subclasses supply three format queries:
 * supported formats, a yes-or-no check and an int support value.
 */
package unnamed;

public abstract class TrackRendererBase extends BaseRenderer {
    public abstract SupportedFormat[] getSupportedFormats(FormatDescriptor format);
    public abstract boolean supportsFormat(FormatDescriptor format);
    public abstract int getFormatSupport(FormatDescriptor format);

    public TrackRendererBase(int trackType) {
        super(trackType);
    }
}
