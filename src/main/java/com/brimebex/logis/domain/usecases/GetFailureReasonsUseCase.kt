/*
 * Turns the failure-reasons response into a list of Reason objects, each holding an id and one
 * name in the app's language.
 */
package com.brimebex.logis.domain.usecases

import com.brimebex.logis.LogisApp
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.data.models.Reason
import com.brimebex.logis.data.repository.OrderRepositoryImpl
import io.reactivex.Single
import javax.inject.Inject

class GetFailureReasonsUseCase @Inject constructor(

    private val orderRepositoryImpl: OrderRepositoryImpl

) {

    fun getFailureReason(): Single<List<Reason>> {
        return orderRepositoryImpl.getFailureReasons().map {
            // Arabic picks nameAr and any other language picks nameEn. The check runs when the
            // response arrives, and the !! fails the Single if instance is null.
            if (LogisApp.instance!!.languages == BaseConstant.LANGUAGE_LITERAL_ARABIC) {
                it.data.map { reason ->
                    Reason(
                        reason.id,
                        reason.nameAr
                    )
                }
            } else {
                it.data.map { reason ->
                    Reason(reason.id, reason.nameEn)
                }
            }
        }
    }
}
