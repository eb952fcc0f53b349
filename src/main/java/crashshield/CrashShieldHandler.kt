package crashshield

import safety.CrashShield

/** TaskRunner's name for the crash shield; the state is kept by [CrashShield]. */
object CrashShieldHandler {

    fun isObjectCrashing(cls: Class<*>): Boolean = CrashShield.isBlocked(cls)

    fun handleThrowable(cls: Class<*>, throwable: Throwable) = CrashShield.handleThrowable(cls, throwable)
}
