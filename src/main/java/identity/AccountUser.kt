package identity

/** The signed-in user ([uid] null when unauthenticated); equal by value. */
data class AccountUser(val uid: String?)
