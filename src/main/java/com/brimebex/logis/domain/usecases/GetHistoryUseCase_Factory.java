/*
 * Provides GetHistoryUseCase instances, each wrapping a HistoryRepositoryImpl that get reads from
 * the stored provider and newInstance receives directly.
 */
package com.brimebex.logis.domain.usecases;

import com.brimebex.logis.data.repository.HistoryRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHistoryUseCase_Factory implements Factory<GetHistoryUseCase> {
  private final Provider<HistoryRepositoryImpl> historyRepositoryImplProvider;

  public GetHistoryUseCase_Factory(
      Provider<HistoryRepositoryImpl> historyRepositoryImplProvider) {
    this.historyRepositoryImplProvider = historyRepositoryImplProvider;
  }

  @Override
  public GetHistoryUseCase get() {
    // A fresh use case is made on every call, and the repository passes through without a null
    // check.
    return new GetHistoryUseCase(historyRepositoryImplProvider.get());
  }

  public static GetHistoryUseCase_Factory create(
      Provider<HistoryRepositoryImpl> historyRepositoryImplProvider) {
    return new GetHistoryUseCase_Factory(historyRepositoryImplProvider);
  }

  /**
   * Same constructor call as get, minus the provider.
   */
  public static GetHistoryUseCase newInstance(HistoryRepositoryImpl historyRepositoryImpl) {
    return new GetHistoryUseCase(historyRepositoryImpl);
  }
}
