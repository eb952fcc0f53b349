package authimpl

import authmodel.AuthUser

/** A signed-in user of the app named [appName]. */
class AuthUserImpl(val appName: String) : AuthUser()
