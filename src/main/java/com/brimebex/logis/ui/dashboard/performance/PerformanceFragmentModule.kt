/*
 * Supplies the performance view model, built from the injected Context, and a
 * ViewModelProvider.Factory that wraps that same instance. The graph using this module must
 * therefore be able to provide a Context.
 */
package com.brimebex.logis.ui.dashboard.performance

import android.content.Context

import androidx.lifecycle.ViewModelProvider

import com.brimebex.logis.utils.ViewModelProviderFactory

import dagger.Module
import dagger.Provides

@Module
class PerformanceFragmentModule {

    @Provides
    internal fun providesViewModel(context: Context): PerformanceViewModel {
        return PerformanceViewModel(context)
    }

    @Provides
    internal fun provideViewModelProvider(performanceViewModel: PerformanceViewModel): ViewModelProvider.Factory {
        return ViewModelProviderFactory(performanceViewModel)
    }
}
