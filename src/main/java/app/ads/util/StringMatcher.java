/*
 * Single-method predicate that tests one string and returns the result.
 */
package app.ads.util;

public interface StringMatcher {
    boolean matches(String str);
}
