/*
 * Holds one order's delivery, recipient, timing and display fields, and lets Android pass it
 * between components through a Parcel. The secondary constructor reads values in exactly the
 * sequence writeToParcel writes them, and CREATOR calls that constructor when the framework
 * rebuilds an order. The var fields, such as status, icons, duration and distance, can be changed
 * after the order is built.
 */
package com.brimebex.logis.data.models

import android.os.Parcel
import android.os.Parcelable

data class Order (
    val deliveryPointName: String,
    val description: String,
    val fromDateTime: String,
    val fromTime: String,
    val hint: String,
    val id: Int,
    val location: String,
    val orderDate: String,
    val orderNumber: String,
    val orderTypeId: Int,
    val recipientName: String,
    val recipientPhone: String,
    var status: String,
    var statusId: Int,
    val toDateTime: String,
    val toTime: String,
    val orderType: String,
    var statusIcon: Int,
    var duration: String,
    var distance: String,
    var distanceValue: Long,
    var orderTypeIcon: Int
) : Parcelable {
    /**
     * Each read must match the write at the same position. For example, id is the sixth value
     * written, so it is the sixth value read. A null string read back becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        deliveryPointName = parcel.readString() ?: "",
        description = parcel.readString() ?: "",
        fromDateTime = parcel.readString() ?: "",
        fromTime = parcel.readString() ?: "",
        hint = parcel.readString() ?: "",
        id = parcel.readInt(),
        location = parcel.readString() ?: "",
        orderDate = parcel.readString() ?: "",
        orderNumber = parcel.readString() ?: "",
        orderTypeId = parcel.readInt(),
        recipientName = parcel.readString() ?: "",
        recipientPhone = parcel.readString() ?: "",
        status = parcel.readString() ?: "",
        statusId = parcel.readInt(),
        toDateTime = parcel.readString() ?: "",
        toTime = parcel.readString() ?: "",
        orderType = parcel.readString() ?: "",
        statusIcon = parcel.readInt(),
        duration = parcel.readString() ?: "",
        distance = parcel.readString() ?: "",
        distanceValue = parcel.readLong(),
        orderTypeIcon =  parcel.readInt()

    )

    /**
     * The write order must mirror the parcel constructor. If a field is added or moved, the
     * matching read has to go at the same position, or every later field is decoded from the wrong
     * bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) =  with(parcel) {
        writeString(deliveryPointName)
        writeString(description)
        writeString(fromDateTime)
        writeString(fromTime)
        writeString(hint)
        writeInt(id)
        writeString(location)
        writeString(orderDate)
        writeString(orderNumber)
        writeInt(orderTypeId)
        writeString(recipientName)
        writeString(recipientPhone)
        writeString(status)
        writeInt(statusId)
        writeString(toDateTime)
        writeString(toTime)
        writeString(orderType)
        writeInt(statusIcon)
        writeString(duration)
        writeString(distance)
        writeLong(distanceValue)
        writeInt(orderTypeIcon)
    }

    /**
     * Returns 0 because none of the written values need special handling such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so the Parcelable mechanism can find it.
     */
    companion object CREATOR : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            return Order(parcel)
        }
        /**
         * Every slot starts as null, and the framework fills them in afterwards.
         */
        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }
}
