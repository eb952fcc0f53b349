package authmodel

import config.ConfigBuilder

abstract class AuthUser

/** Request settings sent with a backend call; [tenantId] scopes it to one tenant. */
class TenantConfig(builder: ConfigBuilder) {
    var tenantId: String? = null
}

/** The result of an ID-token request. */
class TokenResult(val token: String?)
