/*
 * Loads orders, stores in preferences whether any has statusId 3, then looks up the stored user
 * and posts the next screen as a SplashState. The order load ends in the user check whether it
 * succeeds or fails.
 */
package com.brimebex.logis.ui.splash

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brimebex.logis.LogisApp
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.data.models.User
import com.brimebex.logis.data.preferences.DispachingAppPreference
import com.brimebex.logis.data.repository.UserRepositoryImpl
import com.brimebex.logis.domain.usecases.GetOrdersUseCase
import com.brimebex.logis.extensions.withDefaultSchedulers
import com.brimebex.logis.ui.base.BaseViewModel
import io.reactivex.Single
import javax.inject.Inject

class SplashViewModel@Inject constructor(private val userRepository: UserRepositoryImpl,
                                         private val getOrdersUseCase: GetOrdersUseCase):BaseViewModel() {

    /**
     * Kept private so that only this class posts states, and observers get the read-only liveData.
     */
    private val mutableLiveData = MutableLiveData<SplashState>()
    val liveData:LiveData<SplashState>
    get() = mutableLiveData

    private fun checkUser(){
        val disposable = getUser().subscribe({
            // postValue is safe from any thread, which matters because getUser is subscribed
            // without the default schedulers.
            mutableLiveData.postValue(SplashState.MainActivity())
        },{
           // Any error while getting the user sends the user to sign-in.
           mutableLiveData.postValue(SplashState.OnBoardIngActivity())
        })

        addDisposable(disposable)


    }

    fun getOrders() {
        val disposable = getOrdersUseCase.getOrders().
            withDefaultSchedulers()
            .doOnSubscribe { }
            .subscribe({


                Log.i("getorders",it.toString())

                // For example, orders with statusIds 1, 3 and 5 give one match, so true is stored;
                // an empty list stores false.
                var ordersInTransit = it.filter { it.statusId == 3 }

                // store in preferences whether any order is in transit
                DispachingAppPreference.getInstance(LogisApp.context).putBoolean(BaseConstant.KEY_HAS_ORDER_IN_TRANSIT, !ordersInTransit.isEmpty())


                checkUser()
            },{

                // On failure the stored flag keeps its previous value.
                checkUser()

            })

        this.addDisposable(disposable)



    }

    private fun getUser():Single<User> = userRepository.getUser()




    sealed class SplashState{
        class MainActivity:SplashState()
        class OnBoardIngActivity: SplashState()
    }
}
