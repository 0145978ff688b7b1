/*
 * Dagger module for the history detail screen. It builds HistoryDetailViewModel from the Context
 * and the two use cases that Dagger supplies. It then wraps that one instance in a
 * ViewModelProviderFactory, so the screen gets its view model through ViewModelProvider.Factory.
 */
package com.brimebex.logis.ui.dashboard.history.details

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.brimebex.logis.domain.usecases.GetDownloadRequirementUseCase
import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase
import com.brimebex.logis.utils.ViewModelProviderFactory
import dagger.Module
import dagger.Provides

@Module
class HistoryDetailActivityModule {
    @Provides
    internal fun providesViewModel(
        context: Context,
        getDownloadRequirementUseCase: GetDownloadRequirementUseCase,
        getMessageByCodeUseCase: GetMessageByCodeUseCase
    ): HistoryDetailViewModel {
        return HistoryDetailViewModel(
            context,
            getDownloadRequirementUseCase,
            getMessageByCodeUseCase
        )
    }

    @Provides
    internal fun provideViewModelProvider(viewModel: HistoryDetailViewModel): ViewModelProvider.Factory {
        // The factory holds this already-built instance rather than creating a new view model
        // itself.
        return ViewModelProviderFactory(viewModel)
    }
}
