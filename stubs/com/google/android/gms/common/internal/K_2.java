// Stand-in for the obfuscated Preconditions of play-services-basement; hands on to the served Preconditions.
package com.google.android.gms.common.internal;

public final class K_2 {

    public static <T> T h(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static String e(String string) {
        return Preconditions.checkNotEmpty(string);
    }
}
