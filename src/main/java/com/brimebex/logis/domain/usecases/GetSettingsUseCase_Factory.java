/*
 * Builds GetSettingsUseCase objects from a UserRepositoryImpl, which get obtains from the stored
 * provider on every call and newInstance takes as an argument.
 */
package com.brimebex.logis.domain.usecases;

import com.brimebex.logis.data.repository.UserRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSettingsUseCase_Factory implements Factory<GetSettingsUseCase> {
  private final Provider<UserRepositoryImpl> userRepositoryImplProvider;

  public GetSettingsUseCase_Factory(Provider<UserRepositoryImpl> userRepositoryImplProvider) {
    this.userRepositoryImplProvider = userRepositoryImplProvider;
  }

  @Override
  public GetSettingsUseCase get() {
    // Creates a new instance per call; whether the repository is shared depends on the provider.
    return new GetSettingsUseCase(userRepositoryImplProvider.get());
  }

  public static GetSettingsUseCase_Factory create(
      Provider<UserRepositoryImpl> userRepositoryImplProvider) {
    return new GetSettingsUseCase_Factory(userRepositoryImplProvider);
  }

  /**
   * Bypasses the provider.
   */
  public static GetSettingsUseCase newInstance(UserRepositoryImpl userRepositoryImpl) {
    return new GetSettingsUseCase(userRepositoryImpl);
  }
}
