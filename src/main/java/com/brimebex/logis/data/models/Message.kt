package com.brimebex.logis.data.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A server error message, cached from displayMessages: written by code, read as valueAr/valueEn.
 */
@Entity(tableName = "messages")
data class Message(
    @PrimaryKey @ColumnInfo(name = "code") val messageCode: String,
    val arabicMessage: String,
    val englishMessage: String
) {
    val valueAr get() = arabicMessage
    val valueEn get() = englishMessage
}
