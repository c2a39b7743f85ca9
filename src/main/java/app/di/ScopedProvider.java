package app.di;

import javax.inject.Provider;

/**
 * Marker type that adds nothing to Provider. DoubleCheckProvider.of accepts providers of this
 * type.
 */
public interface ScopedProvider extends Provider {}
