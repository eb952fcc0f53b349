// Stand-in for the ad SDK's flag holder; it shares the client flag store.
package adconfig

import adclient.ClientFlags

class AdFlags {
    val flags = ClientFlags.INSTANCE.store

    companion object {
        @JvmField
        val INSTANCE = AdFlags()
    }
}
