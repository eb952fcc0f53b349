/*
 * A BillingResult becomes a BillingResponse with its response code widened to Long; a purchase
 * list is shallow-copied, and null stays null.
 */
package billing

import pigeon.BillingResponse
import com.android.billingclient.api.BillingResult

// Billing library values into Pigeon messages.
object Translator {
    fun fromBillingResult(result: BillingResult) = BillingResponse(result.responseCode.toLong(), result.debugMessage)

    fun fromPurchases(list: List<*>?): List<Any?>? = list?.toList()
}
