/*
 * Supplies CompleteOrderUseCase objects to Dagger, each built from an OrderRepositoryImpl; get
 * reads the repository from a provider, while newInstance accepts one directly.
 */
package com.brimebex.logis.domain.usecases;

import com.brimebex.logis.data.repository.OrderRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompleteOrderUseCase_Factory implements Factory<CompleteOrderUseCase> {
  private final Provider<OrderRepositoryImpl> orderRepositoryImplProvider;

  public CompleteOrderUseCase_Factory(Provider<OrderRepositoryImpl> orderRepositoryImplProvider) {
    this.orderRepositoryImplProvider = orderRepositoryImplProvider;
  }

  @Override
  public CompleteOrderUseCase get() {
    // Creates a new use case on each call; which repository instance it receives depends on how
    // its provider is scoped.
    return new CompleteOrderUseCase(orderRepositoryImplProvider.get());
  }

  public static CompleteOrderUseCase_Factory create(
      Provider<OrderRepositoryImpl> orderRepositoryImplProvider) {
    return new CompleteOrderUseCase_Factory(orderRepositoryImplProvider);
  }

  public static CompleteOrderUseCase newInstance(OrderRepositoryImpl orderRepositoryImpl) {
    return new CompleteOrderUseCase(orderRepositoryImpl);
  }
}
