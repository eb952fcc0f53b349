// Stand-in for the ad SDK internals used only from Kotlin: executor, sinks, overlay event, listeners.
package com.google.android.gms.internal.ads

import adfuture.AdFuture
import adrequest.AdResult
import java.util.concurrent.Executor

class zzbza {
    companion object {
        // Runs what it gets at once.
        @JvmField
        val zzf = Executor { it.run() }
    }
}

// Keeps the result or the failure message it was given.
class zzdde {
    var result: AdResult? = null
    var message: String? = null

    fun zza(result: AdResult) {
        this.result = result
    }

    fun zzb(message: String?) {
        this.message = message
    }
}

interface zzfnd {
    fun zza(code: Int, startTimeMs: Long)

    fun zzb(code: Int, startTimeMs: Long, message: String?)
}

// An overlay event: zza is its code, zzb the overlay id.
class zzfru(private val code: Int, private val id: String?) {
    fun zza() = code

    fun zzb() = id
}

interface zzfrv {
    fun zza(event: zzfru)
}

interface zzgai {
    fun zza(): AdFuture
}
