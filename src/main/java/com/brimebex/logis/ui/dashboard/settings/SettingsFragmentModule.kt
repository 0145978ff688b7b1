/*
 * Wires the settings screen. Dagger supplies a Context and four domain use cases, and this module
 * builds the settings view model from them. It then exposes that view model through a
 * ViewModelProvider.Factory that wraps the same instance.
 */
package com.brimebex.logis.ui.dashboard.settings

import android.content.Context

import androidx.lifecycle.ViewModelProvider

import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase
import com.brimebex.logis.domain.usecases.GetSettingsUseCase
import com.brimebex.logis.domain.usecases.GetUserUseCase
import com.brimebex.logis.domain.usecases.PutSettingsUseCase
import com.brimebex.logis.utils.ViewModelProviderFactory

import dagger.Module
import dagger.Provides

@Module
class SettingsFragmentModule {

    @Provides
    internal fun providesViewModel(
        context: Context,
        getUserUseCase: GetUserUseCase,
        getSettingsUseCase: GetSettingsUseCase,
        putSettingsUseCase: PutSettingsUseCase,
        getMessageByCodeUseCase: GetMessageByCodeUseCase
    ): SettingsViewModel {
        // The arguments are passed by position, so their order must match the SettingsViewModel
        // constructor.
        return SettingsViewModel(
            context,
            getUserUseCase,
            getSettingsUseCase,
            putSettingsUseCase,
            getMessageByCodeUseCase
        )
    }

    /**
     * Takes the view model binding from providesViewModel, so the factory wraps the instance built
     * there.
     */
    @Provides
    internal fun provideViewModelProvider(settingsViewModel: SettingsViewModel): ViewModelProvider.Factory {
        return ViewModelProviderFactory(settingsViewModel)
    }
}
