/*
 * Dagger module for the order detail screen that builds OrderDetailViewModel from the context and
 * four use cases. It also exposes that view model through a ViewModelProvider.Factory. Dagger
 * satisfies the factory method's parameter with the view model from providesViewModel, so both
 * bindings must stay in the same graph. The activity then obtains the view model through the
 * factory instead of constructing it.
 */
package com.brimebex.logis.ui.dashboard.order.details

import android.content.Context

import androidx.lifecycle.ViewModelProvider

import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase
import com.brimebex.logis.domain.usecases.GetRequirementDeliveryUseCase
import com.brimebex.logis.domain.usecases.PutDriverStatusUseCase
import com.brimebex.logis.domain.usecases.StartOrderUseCase
import com.brimebex.logis.utils.ViewModelProviderFactory

import dagger.Module
import dagger.Provides

@Module
class OrderDetailActivityModule {

    @Provides
    internal fun providesViewModel(context: Context,
                                   startOrderUseCase: StartOrderUseCase,
                                   putDriverStatusUseCase: PutDriverStatusUseCase,
                                   getMessageByCodeUseCase: GetMessageByCodeUseCase,
                                   getRequirementDeliveryUseCase: GetRequirementDeliveryUseCase
    ): OrderDetailViewModel {
        // The arguments are positional, so their order must match the view model constructor's
        // parameter order.
        return OrderDetailViewModel(context,
            startOrderUseCase,
            putDriverStatusUseCase,
            getMessageByCodeUseCase,
            getRequirementDeliveryUseCase
        )
    }

    @Provides
    internal fun provideViewModelProvider(viewModel: OrderDetailViewModel): ViewModelProvider.Factory {
        // The factory receives the view model that was already built rather than creating one
        // itself.
        return ViewModelProviderFactory<OrderDetailViewModel>(
            viewModel
        )
    }
}
