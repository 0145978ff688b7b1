/*
 * Dagger module that builds SignInViewModel directly from the context and three use cases, then
 * wraps that view model in ViewModelProviderFactory as the ViewModelProvider.Factory binding.
 */
package com.brimebex.logis.ui.auth.signin

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase
import com.brimebex.logis.domain.usecases.GetMessagesUseCase
import com.brimebex.logis.domain.usecases.LoginUseCase
import com.brimebex.logis.utils.ViewModelProviderFactory
import dagger.Module
import dagger.Provides

@Module
 class SignInActivityModule {
    @Provides
    internal fun providesViewModel(context : Context, loginUseCase: LoginUseCase, getMessagesUseCase: GetMessagesUseCase, getMessageByCodeUseCase: GetMessageByCodeUseCase): SignInViewModel {
        return SignInViewModel(context, loginUseCase, getMessagesUseCase, getMessageByCodeUseCase)
    }

    /**
     * Both providers are unscoped, so each request for the factory calls providesViewModel again.
     */
    @Provides
    internal fun provideViewModelProvider(viewModel: SignInViewModel): ViewModelProvider.Factory {
        return ViewModelProviderFactory<SignInViewModel>(viewModel)
    }
}
