/*
 * Makes GetFailureReasonsUseCase objects from an OrderRepositoryImpl, with get drawing the
 * repository from the stored provider and newInstance taking it as an argument.
 */
package com.brimebex.logis.domain.usecases;

import com.brimebex.logis.data.repository.OrderRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFailureReasonsUseCase_Factory implements Factory<GetFailureReasonsUseCase> {
  private final Provider<OrderRepositoryImpl> orderRepositoryImplProvider;

  public GetFailureReasonsUseCase_Factory(
      Provider<OrderRepositoryImpl> orderRepositoryImplProvider) {
    this.orderRepositoryImplProvider = orderRepositoryImplProvider;
  }

  @Override
  public GetFailureReasonsUseCase get() {
    // The provider lookup happens per call, so a new use case is constructed every time get is
    // invoked.
    return new GetFailureReasonsUseCase(orderRepositoryImplProvider.get());
  }

  public static GetFailureReasonsUseCase_Factory create(
      Provider<OrderRepositoryImpl> orderRepositoryImplProvider) {
    return new GetFailureReasonsUseCase_Factory(orderRepositoryImplProvider);
  }

  /**
   * Bypasses the provider entirely.
   */
  public static GetFailureReasonsUseCase newInstance(OrderRepositoryImpl orderRepositoryImpl) {
    return new GetFailureReasonsUseCase(orderRepositoryImpl);
  }
}
