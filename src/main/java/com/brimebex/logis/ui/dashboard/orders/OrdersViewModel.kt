/*
 * Loads orders through GetOrdersUseCase, sorts them by start time with today's orders moved to the
 * front, and posts the list. It then asks the directions service for travel time and distance from
 * a given location to each order in turn, posting orders as they gain route data. The lookups
 * chain: each callback advances the shared index and starts the next request, so only one runs at
 * a time, and list and index must not be changed while it runs. Load failures become user-readable
 * messages on errorState. An HTTP error with a single detail code triggers a second lookup for
 * localized text.
 */
package com.brimebex.logis.ui.dashboard.orders

import android.content.Context
import android.location.Location
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.akexorcist.googledirection.DirectionCallback
import com.akexorcist.googledirection.GoogleDirection
import com.akexorcist.googledirection.model.Direction
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.brimebex.logis.LogisApp
import com.brimebex.logis.R
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.data.models.NoNetworkException
import com.brimebex.logis.data.models.Order
import com.brimebex.logis.data.models.ServerUnreachableException
import com.brimebex.logis.data.preferences.DispachingAppPreference
import com.brimebex.logis.data.remote.responses.error.ErrorResponse
import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase
import com.brimebex.logis.domain.usecases.GetOrdersUseCase
import com.brimebex.logis.extensions.SingleLiveEvent
import com.brimebex.logis.extensions.getFullDate
import com.brimebex.logis.extensions.withDefaultSchedulers
import com.brimebex.logis.ui.base.BaseViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import retrofit2.HttpException

