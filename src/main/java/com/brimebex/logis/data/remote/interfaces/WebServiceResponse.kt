/*
 * Callback contract: an implementer receives a parsed Gson JsonElement to handle.
 */
package com.brimebex.logis.data.remote.interfaces

import com.google.gson.JsonElement

interface WebServiceResponse {
    fun loadJson(jsonElement: JsonElement)
}
