/*
 * Supplies the history fragment's Dagger subcomponent with a HistoryViewModel built from an
 * injected Context and the two use cases, and with a ViewModelProvider.Factory that wraps that
 * view model instance.
 */
package com.brimebex.logis.ui.dashboard.history

import android.content.Context

import androidx.lifecycle.ViewModelProvider

import com.brimebex.logis.domain.usecases.GetHistoryUseCase
import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase
import com.brimebex.logis.utils.ViewModelProviderFactory

import dagger.Module
import dagger.Provides

@Module
class HistoryFragmentModule {
    @Provides
    internal fun providesViewModel(context: Context, getHistoryUseCase: GetHistoryUseCase
                                   , getMessageByCodeUseCase: GetMessageByCodeUseCase): HistoryViewModel {

        return HistoryViewModel(context, getHistoryUseCase, getMessageByCodeUseCase)
    }

    /**
     * Neither provider is scoped, so each request for the factory gets a freshly built
     * HistoryViewModel from providesViewModel.
     */
    @Provides
    internal fun provideViewModelProvider(historyViewModel: HistoryViewModel): ViewModelProvider.Factory {
        return ViewModelProviderFactory(historyViewModel)
    }
}
