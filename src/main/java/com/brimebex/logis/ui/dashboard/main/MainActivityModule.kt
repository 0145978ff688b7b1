/*
 * Dagger module that builds the dashboard's MainViewModel from the injected Context and eight use
 * cases. It then hands that same instance to ViewModelProviderFactory, exposing it as a
 * ViewModelProvider.Factory, so the factory binding depends on the view-model binding.
 */
package com.brimebex.logis.ui.dashboard.main

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.brimebex.logis.domain.usecases.EnableNotificationUseCase
import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase
import com.brimebex.logis.domain.usecases.GetMessagesUseCase
import com.brimebex.logis.domain.usecases.GetSettingsUseCase
import com.brimebex.logis.domain.usecases.GetUserUseCase
import com.brimebex.logis.domain.usecases.LogoutUseCase
import com.brimebex.logis.domain.usecases.PostSendTokenUseCase
import com.brimebex.logis.domain.usecases.PutDriverStatusUseCase
import com.brimebex.logis.utils.ViewModelProviderFactory
import dagger.Module
import dagger.Provides

@Module
class MainActivityModule {

    /**
     * Arguments are passed by position in the constructor's order, so adding or reordering a
     * dependency in MainViewModel needs the same change here.
     */
    @Provides
    internal fun providesViewModel(
        context: Context,
        logoutUseCase: LogoutUseCase,
        getUserUseCase: GetUserUseCase,
        getSettingsUseCase: GetSettingsUseCase,
        putDriverStatusUseCase: PutDriverStatusUseCase,
        getMessagesUseCase: GetMessagesUseCase,
        getMessageByCodeUseCase: GetMessageByCodeUseCase,
        postSendTokenUseCase: PostSendTokenUseCase,
        enableNotificationUseCase: EnableNotificationUseCase
    ) : MainViewModel = MainViewModel(context, logoutUseCase,getUserUseCase,getSettingsUseCase,putDriverStatusUseCase,getMessagesUseCase, getMessageByCodeUseCase,postSendTokenUseCase,enableNotificationUseCase)


    @Provides
    internal fun provideViewModelProvider(viewModel: MainViewModel):ViewModelProvider.Factory{
        // The factory receives a view model that is already built, not a way to build one.
        return ViewModelProviderFactory(viewModel)
    }
}
