package app.di;

import inject.ValueProvider;

/**
 * Marker type that adds nothing to ValueProvider. DoubleCheckProvider.of accepts providers of this
 * type.
 */
public interface ScopedProvider extends ValueProvider {}
