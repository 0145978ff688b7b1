/*
 * Produces GetOrdersUseCase objects around an OrderRepositoryImpl; create merely stores the
 * provider, deferring the repository lookup until get is called.
 */
package com.brimebex.logis.domain.usecases;

import com.brimebex.logis.data.repository.OrderRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOrdersUseCase_Factory implements Factory<GetOrdersUseCase> {
  private final Provider<OrderRepositoryImpl> orderRepositoryImplProvider;

  public GetOrdersUseCase_Factory(Provider<OrderRepositoryImpl> orderRepositoryImplProvider) {
    this.orderRepositoryImplProvider = orderRepositoryImplProvider;
  }

  @Override
  public GetOrdersUseCase get() {
    // Builds a new use case on every call from whatever repository the provider currently returns.
    return new GetOrdersUseCase(orderRepositoryImplProvider.get());
  }

  public static GetOrdersUseCase_Factory create(
      Provider<OrderRepositoryImpl> orderRepositoryImplProvider) {
    return new GetOrdersUseCase_Factory(orderRepositoryImplProvider);
  }

  /**
   * Skips the provider and wraps the given repository.
   */
  public static GetOrdersUseCase newInstance(OrderRepositoryImpl orderRepositoryImpl) {
    return new GetOrdersUseCase(orderRepositoryImpl);
  }
}