class OrdersViewModel @Inject constructor(
    private val context: Context,
    private val getOrdersUseCase: GetOrdersUseCase,
    private val getMessageByCodeUseCase: GetMessageByCodeUseCase
) : BaseViewModel() {
    /**
     * Position in list of the order whose route is being fetched; reset to 0 on each non-empty
     * load and advanced only by the direction callbacks.
     */
    private var index: Int = 0
    /**
     * Destination of the current directions request, parsed from the order's location or set to a
     * fixed fallback point.
     */
    private var latLng: LatLng? = null
    private var mContext: Context? = null
    fun setContext(context: Context) {
        mContext = context
    }

    companion object {
        private const val TAG = "OrdersViewModel"
    }

    var showProgress = MutableLiveData<Boolean>()
    var emptyOrder = MutableLiveData<Boolean>()
    var orderListMutable = MutableLiveData<List<Order>>()

    /**
     * Receives an order after its route fields are filled in, or unchanged when a response has no
     * routes and more orders follow.
     */
    var updatedOrderMutable = MutableLiveData<Order>()

    /**
     * Carries only a message: every error is rewrapped as a new Throwable holding display text.
     */
    var errorState = SingleLiveEvent<Throwable>()


    /**
     * Working copy of the loaded orders and also the object posted to orderListMutable, so later
     * in-place writes by the direction callbacks change what observers hold.
     */
    private var list = ArrayList<Order>()
    /**
     * Orders from list whose orderDate text contains today's date, kept so they can be moved to
     * the front.
     */
    private var toDaylist = ArrayList<Order>()

    /**
     * A non-empty result replaces list and starts the route chain. A null or empty result instead
     * sets emptyOrder and stores that no order is in transit. location is the start point for
     * every directions request.
     */
    fun getOrders(location: Location) {
        val disposable = getOrdersUseCase.getOrders()
            .withDefaultSchedulers()
            .doOnSubscribe {
                Log.i(TAG, "getOrders onSubscribe")
                showProgress.value = true
            }
            .subscribe(
                { orders ->
                    Log.i(TAG, "getOrders onNext $orders")
                    if (!orders.isNullOrEmpty()) {
                        list.clear()
                        index = 0
                        list.addAll(orders)
                        showProgress.value = false
                        // Reversing before the stable sortedBy means orders with equal
                        // fromDateTime end up in the reverse of their received order.
                        list.reverse()

                        // Each fromDateTime must match this pattern for parse to succeed.
                        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                        val sorted = list.sortedBy {
                            sdf.parse(it.fromDateTime)

                        }
                        list.clear()
                        list.addAll(sorted)

                        // Today's date as dd.MM.yyyy. An order counts as today's only where
                        // getFullDate's text contains this string, compared ignoring case.
                        val currentDay= SimpleDateFormat("dd.MM.yyyy", Locale.US).format(
                            Date()
                        )
                        this.toDaylist.clear()
                        this.toDaylist.addAll(list.filter {
                            it.orderDate.getFullDate().contains(currentDay,true)
                        })
                        // Today's orders are moved to the top of the list
                        if (!toDaylist.isNullOrEmpty()) {
                            // removeAll drops every element equal to one in toDaylist. The same
                            // orders are then reinserted at the front in their sorted order.
                            list.removeAll(toDaylist)
                            list.addAll(0,toDaylist)
                        }
                        // Posted once the order is final; observers get the list object itself.
                        orderListMutable.value = list

                        // Starts the route chain at the first order, since index is 0 here.
                        getGoogleDirectionInfo(list[index], location)
                    } else {
                        showProgress.value = false
                        emptyOrder.value = true

                        // Uses the application context rather than the injected one.
                        DispachingAppPreference.getInstance(LogisApp.context)
                            .putBoolean(BaseConstant.KEY_HAS_ORDER_IN_TRANSIT, false)

                    }
                },
                { e ->
                    Log.i(TAG, "getOrders onError :" + e.message)
                    showProgress.value = false
                    displayError(e)
                }
            )
        addDisposable(disposable)

    }

    /**
     * No-network and unreachable-server errors share one message, HTTP errors get body-based
     * handling, and anything else gets the generic text.
     */
    fun displayError(error: Throwable) {
        when (error) {
            is NoNetworkException -> errorState.value =
                Throwable(context.getString(R.string.no_internet_connection))
            is ServerUnreachableException -> errorState.value =
                Throwable(context.getString(R.string.no_internet_connection))
            is HttpException -> displayCallFailedError(error)
            else -> displayGenericError(error)
        }
    }

    fun displayGenericError(error: Throwable) {
        Log.i("DEBUG", "Error in say hello", error)
        errorState.value = Throwable(context.getString(R.string.something_went_wrong))
    }

    fun displayCallFailedError(error: Throwable) {
        // Callers must pass an HttpException; displayError routes only that type here.
        val exception = error as HttpException
        val errorBody = exception.response()?.errorBody()
        // string() consumes the body, so it can be read only once.
        val json = errorBody?.string()
        val errorResponse = try {
            // A null or empty body makes fromJson return null, which falls through to the generic
            // message.
            Gson().fromJson(json, ErrorResponse::class.java)
        } catch (e: JsonParseException) {
            null
        }

        // Only a detail list with exactly one entry leads to a message lookup; no body, a body that
        // is not JSON (a gateway's error page), zero or several entries show the generic error.
        if (errorResponse?.detail != null && (errorResponse?.detail!!.size == 1)) {
            // The single entry's code keys the message lookup.
            val errorDetail = errorResponse.detail[0]!!
            getMessageByCode(errorDetail.code)
        } else {
            displayGenericError(error)
        }

    }

    /**
     * On failure the progress indicator is hidden and the generic error is posted.
     */
    private fun getMessageByCode(code: String) {
        val disposable = getMessageByCodeUseCase.getMessage(code)
            .withDefaultSchedulers()
            .doOnSubscribe {
                // Shows progress again, since the failed load already hid it before this lookup
                // began.
                showProgress.value = true
            }
            .subscribe(
                { response ->
                    showProgress.value = false
                    // Arabic text is used only when the app language is Arabic; every other
                    // language gets the English text.
                    if (LogisApp.instance!!.languages == BaseConstant.LANGUAGE_LITERAL_ARABIC) {
                        errorState.value =
                            Throwable(response.valueAr)
                    } else {
                        errorState.value =
                            Throwable(response.valueEn)

                    }

                },
                {
                    showProgress.value = false
                    displayGenericError(it)
                })
        addDisposable(disposable)
    }

    // Requests route info for the order, then moves on to the next order in the list
    private fun getGoogleDirectionInfo(order: Order, location: Location) {
        if (order.location?.isNotEmpty() == true) {
            if (order.location?.indexOf(",") != -1) {
                val cordinate: List<String> = order.location.split(",")
                latLng =
                    LatLng(cordinate[0].toDouble(), cordinate[1].toDouble())
            } else {
                latLng = LatLng(19.753468, 32.001683)

            }
        } else {
            latLng = LatLng(19.753468, 32.001683)

        }

        GoogleDirection.withServerKey("YOUR_GOOGLE_API_KEY")
            .from(LatLng(location.latitude, location.longitude))
            .to(latLng!!)
            .language(if (LogisApp.instance!!.languages == BaseConstant.LANGUAGE_LITERAL_ARABIC) "ar" else "en")
            .transitMode("driving")
            .execute(object : DirectionCallback {

                override fun onDirectionSuccess(direction: Direction?) {
                    // Only the first leg of the first route is read. Missing text becomes an empty
                    // string and a missing distance value becomes 0.
                    if (direction?.routeList != null && direction.routeList.size > 0) {
                        val duration =
                            direction.routeList?.get(0)?.legList?.get(0)?.duration?.text
                        val distance: String? =
                            direction.routeList?.get(0)?.legList?.get(0)?.distance?.text
                        val distanceValue: Long =
                            direction.routeList?.get(0)?.legList?.get(0)?.distance?.value ?: 0L
                        order.duration = duration ?: ""
                        order.distance = distance ?: ""
                        order.distanceValue = distanceValue
                        // Because list is the posted object, this write is also visible through
                        // orderListMutable.
                        list[index] = order
                        updatedOrderMutable.value = list[index]

                        // The chain stops once the current order's id equals the last element's
                        // id; with three orders, lookups run for index 0, 1 and 2. An earlier
                        // order sharing the last id stops it sooner.
                        if (list[list.size - 1].id != order.id) {
                            index++
                            getGoogleDirectionInfo(list[index], location)

                        }

                    } else {
                        // With no routes the unchanged order is still posted before moving on; at
                        // the last order only the progress indicator is hidden.
                        if (list[list.size - 1].id != order.id) {
                            updatedOrderMutable.value = list[index]
                            index++
                            getGoogleDirectionInfo(list[index], location)

                        } else {
                            showProgress.value = false
                        }
                    }

                }


                // A failed request posts nothing for this order and leaves its duration and
                // distance as they were before moving on.
                override fun onDirectionFailure(t: Throwable?) {
                    if (list[list.size - 1].id != order.id) {
                            index++
                        getGoogleDirectionInfo(list[index], location)

                    } else {
                        showProgress.value = false
                    }
                }
            })
    }

}
