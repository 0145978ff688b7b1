/*
 * Moves the two string arguments of the order-completion screen in and out of a Bundle under the
 * keys arg_delivery and arg_order_id. toBundle writes both values, and fromBundle reads them back
 * and throws if either one is absent or null, so a round trip gives back an equal instance.
 */
package com.brimebex.logis.ui.dashboard.delivery.complete

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class CompleteOrderFragmentArgs(
    val argDelivery: String,
    val argOrderId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("arg_delivery", this.argDelivery)
        result.putString("arg_order_id", this.argOrderId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CompleteOrderFragmentArgs {
            // The class loader is set before any read so that the bundle can unparcel its contents
            // with this app's classes.
            bundle.classLoader = CompleteOrderFragmentArgs::class.java.classLoader
            val __argDelivery : String
            // A missing key and a key that maps to null both throw IllegalArgumentException, each
            // with its own message. The order id is only checked once this check passes.
            if (bundle.containsKey("arg_delivery")) {
                __argDelivery = bundle.getString("arg_delivery")
                    ?: throw IllegalArgumentException("Argument \"arg_delivery\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"arg_delivery\" is missing and does not have an android:defaultValue")
            }
            val __argOrderId : String
            if (bundle.containsKey("arg_order_id")) {
                __argOrderId = bundle.getString("arg_order_id")
                    ?: throw IllegalArgumentException("Argument \"arg_order_id\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"arg_order_id\" is missing and does not have an android:defaultValue")
            }
            return CompleteOrderFragmentArgs(__argDelivery, __argOrderId)
        }
    }
}
