/*
 * Dagger module that builds the maps screen's view model from a context and the two use cases. It
 * also supplies a ViewModelProvider.Factory built around that same view model instance, so both
 * bindings share the one MapsViewModel.
 */
package com.brimebex.logis.ui.dashboard.map

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase
import com.brimebex.logis.domain.usecases.GetOrdersUseCase
import com.brimebex.logis.utils.ViewModelProviderFactory
import dagger.Module
import dagger.Provides

@Module
class MapsFragmentModule {
    @Provides
    internal fun providesViewModel(
        context: Context,
        getOrdersUseCase: GetOrdersUseCase,
        getMessageByCodeUseCase: GetMessageByCodeUseCase
    ): MapsViewModel {
        return MapsViewModel(context, getOrdersUseCase, getMessageByCodeUseCase)
    }

    @Provides
    internal fun provideViewModelProvider(mapsViewModel: MapsViewModel): ViewModelProvider.Factory {
        return ViewModelProviderFactory(mapsViewModel)
    }
}
