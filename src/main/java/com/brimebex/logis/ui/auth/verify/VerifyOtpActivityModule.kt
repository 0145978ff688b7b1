/*
 * Provides the OTP screen's view model to Dagger, building it from a Context and four use cases
 * and exposing that same instance through a ViewModelProvider.Factory.
 */
package com.brimebex.logis.ui.auth.verify

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase
import com.brimebex.logis.domain.usecases.GetOrdersUseCase
import com.brimebex.logis.domain.usecases.LoginUseCase
import com.brimebex.logis.domain.usecases.VerifyOtpUseCase
import com.brimebex.logis.utils.ViewModelProviderFactory
import dagger.Module
import dagger.Provides

@Module
class VerifyOtpActivityModule {

    /**
     * Constructor arguments are passed in the order VerifyOtpViewModel expects them.
     */
    @Provides
    internal fun providesViewModel(
        context: Context,
        verifyOtpUseCase: VerifyOtpUseCase,
        loginUseCase: LoginUseCase,
        getMessageByCodeUseCase: GetMessageByCodeUseCase,
        getOrdersUseCase: GetOrdersUseCase
    ): VerifyOtpViewModel {
        return VerifyOtpViewModel(context, verifyOtpUseCase, loginUseCase, getMessageByCodeUseCase, getOrdersUseCase)
    }

    /**
     * Wraps the instance provided above, so the factory hands out that already-built view model.
     */
    @Provides
    internal fun provideViewModelProvider(
        viewModel: VerifyOtpViewModel
    ): ViewModelProvider.Factory = ViewModelProviderFactory(viewModel)

}
