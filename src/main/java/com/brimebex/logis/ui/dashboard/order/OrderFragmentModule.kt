/*
 * Dagger module for the order fragment that builds OrderViewModel from the injected context and
 * two use cases. It then wraps that instance in a ViewModelProvider.Factory, which Dagger supplies
 * with the view model from the first method.
 */
package com.brimebex.logis.ui.dashboard.order

import android.content.Context

import androidx.lifecycle.ViewModelProvider

import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase
import com.brimebex.logis.domain.usecases.PutDriverStatusUseCase
import com.brimebex.logis.utils.ViewModelProviderFactory

import dagger.Module
import dagger.Provides

@Module
class OrderFragmentModule {

    @Provides
    internal fun providesViewModel(context: Context,
                                   putDriverStatusUseCase: PutDriverStatusUseCase,
                                   getMessageByCodeUseCase: GetMessageByCodeUseCase
    ): OrderViewModel {
        // The method has no scope annotation, so each time this binding is resolved a new view
        // model is constructed.
        return OrderViewModel(context, putDriverStatusUseCase,getMessageByCodeUseCase)
    }

    @Provides
    internal fun provideViewModelProvider(orderViewModel: OrderViewModel): ViewModelProvider.Factory {
        return ViewModelProviderFactory<OrderViewModel>(orderViewModel)
    }
}
