// Stand-in for the ad SDK's settable future.
package com.google.android.gms.internal.ads;

import java.util.concurrent.CompletableFuture;

public class zzbzf extends CompletableFuture<Object> {
    public boolean zzd(Throwable error) {
        return completeExceptionally(error);
    }
}
