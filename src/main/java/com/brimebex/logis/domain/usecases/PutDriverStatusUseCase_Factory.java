/*
 * Produces PutDriverStatusUseCase objects for Dagger. They are backed by an OrderRepositoryImpl,
 * unlike the login, logout and settings use cases here, which take the user repository.
 */
package com.brimebex.logis.domain.usecases;

import com.brimebex.logis.data.repository.OrderRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PutDriverStatusUseCase_Factory implements Factory<PutDriverStatusUseCase> {
  private final Provider<OrderRepositoryImpl> orderRepositoryImplProvider;

  public PutDriverStatusUseCase_Factory(
      Provider<OrderRepositoryImpl> orderRepositoryImplProvider) {
    this.orderRepositoryImplProvider = orderRepositoryImplProvider;
  }

  @Override
  public PutDriverStatusUseCase get() {
    // The order repository is resolved from its provider at call time, then passed to the
    // constructor through newInstance.
    return newInstance(orderRepositoryImplProvider.get());
  }

  public static PutDriverStatusUseCase_Factory create(
      Provider<OrderRepositoryImpl> orderRepositoryImplProvider) {
    // Only wraps the provider; nothing is resolved until get is called.
    return new PutDriverStatusUseCase_Factory(orderRepositoryImplProvider);
  }

  public static PutDriverStatusUseCase newInstance(OrderRepositoryImpl orderRepositoryImpl) {
    return new PutDriverStatusUseCase(orderRepositoryImpl);
  }
}
