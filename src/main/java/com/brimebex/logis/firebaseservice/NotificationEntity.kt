/*
 * Carries a push notification's title, message and event type from the messaging service to
 * MainActivity as a Parcelable intent extra. The parcel constructor reads the three strings in the
 * same order that writeToParcel writes them, and CREATOR exposes that constructor to the
 * framework.
 */
package com.brimebex.logis.firebaseservice

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.JsonElement
import com.brimebex.logis.entities.BaseEntity

class NotificationEntity : BaseEntity, Parcelable {
    /**
     * These are lateinit: reading them, through writeToParcel or toString, before they are
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var title: String
    lateinit var message: String
    lateinit var eventType: String

    protected constructor(parcel: Parcel) : super() {
        // If the parcel holds a null, toString() turns it into the literal text "null" rather than
        // leaving the field null.
        title = parcel.readString().toString()
        message = parcel.readString().toString()
        eventType = parcel.readString().toString()
    }

    constructor() : super()


    /**
     * The write order must match the read order in the parcel constructor, or the fields are
     * swapped on arrival.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(eventType)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun loadJson(jsonElement: JsonElement) {
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("NotificationEntity{")
        sb.append("Title='").append(title).append('\'')
        sb.append(", Message='").append(message).append('\'')
        sb.append(", EventType='").append(eventType).append('\'')
        sb.append('}')
        return sb.toString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationEntity> = object : Parcelable.Creator<NotificationEntity> {
            override fun createFromParcel(parcel: Parcel): NotificationEntity {
                return NotificationEntity(parcel)
            }

            override fun newArray(size: Int): Array<NotificationEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
