// Stand-in for the ad SDK's signal collector and its timing reporter, which keeps what it was sent.
package adsignals

class SignalCollector {
    val reporter = TimingReporter()
}

class TimingReporter {
    val sent = ArrayList<List<Any?>>()

    fun zze(code: Int, elapsedMs: Long, message: String?) {
        sent += listOf(code, elapsedMs, message)
    }

    fun zzd(code: Int, elapsedMs: Long) {
        sent += listOf(code, elapsedMs)
    }
}
