// Stand-in for the Google Direction library's com.akexorcist.googledirection.GoogleDirection (not
// served): the entry point of a directions request.
package com.akexorcist.googledirection

import com.akexorcist.googledirection.request.DirectionDestinationRequest

object GoogleDirection {
    @JvmStatic
    fun withServerKey(serverKey: String) = DirectionDestinationRequest(serverKey)
}
