// Stands for a merged library listener picked by index: 9 is the database repo's listen provider
// for its local ".info" tree, which needs no server listens.
package app.measurement;

import sync.ListenProvider;

public final class IndexedListener implements ListenProvider {
    public IndexedListener(int index, Object target) {
    }
}
