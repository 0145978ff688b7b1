/*
 * Provides VerifyOtpUseCase instances to Dagger. On every get it resolves a UserRepositoryImpl
 * from its provider and passes it to the constructor.
 */
package com.brimebex.logis.domain.usecases;

import com.brimebex.logis.data.repository.UserRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyOtpUseCase_Factory implements Factory<VerifyOtpUseCase> {
  private final Provider<UserRepositoryImpl> userRepositoryImplProvider;

  public VerifyOtpUseCase_Factory(Provider<UserRepositoryImpl> userRepositoryImplProvider) {
    this.userRepositoryImplProvider = userRepositoryImplProvider;
  }

  @Override
  public VerifyOtpUseCase get() {
    // Two get calls yield two distinct use case objects, each given whatever the provider returns
    // at that moment.
    return newInstance(userRepositoryImplProvider.get());
  }

  public static VerifyOtpUseCase_Factory create(
      Provider<UserRepositoryImpl> userRepositoryImplProvider) {
    return new VerifyOtpUseCase_Factory(userRepositoryImplProvider);
  }

  public static VerifyOtpUseCase newInstance(UserRepositoryImpl userRepositoryImpl) {
    return new VerifyOtpUseCase(userRepositoryImpl);
  }
}
