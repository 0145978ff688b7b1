/*
 * Builds SplashViewModel with its two dependencies. get() reads the repository and use-case
 * providers again on each call and hands the results to newInstance, which calls the constructor,
 * so each get() returns a new view model. create only wraps this factory's constructor.
 */
package com.brimebex.logis.ui.splash;

import com.brimebex.logis.data.repository.UserRepositoryImpl;
import com.brimebex.logis.domain.usecases.GetOrdersUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SplashViewModel from its constructor; each get() yields a new view model.
 */
public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<UserRepositoryImpl> userRepositoryProvider;

  private final Provider<GetOrdersUseCase> getOrdersUseCaseProvider;

  public SplashViewModel_Factory(Provider<UserRepositoryImpl> userRepositoryProvider,
      Provider<GetOrdersUseCase> getOrdersUseCaseProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.getOrdersUseCaseProvider = getOrdersUseCaseProvider;
  }

  @Override
  public SplashViewModel get() {
    // The providers are read in constructor order: the repository first, then the orders use case.
    return newInstance(userRepositoryProvider.get(), getOrdersUseCaseProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<UserRepositoryImpl> userRepositoryProvider,
      Provider<GetOrdersUseCase> getOrdersUseCaseProvider) {
    return new SplashViewModel_Factory(userRepositoryProvider, getOrdersUseCaseProvider);
  }

  public static SplashViewModel newInstance(UserRepositoryImpl userRepository,
      GetOrdersUseCase getOrdersUseCase) {
    return new SplashViewModel(userRepository, getOrdersUseCase);
  }
}
