/*
 * Builds StartOrderUseCase for Dagger from an OrderRepositoryImpl obtained through a Provider each
 * time get is called.
 */
package com.brimebex.logis.domain.usecases;

import com.brimebex.logis.data.repository.OrderRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartOrderUseCase_Factory implements Factory<StartOrderUseCase> {
  /**
   * Holding the Provider rather than the repository delays creation of the repository until get is
   * first called.
   */
  private final Provider<OrderRepositoryImpl> orderRepositoryImplProvider;

  public StartOrderUseCase_Factory(Provider<OrderRepositoryImpl> orderRepositoryImplProvider) {
    this.orderRepositoryImplProvider = orderRepositoryImplProvider;
  }

  @Override
  public StartOrderUseCase get() {
    // The provider is called before the constructor, so any failure while creating the repository
    // surfaces from this get.
    return newInstance(orderRepositoryImplProvider.get());
  }

  public static StartOrderUseCase_Factory create(
      Provider<OrderRepositoryImpl> orderRepositoryImplProvider) {
    return new StartOrderUseCase_Factory(orderRepositoryImplProvider);
  }

  public static StartOrderUseCase newInstance(OrderRepositoryImpl orderRepositoryImpl) {
    return new StartOrderUseCase(orderRepositoryImpl);
  }
}
