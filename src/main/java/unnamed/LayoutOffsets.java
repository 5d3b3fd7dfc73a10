/*
 * Holds horizontal offsets and maps start and end values onto left and right according to the rtl
 * flag.
 */
package unnamed;

public final class LayoutOffsets {
    public int adLoader;
    public int extraOffset;
    public int left;
    public int bytes;
    public boolean relative;
    public int inputStream;
    public boolean rtl;
    public int right;

    /**
     * Integer.MIN_VALUE leaves a side unchanged. With rtl set, (10, 20) gives left 20 and right
     * 10; otherwise it gives left 10 and right 20.
     */
    public final void sharedPreferences(int i, int i2) {
        this.inputStream = i;
        this.bytes = i2;
        this.relative = true;
        if (this.rtl) {
            if (i2 != Integer.MIN_VALUE) {
                this.left = i2;
            }
            if (i != Integer.MIN_VALUE) {
                this.right = i;
                return;
            }
            return;
        }
        if (i != Integer.MIN_VALUE) {
            this.left = i;
        }
        if (i2 != Integer.MIN_VALUE) {
            this.right = i2;
        }
    }
}
