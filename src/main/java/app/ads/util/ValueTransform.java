/*
 * Single-method function that maps one object to another object.
 */
package app.ads.util;

public interface ValueTransform {
    Object apply(Object object);
}
