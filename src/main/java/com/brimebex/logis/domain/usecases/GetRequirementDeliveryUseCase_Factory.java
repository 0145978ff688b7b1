/*
 * Supplies GetRequirementDeliveryUseCase instances, each constructed around an OrderRepositoryImpl
 * taken from the stored provider by get or passed straight to newInstance.
 */
package com.brimebex.logis.domain.usecases;

import com.brimebex.logis.data.repository.OrderRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRequirementDeliveryUseCase_Factory implements Factory<GetRequirementDeliveryUseCase> {
  private final Provider<OrderRepositoryImpl> repositoryImplProvider;

  public GetRequirementDeliveryUseCase_Factory(
      Provider<OrderRepositoryImpl> repositoryImplProvider) {
    this.repositoryImplProvider = repositoryImplProvider;
  }

  @Override
  public GetRequirementDeliveryUseCase get() {
    // No null check or caching: the provider is asked each time, and its result goes directly into
    // a new use case.
    return new GetRequirementDeliveryUseCase(repositoryImplProvider.get());
  }

  public static GetRequirementDeliveryUseCase_Factory create(
      Provider<OrderRepositoryImpl> repositoryImplProvider) {
    return new GetRequirementDeliveryUseCase_Factory(repositoryImplProvider);
  }

  /**
   * Same constructor call as get, without the provider.
   */
  public static GetRequirementDeliveryUseCase newInstance(OrderRepositoryImpl repositoryImpl) {
    return new GetRequirementDeliveryUseCase(repositoryImpl);
  }
}
