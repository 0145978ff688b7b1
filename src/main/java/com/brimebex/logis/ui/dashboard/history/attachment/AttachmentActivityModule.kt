/*
 * Dagger module that builds the attachment view model from the injected Context. It wraps that
 * single instance in a ViewModelProviderFactory, offered as the ViewModelProvider.Factory.
 */
package com.brimebex.logis.ui.dashboard.history.attachment

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.brimebex.logis.utils.ViewModelProviderFactory
import dagger.Module
import dagger.Provides

@Module
class AttachmentActivityModule {
    @Provides
    internal fun providesViewModel(context: Context): AttachmentViewModel {
        return AttachmentViewModel(context)
    }

    @Provides
    internal fun provideViewModelProvider(viewModel: AttachmentViewModel): ViewModelProvider.Factory {
        return ViewModelProviderFactory(viewModel)
    }
}
