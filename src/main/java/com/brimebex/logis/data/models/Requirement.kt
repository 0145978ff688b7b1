/*
 * Holds an integer id and a name, and equality compares both fields.
 */
package com.brimebex.logis.data.models

data class Requirement(
    val id:Int,
    val name: String
)
