/*
 * Gives Dagger GetUserUseCase objects that wrap a UserRepositoryImpl, read from a provider by get
 * or supplied directly to newInstance.
 */
package com.brimebex.logis.domain.usecases;

import com.brimebex.logis.data.repository.UserRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserUseCase_Factory implements Factory<GetUserUseCase> {
  private final Provider<UserRepositoryImpl> userRepositoryImplProvider;

  public GetUserUseCase_Factory(Provider<UserRepositoryImpl> userRepositoryImplProvider) {
    this.userRepositoryImplProvider = userRepositoryImplProvider;
  }

  @Override
  public GetUserUseCase get() {
    // A new use case results on each call, with the provider queried every time.
    return new GetUserUseCase(userRepositoryImplProvider.get());
  }

  public static GetUserUseCase_Factory create(
      Provider<UserRepositoryImpl> userRepositoryImplProvider) {
    return new GetUserUseCase_Factory(userRepositoryImplProvider);
  }

  /**
   * Constructs without consulting any provider.
   */
  public static GetUserUseCase newInstance(UserRepositoryImpl userRepositoryImpl) {
    return new GetUserUseCase(userRepositoryImpl);
  }
}
