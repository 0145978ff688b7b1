/*
 * Builds EnableNotificationUseCase from a UserRepositoryImpl: get fetches the repository from the
 * stored provider on each call and passes it to the constructor, and newInstance does the same
 * with a repository given by the caller.
 */
package com.brimebex.logis.domain.usecases;

import com.brimebex.logis.data.repository.UserRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnableNotificationUseCase_Factory implements Factory<EnableNotificationUseCase> {
  private final Provider<UserRepositoryImpl> userRepositoryImplProvider;

  public EnableNotificationUseCase_Factory(
      Provider<UserRepositoryImpl> userRepositoryImplProvider) {
    this.userRepositoryImplProvider = userRepositoryImplProvider;
  }

  @Override
  public EnableNotificationUseCase get() {
    // Nothing is cached here, so every get yields a distinct use case object.
    return new EnableNotificationUseCase(userRepositoryImplProvider.get());
  }

  public static EnableNotificationUseCase_Factory create(
      Provider<UserRepositoryImpl> userRepositoryImplProvider) {
    return new EnableNotificationUseCase_Factory(userRepositoryImplProvider);
  }

  public static EnableNotificationUseCase newInstance(UserRepositoryImpl userRepositoryImpl) {
    return new EnableNotificationUseCase(userRepositoryImpl);
  }
}
