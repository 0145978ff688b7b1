/*
 * Loads the orders, then adds a driving duration and distance to each one, measured from the
 * device's location to the order's location. It queries Google Directions one order at a time and
 * publishes the whole list once the last order is handled. The fields list and index are shared
 * between getOrders and the directions callbacks. Each callback starts the next request, so the
 * requests run one after another. Failures from the order fetch become user-facing text on
 * errorState. An HTTP error whose body holds one detail entry triggers a second lookup for the
 * message tied to its code.
 */
package com.brimebex.logis.ui.dashboard.map

import android.content.Context
import android.location.Location
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.akexorcist.googledirection.DirectionCallback
import com.akexorcist.googledirection.GoogleDirection
import com.akexorcist.googledirection.model.Direction
import com.akexorcist.googledirection.model.Info
import com.akexorcist.googledirection.model.Leg
import com.akexorcist.googledirection.request.DirectionDestinationRequest
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.brimebex.logis.R
import com.brimebex.logis.data.models.NoNetworkException
import com.brimebex.logis.data.models.Order
import com.brimebex.logis.data.models.ServerUnreachableException
import com.brimebex.logis.data.remote.responses.error.ErrorResponse
import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase
import com.brimebex.logis.domain.usecases.GetOrdersUseCase
import com.brimebex.logis.extensions.SingleLiveEvent
import com.brimebex.logis.extensions.withDefaultSchedulers
import com.brimebex.logis.ui.base.BaseViewModel
import javax.inject.Inject
import retrofit2.HttpException

