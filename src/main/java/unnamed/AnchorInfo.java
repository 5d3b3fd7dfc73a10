/*
 * Mutable record whose fields mean different things depending on the constructor. Layout type 0
 * tracks an anchor position, a coordinate and two flags; assignCoordinate and assignFromView
 * expect data to hold an OrientationMeasurer. Type 1 keeps a growable byte buffer in data and uses
 * coordinate as the write offset, with layoutFromEnd gating writes in appendBytes, assignPosition,
 * offset and rollbackAnchor. Type 2 just holds a BorderStroke, and toString formats its fields
 * only for type 0.
 */
package unnamed;

import android.view.View;

import java.util.Arrays;

public final class AnchorInfo {
    public final int layoutType;
    public Object data;
    public int position;
    public int coordinate;
    public boolean layoutFromEnd;
    public boolean valid;

    public AnchorInfo() {
        this.layoutType = 0;
        this.position = -1;
        this.coordinate = Integer.MIN_VALUE;
        this.layoutFromEnd = false;
        this.valid = false;
    }

    /**
     * The buffer starts at 131 bytes with byte 2 set to 1. Coordinate keeps the int default of 0
     * and layoutFromEnd stays false, so appendBytes writes nothing until assignPosition opens it.
     */
    public AnchorInfo(int appendKey) {
        this.layoutType = 1;
        this.position = appendKey;
        byte[] bytes = new byte[131];
        this.data = bytes;
        bytes[2] = 1;
    }

    public AnchorInfo(BorderStroke borderStroke) {
        this.layoutType = 2;
        this.data = borderStroke;
    }

    /**
     * Copies bArr[i, i2) to offset coordinate and advances coordinate, but only while
     * layoutFromEnd is set. When the buffer is too small, it grows to twice the required size:
     * coordinate 3 plus 200 bytes requires 203, so the 131-byte buffer becomes 406.
     */
    public final void appendBytes(byte[] bArr, int i, int i2) {
        if (this.layoutFromEnd) {
            int length = i2 - i;
            byte[] bytes = (byte[]) this.data;
            if (bytes.length < this.coordinate + length) {
                int required = this.coordinate + length;
                this.data = Arrays.copyOf(bytes, required + required);
            }
            System.arraycopy(bArr, i, (byte[]) this.data, this.coordinate, length);
            this.coordinate += length;
        }
    }

    public final void assignCoordinate() {
        OrientationMeasurer layoutManager = (OrientationMeasurer) this.data;
        this.coordinate = this.layoutFromEnd ? layoutManager.getEndAfterPadding() : layoutManager.getStartAfterPadding();
    }

