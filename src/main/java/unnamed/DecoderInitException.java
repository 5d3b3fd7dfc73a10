/*
 * Checked exception for a decoder that failed to start, carrying diagnostic info, optional decoder
 * info and a fallback message.
 */
package unnamed;

public final class DecoderInitException extends Exception {
    public final String diagnosticInfo;
    public final DecoderInfo decoderInfo;
    public final String fallbackMessage;

    public DecoderInitException(TrackFormat format, DecoderFailure cause, int i) {
        // The fallback message is built from a fixed prefix and the absolute error code. The
        // builder's capacity is that code's digit count plus 60, so -12 gives 62. diagnosticInfo
        // is the format's mimeType, and decoderInfo is left null.
        this("Decoder init failed: [" + i + "], " + format.toString(), cause, format.mimeType, null, StringUtils.appendAndBuild(new StringBuilder(String.valueOf(Math.abs(i)).length() + 60), "androidx.media3.exoplayer.mediacodec.MediaCodecRenderer_neg_", Math.abs(i)));
    }

    public DecoderInitException(String message, Throwable cause, String diagnosticInfo, DecoderInfo decoderInfo, String fallbackMessage) {
        super(message, cause);
        this.diagnosticInfo = diagnosticInfo;
        this.decoderInfo = decoderInfo;
        this.fallbackMessage = fallbackMessage;
    }
}
