package com.brimebex.logis.data.models

import android.location.Location

/**
 * Posted on the EventBus with a location fix; the orders list reloads from it.
 */
class LocationEvent(val location: Location?)
