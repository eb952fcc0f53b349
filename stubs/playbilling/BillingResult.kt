// Stands in for the Play Billing library's BillingResult: only a response code and a debug message.
package playbilling

class BillingResult(val responseCode: Int, val debugMessage: String)
