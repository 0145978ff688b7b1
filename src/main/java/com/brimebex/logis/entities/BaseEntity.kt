package com.brimebex.logis.entities

import com.google.gson.JsonElement

/**
 * An entity that fills its own fields from a JSON element.
 */
abstract class BaseEntity {
    abstract fun loadJson(jsonElement: JsonElement)
}
