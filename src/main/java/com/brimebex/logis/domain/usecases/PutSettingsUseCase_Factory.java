/*
 * Supplies PutSettingsUseCase to Dagger. Each get resolves a UserRepositoryImpl and constructs a
 * new use case around it.
 */
package com.brimebex.logis.domain.usecases;

import com.brimebex.logis.data.repository.UserRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PutSettingsUseCase_Factory implements Factory<PutSettingsUseCase> {
  private final Provider<UserRepositoryImpl> userRepositoryImplProvider;

  public PutSettingsUseCase_Factory(Provider<UserRepositoryImpl> userRepositoryImplProvider) {
    this.userRepositoryImplProvider = userRepositoryImplProvider;
  }

  @Override
  public PutSettingsUseCase get() {
    return newInstance(userRepositoryImplProvider.get());
  }

  public static PutSettingsUseCase_Factory create(
      Provider<UserRepositoryImpl> userRepositoryImplProvider) {
    // A static alternative to the public constructor that does nothing beyond it.
    return new PutSettingsUseCase_Factory(userRepositoryImplProvider);
  }

  public static PutSettingsUseCase newInstance(UserRepositoryImpl userRepositoryImpl) {
    // Static, so a repository obtained elsewhere can be turned into a use case without going
    // through a provider.
    return new PutSettingsUseCase(userRepositoryImpl);
  }
}
