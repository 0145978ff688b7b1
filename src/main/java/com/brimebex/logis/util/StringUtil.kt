package com.brimebex.logis.util

object StringUtil {

    fun isEmptyOrNull(value: String?): Boolean = value == null || value.isEmpty()

    /**
     * Gives defaultValue when value is null or empty.
     */
    fun validateEmptyString(value: String?, defaultValue: String): String =
        if (isEmptyOrNull(value)) defaultValue else value!!
}