class MapsViewModel @Inject constructor(
    private val context: Context,
    private val getOrdersUseCase: GetOrdersUseCase,
    private val getMessageByCodeUseCase: GetMessageByCodeUseCase) : BaseViewModel() {

    /**
     * Set true when either request subscribes; cleared on fetch errors, on an empty order list and
     * when the message lookup finishes.
     */
    var showProgress = MutableLiveData<Boolean>()
    var orderListMutable = MutableLiveData<List<Order>>()
    var errorState = SingleLiveEvent<Throwable>()
    /**
     * Position in list of the order whose directions are being fetched; each directions callback
     * advances it by one.
     */
    private var index = 0
    /**
     * Gets every emitted batch of orders appended to it, and each entry is replaced in place once
     * its directions result arrives.
     */
    private var list: ArrayList<Order> = ArrayList()
    /**
     * Destination of the current directions request, reassigned before each request is built.
     */
    private lateinit var latLng: LatLng

    /**
     * The given location is the start point for every directions request in the chain started
     * here.
     */
    fun getOrders(location: Location) {
        addDisposable(getOrdersUseCase.getOrders()
            .withDefaultSchedulers()
            .doOnSubscribe {
                Log.i("TAG", "getOrders onSubscribe")
                showProgress.value = true
            }
            .subscribe({ data ->
                Log.i("TAG", "getOrders onNext $data")
                // An empty result ends loading here, and no list is posted.
                if (data.isEmpty()) {
                    showProgress.value = false
                } else {
                    list.addAll(data)
                    // Starts the chain at list[index]; each directions callback calls
                    // getGoogleDirectionInfo again until the last order is reached.
                    getGoogleDirectionInfo(list[index], location)
                }
            }, { error ->
                Log.i("TAG", "getOrders onError :" + error.message)
                showProgress.value = false
                displayError(error)
            })
        )
    }

    /**
     * Display the appropriate error to the user
     */
    fun displayError(error: Throwable) {
        // Both connectivity failures show the same no-internet text.
        if (error is NoNetworkException) {
            errorState.value = Throwable(context.getString(R.string.no_internet_connection))
        } else if (error is ServerUnreachableException) {
            errorState.value = Throwable(context.getString(R.string.no_internet_connection))
        } else if (error is HttpException) {
            displayCallFailedError(error)
        } else {
            displayGenericError(error)
        }
    }

    /**
     * Errors reaching this point are logged and posted to errorState as the generic error.
     */
    fun displayGenericError(error: Throwable) {
        Log.i("DEBUG", "Error in say hello", error);
        errorState.value = Throwable(context.getString(R.string.something_went_wrong))
    }

    fun displayCallFailedError(error: Throwable) {
        // A missing body, or one that is not JSON such as a gateway's error page, carries no detail.
        val errorBody = (error as HttpException).response()?.errorBody()
        val json = errorBody?.string()
        val errorResponse = try {
            Gson().fromJson(json, ErrorResponse::class.java)
        } catch (e: JsonParseException) {
            null
        }

        // A message is looked up only when the body holds exactly one detail entry; otherwise
        // the generic error is shown.
        if (errorResponse?.detail == null ||
            errorResponse.detail.size != 1
        ) {
            displayGenericError(error)
            return
        }
        val errorDetail = errorResponse.detail[0]!!
        // The code from the single entry is resolved asynchronously, and the resulting text
        // reaches errorState through getMessageByCode.
        getMessageByCode(errorDetail.code)
    }

    /**
     * Fetch the message for an error code and show it as an error
     */
    private fun getMessageByCode(code: String) {
        addDisposable(getMessageByCodeUseCase.getMessage(code)
            .withDefaultSchedulers()
            .doOnSubscribe {
                showProgress.value = true
            }
            .subscribe({ message ->
                showProgress.value = false
                // The English text of the message is posted wrapped in a Throwable, which is how
                // every error text reaches the screen.
                errorState.value = Throwable(message.valueEn)
            }, {
                showProgress.value = false
                // A failed lookup falls back to the generic message.
                displayGenericError(it)
            })
        )
    }

    private fun getGoogleDirectionInfo(order: Order, location: Location) {
        // The order's location is read as "lat,lng"; for example "12.5,30.1" gives LatLng(12.5,
        // 30.1). A null or empty value, or one without a comma, uses the fixed fallback
        // coordinate.
        if (order.location.isNullOrEmpty()) latLng =
            LatLng(19.753468, 32.001683) else {
            if (order.location.indexOf(",") != -1) {
                // Only the first two parts are read, and any further parts are ignored.
                val stringArray = order.location.split(",".toRegex()).toTypedArray()
                val lat = stringArray[0].toDouble()
                val lng = stringArray[1].toDouble()
                latLng = LatLng(lat, lng)
            } else {
                latLng = LatLng(19.753468, 32.001683)
            }
        }

        // Route from the device's current position to the order's destination.
        val request =
            GoogleDirection.withServerKey("YOUR_GOOGLE_MAPS_API_KEY")
                .from(LatLng(location.latitude, location.longitude))
                .to(LatLng(latLng.latitude, latLng.longitude))
                .transitMode("driving")

        request.execute(object : DirectionCallback {
            override fun onDirectionSuccess(direction: Direction?) {
                Log.i("TAG", "onDirectionSuccess " + (direction?.routeList ?: "no routes"))
                // Only the first leg of the first route is used, and a missing duration or
                // distance text is stored as an empty string.
                if (direction?.routeList != null && direction.routeList.size > 0) {
                    val route = direction.routeList?.get(0)
                    val leg: Leg? = route?.legList?.get(0)
                    val duration: Info? = leg?.duration
                    val distance: Info? = leg?.distance
                    order.duration = duration?.text ?: ""
                    order.distance = distance?.text ?: ""
                    list[index] = order
                    // The chain ends when the current order's id equals the last order's id. With
                    // three orders, index moves through 0, 1 and 2, and the third order posts the
                    // whole list. An earlier order that shares the last order's id ends the chain
                    // at that point.
                    if (list[list.size - 1].id != order.id) {
                        index += 1
                        getGoogleDirectionInfo(list[index], location)
                    } else {
                        orderListMutable.value = list
                    }
                } else {
                    // With no routes, the order keeps its existing duration and distance, and the
                    // chain moves on in the same way.
                    if (list[list.size - 1].id != order.id) {
                        index += 1
                        getGoogleDirectionInfo(list[index], location)
                    } else {
                        orderListMutable.value = list
                    }
                }
            }

            override fun onDirectionFailure(t: Throwable) {
                Log.i("TAG", "onDirectionFailure " + t.toString())
                // A failed request also advances the chain, so the remaining orders are still
                // queried and the final list is still posted.
                if (list[list.size - 1].id != order.id) {
                    index += 1
                    getGoogleDirectionInfo(list[index], location)
                } else {
                    orderListMutable.value = list
                }
            }
        })
    }

}
