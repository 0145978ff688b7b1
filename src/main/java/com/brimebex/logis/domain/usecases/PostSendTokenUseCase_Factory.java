/*
 * Creates PostSendTokenUseCase instances for Dagger and resolves the UserRepositoryImpl dependency
 * through a Provider only when get runs, not when the factory is built.
 */
package com.brimebex.logis.domain.usecases;

import com.brimebex.logis.data.repository.UserRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostSendTokenUseCase_Factory implements Factory<PostSendTokenUseCase> {
  /**
   * Kept unresolved, so building this factory does not itself create a repository.
   */
  private final Provider<UserRepositoryImpl> userRepositoryImplProvider;

  public PostSendTokenUseCase_Factory(Provider<UserRepositoryImpl> userRepositoryImplProvider) {
    this.userRepositoryImplProvider = userRepositoryImplProvider;
  }

  @Override
  public PostSendTokenUseCase get() {
    // Returns a fresh use case on every call. Whether the repository is shared depends on what the
    // provider returns.
    return newInstance(userRepositoryImplProvider.get());
  }

  public static PostSendTokenUseCase_Factory create(
      Provider<UserRepositoryImpl> userRepositoryImplProvider) {
    return new PostSendTokenUseCase_Factory(userRepositoryImplProvider);
  }

  public static PostSendTokenUseCase newInstance(UserRepositoryImpl userRepositoryImpl) {
    return new PostSendTokenUseCase(userRepositoryImpl);
  }
}
