// Stand-in for the platform's hidden Predicate, which Fresco 1.9's image pipeline uses and which
// newer platforms (the SDK Robolectric runs) no longer carry.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
