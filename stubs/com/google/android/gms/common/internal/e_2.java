// Stand-in for an obfuscated marker interface of the Play services internals.
package com.google.android.gms.common.internal;

public interface e_2 {
}
