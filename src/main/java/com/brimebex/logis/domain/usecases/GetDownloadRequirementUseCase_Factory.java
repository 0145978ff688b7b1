/*
 * Supplies GetDownloadRequirementUseCase to Dagger, wrapping an OrderRepositoryImpl; create and
 * the constructor only store the provider, and the repository is fetched later, when get runs.
 */
package com.brimebex.logis.domain.usecases;

import com.brimebex.logis.data.repository.OrderRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDownloadRequirementUseCase_Factory implements Factory<GetDownloadRequirementUseCase> {
  private final Provider<OrderRepositoryImpl> orderRepositoryImplProvider;

  public GetDownloadRequirementUseCase_Factory(
      Provider<OrderRepositoryImpl> orderRepositoryImplProvider) {
    this.orderRepositoryImplProvider = orderRepositoryImplProvider;
  }

  @Override
  public GetDownloadRequirementUseCase get() {
    // Each call builds a new use case; repeated calls share a repository only if the provider
    // returns the same one.
    return new GetDownloadRequirementUseCase(orderRepositoryImplProvider.get());
  }

  public static GetDownloadRequirementUseCase_Factory create(
      Provider<OrderRepositoryImpl> orderRepositoryImplProvider) {
    return new GetDownloadRequirementUseCase_Factory(orderRepositoryImplProvider);
  }

  public static GetDownloadRequirementUseCase newInstance(OrderRepositoryImpl orderRepositoryImpl) {
    return new GetDownloadRequirementUseCase(orderRepositoryImpl);
  }
}
