/*
 * A Dagger module that builds SplashViewModel from the user repository and the orders use case,
 * then wraps that instance in ViewModelProviderFactory.
 */
package com.brimebex.logis.ui.splash

import androidx.lifecycle.ViewModelProvider
import com.brimebex.logis.data.repository.UserRepositoryImpl
import com.brimebex.logis.domain.usecases.GetOrdersUseCase
import com.brimebex.logis.utils.ViewModelProviderFactory
import dagger.Module
import dagger.Provides

@Module
class SplashActivityModule {

    @Provides
    internal fun providesViewModel(userRepository: UserRepositoryImpl, getOrdersUseCase: GetOrdersUseCase): SplashViewModel {
        return SplashViewModel(userRepository,getOrdersUseCase)
    }

    @Provides
    internal fun provideViewModelProvider(viewModel: SplashViewModel):ViewModelProvider.Factory {
        return ViewModelProviderFactory(viewModel)
    }

}
