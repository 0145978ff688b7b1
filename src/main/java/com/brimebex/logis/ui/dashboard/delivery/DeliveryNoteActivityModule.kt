/*
 * Dagger module that creates a DeliveryNoteViewModel from the injected Context and wraps that
 * instance in ViewModelProviderFactory. The result is bound as the ViewModelProvider.Factory for
 * any component that installs this module.
 */
package com.brimebex.logis.ui.dashboard.delivery

import android.content.Context

import androidx.lifecycle.ViewModelProvider

import com.brimebex.logis.utils.ViewModelProviderFactory

import dagger.Module
import dagger.Provides

@Module
class DeliveryNoteActivityModule {

    @Provides
    internal fun providesViewModel(context: Context): DeliveryNoteViewModel {
        return DeliveryNoteViewModel(context)
    }

    @Provides
    internal fun provideViewModelProvider(viewModel: DeliveryNoteViewModel): ViewModelProvider.Factory {
        return ViewModelProviderFactory(viewModel)
    }
}