    /**
     * With a nonnegative space change, the coordinate is the view's decorated start, or its
     * decorated end plus that change when laying out from the end. With a negative change, the
     * start may shift back toward the padding so the view fits. Example: start padding 0,
     * decorated start 50, measurement 100, end padding 120, change -10, decorated end 150 gives
     * -20, then -30, then -10, so the coordinate moves from 50 to 40.
     */
    public final void assignFromView(View view, int position) {
        int offset = ((OrientationMeasurer) this.data).getTotalSpaceChange();
        if (offset >= 0) {
            if (this.layoutFromEnd) {
                int decoratedEnd = ((OrientationMeasurer) this.data).getDecoratedEnd(view);
                this.coordinate = ((OrientationMeasurer) this.data).getTotalSpaceChange() + decoratedEnd;
            } else {
                this.coordinate = ((OrientationMeasurer) this.data).getDecoratedStart(view);
            }
            this.position = position;
            return;
        } else {
            this.position = position;
            if (!this.layoutFromEnd) {
                int decoratedStart = ((OrientationMeasurer) this.data).getDecoratedStart(view);
                int startAfterPadding = decoratedStart - ((OrientationMeasurer) this.data).getStartAfterPadding();
                this.coordinate = decoratedStart;
                if (startAfterPadding > 0) {
                    int decoratedMeasurement = decoratedStart + ((OrientationMeasurer) this.data).getDecoratedMeasurement(view);
                    int endAfterPadding = ((OrientationMeasurer) this.data).getEndAfterPadding() - offset;
                    int endAfterPadding2 = endAfterPadding - ((OrientationMeasurer) this.data).getDecoratedEnd(view);
                    int endAfterPadding3 = ((OrientationMeasurer) this.data).getEndAfterPadding() - decoratedMeasurement;
                    int min = Math.min(endAfterPadding2, 0);
                    int endAfterPadding4 = endAfterPadding3 - min;
                    if (endAfterPadding4 < 0) {
                        // The shift is capped at the gap to the start padding, so the coordinate
                        // never moves before the padded start.
                        this.coordinate -= Math.min(startAfterPadding, -endAfterPadding4);
                    }
                }
            } else {
                int offset2 = ((OrientationMeasurer) this.data).getEndAfterPadding() - offset;
                int decoratedEnd = offset2 - ((OrientationMeasurer) this.data).getDecoratedEnd(view);
                int startAfterPadding2 = ((OrientationMeasurer) this.data).getEndAfterPadding() - decoratedEnd;
                this.coordinate = startAfterPadding2;
                if (decoratedEnd > 0) {
                    int decoratedMeasurement2 = startAfterPadding2 - ((OrientationMeasurer) this.data).getDecoratedMeasurement(view);
                    int startAfterPadding3 = ((OrientationMeasurer) this.data).getStartAfterPadding();
                    int decoratedStart2 = ((OrientationMeasurer) this.data).getDecoratedStart(view);
                    int min2 = Math.min(decoratedStart2 - startAfterPadding3, 0);
                    int i = decoratedMeasurement2 - (startAfterPadding3 + min2);
                    if (i < 0) {
                        // The mirror case: the coordinate moves forward by at most the gap to the
                        // end padding.
                        this.coordinate += Math.min(decoratedEnd, -i);
                    }
                }
            }
        }
    }

    /**
     * Must be called while layoutFromEnd is false. It sets the flag only when position matches the
     * stored one, and then places the write offset at 3, just after the first three buffer bytes.
     */
    public final void assignPosition(int position) {
        boolean bl = false;
        StateChecks.checkState(!this.layoutFromEnd);
        if (position == this.position) {
            bl = true;
        }
        this.layoutFromEnd = bl;
        if (bl) {
            this.coordinate = 3;
            this.valid = false;
        }
    }

    public final void offset(int i) {
        boolean bl = false;
        // The flag ends up true when i is 1, or when it was already true and i is 0 or 1; any
        // other i clears it. For example, flag true with i 2 gives 3, which clears it.
        if (1 == ((this.layoutFromEnd ? 1 : 0) | i)) {
            bl = true;
        }
        this.layoutFromEnd = bl;
        this.position += i;
    }

    /**
     * Only when the flag is set: moves the coordinate back by coord, clears the flag, marks the
     * anchor valid and returns true; otherwise nothing changes and it returns false.
     */
    public final boolean rollbackAnchor(int coord) {
        if (!this.layoutFromEnd) {
            return false;
        }
        this.coordinate -= coord;
        this.layoutFromEnd = false;
        this.valid = true;
        return true;
    }

    public final void reset() {
        this.position = -1;
        this.coordinate = Integer.MIN_VALUE;
        this.layoutFromEnd = false;
        this.valid = false;
    }

    /**
     * Unlike reset, position and coordinate are kept here.
     */
    public final void resetFlags() {
        this.layoutFromEnd = false;
        this.valid = false;
    }

    @Override
    public final String toString() {
        switch (this.layoutType) {
            case 0:
                int n = this.position;
                int n2 = this.coordinate;
                boolean mLayoutFromEnd = this.layoutFromEnd;
                boolean mValid = this.valid;
                StringBuilder sb = new StringBuilder(184);
                sb.append("AnchorInfo{mPosition=");
                sb.append(n);
                sb.append(", mCoordinate=");
                sb.append(n2);
                sb.append(", mLayoutFromEnd=");
                sb.append(mLayoutFromEnd);
                sb.append(", mValid=");
                sb.append(mValid);
                sb.append('}');
                return sb.toString();
        }
        return super.toString();
    }
}
