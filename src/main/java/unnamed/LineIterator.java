/*
 * Yields a string's lines lazily, counting \n, \r and \r\n as one break each and leaving the
 * breaks out of the returned lines. hasNext scans ahead through setupNext, which records where the
 * current line ends; next slices that line and moves position past the break. The state field
 * keeps this order: 0 needs a scan, 1 has a line ready, 2 is finished.
 */
package unnamed;

import java.util.Iterator;

public final class LineIterator implements Iterator<String>, IteratorMarker {

    public final String text;
    public int state;
    public int position;
    // length of the line break after the current line, -1 after the last line
    public int nextLineStart;
    public int lineEnd;

    public LineIterator(final String text) {
        this.text = text;
    }

    @Override
    public final boolean hasNext() {
        // Only state 0 scans, so repeated hasNext calls without next never skip a line.
        switch (this.state) {
            case 0:
                return this.setupNext();
            case 1:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final String next() {
        if (!hasNext()) {
            Diagnostics.reportNoSuchElement();
            return null;
        }
        // Back to 0 so the following hasNext scans from the new position.
        this.state = 0;
        final int endIndex = this.lineEnd;
        final int beginIndex = this.position;
        this.position = endIndex + this.nextLineStart;
        return this.text.subSequence(beginIndex, endIndex).toString();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    private boolean setupNext() {
        if (this.nextLineStart < 0) {
            this.state = 2;
            return false;
        }

        final String string = this.text;
        final int currentIndex = this.position;
        int nextState = 1;

        int endIndex = string.length();
        int position = currentIndex;
        final int lastIndex = string.length();

        int nextLineStart = -1;

        // With no break the line runs to the end, and a break length of -1 ends iteration on the
        // next scan. So "a\n" yields "a" and then an empty line, and empty text yields one empty
        // line.
        while (position < lastIndex) {

            final char c = string.charAt(position);
            if (!(c == '\n' || c == '\r')) {
                position++;
                continue;
            }

            if (c != '\r') {
                nextLineStart = nextState;
            } else if ((position + nextState < string.length()) && (string.charAt(position + nextState) == '\n')) {
                nextLineStart = 2;
            } else {
                nextLineStart = nextState;
            }

            endIndex = position;
            break;
        }

        this.state = 1;
        this.nextLineStart = nextLineStart;
        this.lineEnd = endIndex;
        return true;
    }

}
