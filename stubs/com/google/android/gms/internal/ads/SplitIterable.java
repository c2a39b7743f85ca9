// Stands for the ads SDK's copy of Guava's split result: the parts of a text, read lazily through
// the splitter's strategy.
package com.google.android.gms.internal.ads;

import java.util.Iterator;

public final class SplitIterable implements Iterable<String> {
    public final Splitter splitter;
    public final CharSequence text;

    public SplitIterable(Splitter splitter, CharSequence text) {
        this.splitter = splitter;
        this.text = text;
    }

    @Override
    public final Iterator<String> iterator() {
        return splitter.strategy.iterator(text);
    }
}
