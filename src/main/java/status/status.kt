package status

// Long levels so that Done outranks every Active, whatever its Int level.
sealed class Status(val level: Long)

object Idle : Status(0)

/**
 * Waiting shares level 0 with Idle; only the object tells them apart.
 */
object Waiting : Status(0)

class Active(level: Int) : Status(level.toLong())

object Done : Status(Long.MAX_VALUE)
