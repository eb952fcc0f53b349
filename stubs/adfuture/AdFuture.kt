// Stand-in for the ad SDK's ad future; it keeps the request it was made for.
package adfuture

class AdFuture(val request: Any)
