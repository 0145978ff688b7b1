/*
 * Builds the orders screen's view model from a Context and the order and message-lookup use cases,
 * and binds a ViewModelProviderFactory around that instance as the ViewModelProvider.Factory.
 */
package com.brimebex.logis.ui.dashboard.orders

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase
import com.brimebex.logis.domain.usecases.GetOrdersUseCase
import com.brimebex.logis.utils.ViewModelProviderFactory
import dagger.Module
import dagger.Provides

@Module
class OrdersFragmentModule {

    @Provides
    internal fun providesViewModel(
        context: Context, getOrdersUseCase: GetOrdersUseCase,
        getMessageByCodeUseCase: GetMessageByCodeUseCase
    ): OrdersViewModel {
        return OrdersViewModel(context, getOrdersUseCase, getMessageByCodeUseCase)
    }

    @Provides
    internal fun provideViewModelProvider(ordersViewModel: OrdersViewModel): ViewModelProvider.Factory {
        // The factory gets the instance built by providesViewModel, because Dagger resolves the
        // OrdersViewModel parameter through it.
        return ViewModelProviderFactory(ordersViewModel)
    } }
