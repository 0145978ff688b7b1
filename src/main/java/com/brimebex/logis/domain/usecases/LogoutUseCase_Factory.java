/*
 * Supplies LogoutUseCase objects to Dagger. get pulls a UserRepositoryImpl from the stored
 * provider and hands it to newInstance, which calls the constructor.
 */
package com.brimebex.logis.domain.usecases;

import com.brimebex.logis.data.repository.UserRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutUseCase_Factory implements Factory<LogoutUseCase> {
  private final Provider<UserRepositoryImpl> userRepositoryImplProvider;

  public LogoutUseCase_Factory(Provider<UserRepositoryImpl> userRepositoryImplProvider) {
    this.userRepositoryImplProvider = userRepositoryImplProvider;
  }

  @Override
  public LogoutUseCase get() {
    return newInstance(userRepositoryImplProvider.get());
  }

  public static LogoutUseCase_Factory create(
      Provider<UserRepositoryImpl> userRepositoryImplProvider) {
    return new LogoutUseCase_Factory(userRepositoryImplProvider);
  }

  /**
   * Static, so code that already holds a repository can build the use case without a provider or a
   * factory object.
   */
  public static LogoutUseCase newInstance(UserRepositoryImpl userRepositoryImpl) {
    return new LogoutUseCase(userRepositoryImpl);
  }
}
