// Stand-in for the Android platform's hidden com.android.internal.util.Predicate, which the served
// Fresco 1.5.0 uses for its memory caches and which newer platforms (Robolectric's SDK 35 here) no
// longer carry. On a device that still has the platform's interface, that one is loaded first.
package com.android.internal.util;

public interface Predicate<T> {

    boolean apply(T t);
}
