package com.brimebex.logis.data.models

/**
 * Base of the failures that come from reaching the server, not from its reply.
 */
open class NetworkException(error: Throwable) : RuntimeException(error)
