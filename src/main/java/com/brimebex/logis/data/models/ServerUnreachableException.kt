/*
 * Passes the given throwable unchanged to the NetworkException constructor.
 */
package com.brimebex.logis.data.models

class ServerUnreachableException(error: Throwable): NetworkException(error)
