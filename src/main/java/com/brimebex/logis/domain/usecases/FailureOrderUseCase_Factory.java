/*
 * Creates FailureOrderUseCase instances around an OrderRepositoryImpl, either pulled from a
 * provider by get or passed to the static newInstance.
 */
package com.brimebex.logis.domain.usecases;

import com.brimebex.logis.data.repository.OrderRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FailureOrderUseCase_Factory implements Factory<FailureOrderUseCase> {
  private final Provider<OrderRepositoryImpl> repositoryImplProvider;

  public FailureOrderUseCase_Factory(Provider<OrderRepositoryImpl> repositoryImplProvider) {
    this.repositoryImplProvider = repositoryImplProvider;
  }

  @Override
  public FailureOrderUseCase get() {
    // The provider is queried anew on each call, and its result goes to the constructor with no
    // null check.
    return new FailureOrderUseCase(repositoryImplProvider.get());
  }

  public static FailureOrderUseCase_Factory create(
      Provider<OrderRepositoryImpl> repositoryImplProvider) {
    return new FailureOrderUseCase_Factory(repositoryImplProvider);
  }

  public static FailureOrderUseCase newInstance(OrderRepositoryImpl repositoryImpl) {
    return new FailureOrderUseCase(repositoryImpl);
  }
}
