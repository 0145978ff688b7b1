/*
 * Wires the fragment's view model: it builds a SignatureViewModel from the injected Context and
 * wraps it in a ViewModelProviderFactory. That factory serves as the ViewModelProvider.Factory
 * inside the fragment's injection scope.
 */
package com.brimebex.logis.ui.dashboard.delivery.signature

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.brimebex.logis.utils.ViewModelProviderFactory
import dagger.Module
import dagger.Provides

@Module
class SignatureFragmentModule {
    @Provides
    internal fun providesViewModel(context: Context): SignatureViewModel {
        return SignatureViewModel(context)
    }

    @Provides
    internal fun provideViewModelProvider(viewModel: SignatureViewModel): ViewModelProvider.Factory {
        return ViewModelProviderFactory<SignatureViewModel>(viewModel)
    }
}
