/*
 * Dagger module that builds the completion screen's view model from a Context and six use cases,
 * then wraps it in a ViewModelProvider.Factory. Dagger resolves providesViewModel first, because
 * provideViewModelProvider takes its result as a parameter.
 */
package com.brimebex.logis.ui.dashboard.delivery.complete

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.brimebex.logis.domain.usecases.CompleteOrderUseCase
import com.brimebex.logis.domain.usecases.FailureOrderUseCase
import com.brimebex.logis.domain.usecases.GetFailureReasonsUseCase
import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase
import com.brimebex.logis.domain.usecases.GetRequirementDeliveryUseCase
import com.brimebex.logis.domain.usecases.PutDriverStatusUseCase
import com.brimebex.logis.utils.ViewModelProviderFactory
import dagger.Module
import dagger.Provides

@Module
class CompleteOrderFragmentModule {

    /**
     * Every parameter must be bound somewhere in the graph. The arguments are passed by position,
     * so their order must match the CompleteOrderViewModel constructor.
     */
    @Provides
    internal fun providesViewModel(context: Context,
                                   getFailureReasonsUseCase: GetFailureReasonsUseCase,
                                   getRequirementDeliveryUseCase: GetRequirementDeliveryUseCase,
                                   completeOrderUseCase: CompleteOrderUseCase,
                                   failureOrderUseCase: FailureOrderUseCase,
                                   putDriverStatusUseCase: PutDriverStatusUseCase,
                                   getMessageByCodeUseCase: GetMessageByCodeUseCase): CompleteOrderViewModel {
        return CompleteOrderViewModel(
            context,
            getFailureReasonsUseCase,
            getRequirementDeliveryUseCase,
            completeOrderUseCase,
            failureOrderUseCase,
            putDriverStatusUseCase,
            getMessageByCodeUseCase)
    }

    /**
     * The factory gets the view model that providesViewModel has already built. Neither method has
     * a scope annotation, so Dagger calls them again for each injection.
     */
    @Provides
    internal fun provideViewModelProvider(viewModel: CompleteOrderViewModel):
            ViewModelProvider.Factory {
        return ViewModelProviderFactory(viewModel)
    }
}
