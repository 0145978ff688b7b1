package com.brimebex.logis.data.models

/**
 * The device has no connection, so the request never left it.
 */
class NoNetworkException(error: Throwable) : NetworkException(error)
