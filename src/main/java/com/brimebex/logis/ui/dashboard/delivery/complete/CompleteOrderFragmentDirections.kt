/*
 * Gives the navigation action from the completion screen to signature capture. The private
 * constructor leaves the companion as the only way in.
 */
package com.brimebex.logis.ui.dashboard.delivery.complete

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brimebex.logis.R

class CompleteOrderFragmentDirections private constructor() {

    companion object {
        fun actionFromCompleteToSignature(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_from_complete_to_signature)
        }
    }
}
