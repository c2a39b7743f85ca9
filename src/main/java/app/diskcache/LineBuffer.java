/*
 * Collects the bytes of one line and decodes them with the owning journal's charset.
 */
package app.diskcache;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class LineBuffer extends ByteArrayOutputStream {
    public final Journal owner;

    public LineBuffer(Journal journal, int size) {
        super(size);
        this.owner = journal;
    }

    @Override // java.io.ByteArrayOutputStream
    public final String toString() {
        int i = this.count;
        // Drops one trailing carriage-return byte (13) before decoding; any earlier ones stay in
        // the text.
        if (i > 0 && this.buf[i - 1] == 13) {
            i--;
        }
        try {
            return new String(this.buf, 0, i, this.owner.charset.name());
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
