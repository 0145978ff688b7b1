/*
 * Fetches delivery history from the remote service and turns each raw record into a display-ready
 * History. Null fields become empty strings or zero. The status id picks a localized label, an
 * icon and a row color in three separate branches, so a new status must be added to all three. The
 * returned Single emits the whole converted list at once, and an error from the remote call passes
 * through unchanged.
 */
package com.brimebex.logis.data.repository

import android.content.Context
import com.brimebex.logis.R
import com.brimebex.logis.data.models.History
import com.brimebex.logis.data.remote.RemoteService
import com.brimebex.logis.domain.repository.HistoryRepository
import com.brimebex.logis.extensions.withDefaultSchedulers
import com.brimebex.logis.util.Util
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HistoryRepositoryImpl @Inject constructor(
    private val context: Context,
    private val remoteService: RemoteService
) : HistoryRepository {


    override fun getHistory(): Single<List<History>> {
        return remoteService.getHistory()
            .withDefaultSchedulers()
            .map { historyResponse->
                historyResponse.data.map {
                    // Each record maps to one History in the same order, so an empty data list
                    // gives an empty list rather than an error.
                    History(
                        deliveryPointName = it.deliveryPointName ?: "",
                        deliveryRequirementsCount = it.deliveryRequirementsCount ?: 0,
                        description = it.description ?: "",
                        driverComments = it.driverComments ?: "",
                        fromDateTime = it.fromDateTime ?: "",
                        fromTime = it.fromTime ?: "",
                        hint = it.hint ?: "",
                        id = it.id ?: 0,
                        location = it.location ?: "",
                        orderDate = it.orderDate ?: "",
                        orderNumber = it.orderNumber ?: "",
                        orderTypeId = it.orderTypeId ?: 0,
                        recipientName = it.recipientName ?: "",
                        recipientPhone = it.recipientPhone ?: "",
                        // status ids: 1 unassigned, 2 assigned, 3 in transit, 4 completed, 5 failed
                        status = when (it.statusId) {
                            // A null or unknown statusId falls to the else branch and shows the
                            // assigned label, while statusId itself is stored as 0 only when null;
                            // for example, statusId 7 reads as assigned but keeps 7.
                            1 -> Util.getStringByLocal(
                                context,
                                R.string.unassigned
                            )
                            2 -> Util.getStringByLocal(
                                context,
                                R.string.assigned
                            )
                            3 -> Util.getStringByLocal(
                                context,
                                R.string.in_transit
                            )
                            4 -> Util.getStringByLocal(
                                context,
                                R.string.completed_success
                            )
                            5 -> Util.getStringByLocal(
                                context,
                                R.string.fail
                            )
                            else -> Util.getStringByLocal(context, R.string.assigned)
                        },
                        statusId = it.statusId ?: 0,
                        toDateTime = it.toDateTime ?: "",
                        toTime = it.toTime ?: "",
                        totalDuration = it.totalDuration ?: "",
                        totalDurationInSec = it.totalDurationInSec ?: 0,
                        statusDrawableID = when (it.statusId) {
                            // The icon follows the same id mapping as the label, and a null or
                            // unknown id also gets the assigned icon.
                            1 -> R.drawable.ic_unassigned
                            2 -> R.drawable.ic_assigned
                            3 -> R.drawable.ic_in_transit
                            4 -> R.drawable.ic_succeeded
                            // Below, only id 5 gets the invalid color, and every other id, null
                            // included, gets the normal one; typeDrawableID and tasksLength are
                            // always left empty.
                            5 -> R.drawable.ic_failed
                            else -> R.drawable.ic_assigned
                        },
                        typeDrawableID = "",
                        tasksLength = "",
                        itemColor = if (it.statusId == 5) R.color.invalid_color else R.color.color_switch_sel
                    )
                }
            }
    }

}
