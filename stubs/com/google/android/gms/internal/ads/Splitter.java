// Stands for the ads SDK's copy of Guava's Splitter: it splits a text with its strategy.
package com.google.android.gms.internal.ads;

public final class Splitter {
    public final FixedLengthStrategy strategy;

    public Splitter(FixedLengthStrategy strategy) {
        this.strategy = strategy;
    }
}
