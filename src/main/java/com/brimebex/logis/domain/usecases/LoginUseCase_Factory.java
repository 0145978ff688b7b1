/*
 * Builds a LoginUseCase for Dagger. Each get call pulls a UserRepositoryImpl from the stored
 * provider and passes it to the use case constructor.
 */
package com.brimebex.logis.domain.usecases;

import com.brimebex.logis.data.repository.UserRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginUseCase_Factory implements Factory<LoginUseCase> {
  private final Provider<UserRepositoryImpl> userRepositoryImplProvider;

  public LoginUseCase_Factory(Provider<UserRepositoryImpl> userRepositoryImplProvider) {
    this.userRepositoryImplProvider = userRepositoryImplProvider;
  }

  @Override
  public LoginUseCase get() {
    // Each call asks the provider again and makes a new LoginUseCase, so nothing is cached in this
    // factory.
    return newInstance(userRepositoryImplProvider.get());
  }

  public static LoginUseCase_Factory create(
      Provider<UserRepositoryImpl> userRepositoryImplProvider) {
    return new LoginUseCase_Factory(userRepositoryImplProvider);
  }

  public static LoginUseCase newInstance(UserRepositoryImpl userRepositoryImpl) {
    return new LoginUseCase(userRepositoryImpl);
  }
}
