// Stands for the ads SDK's fixed-length split strategy (Guava-style Splitter.fixedLength(4000)):
// a text is cut into consecutive parts of at most 4000 characters.
package com.google.android.gms.internal.ads;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FixedLengthStrategy {
    public static final int LENGTH = 4000;

    public final Iterator<String> iterator(final CharSequence text) {
        return new Iterator<String>() {
            private int start;

            @Override
            public boolean hasNext() {
                return start < text.length();
            }

            @Override
            public String next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                int end = Math.min(start + LENGTH, text.length());
                String part = text.subSequence(start, end).toString();
                start = end;
                return part;
            }
        };
    }
}
