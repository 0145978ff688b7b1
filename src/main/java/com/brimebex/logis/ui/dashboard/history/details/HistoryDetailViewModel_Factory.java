/*
 * Creates a HistoryDetailViewModel by calling its constructor directly with a Context, a
 * GetDownloadRequirementUseCase and a GetMessageByCodeUseCase, each resolved from its own Provider
 * when get() runs. Unlike the module-based factory for the same type, this path does not go
 * through HistoryDetailActivityModule and makes no null check.
 */
package com.brimebex.logis.ui.dashboard.history.details;

import android.content.Context;

import com.brimebex.logis.domain.usecases.GetDownloadRequirementUseCase;
import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryDetailViewModel_Factory implements Factory<HistoryDetailViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<GetDownloadRequirementUseCase> getDownloadRequirementUseCaseProvider;

  private final Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider;

  public HistoryDetailViewModel_Factory(Provider<Context> contextProvider,
      Provider<GetDownloadRequirementUseCase> getDownloadRequirementUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.getDownloadRequirementUseCaseProvider = getDownloadRequirementUseCaseProvider;
    this.getMessageByCodeUseCaseProvider = getMessageByCodeUseCaseProvider;
  }

  @Override
  public HistoryDetailViewModel get() {
    // Providers are read left to right in constructor order; changing the constructor's parameters
    // means updating this call, create(), newInstance() and the fields together.
    return newInstance(contextProvider.get(), getDownloadRequirementUseCaseProvider.get(), getMessageByCodeUseCaseProvider.get());
  }

  public static HistoryDetailViewModel_Factory create(Provider<Context> contextProvider,
      Provider<GetDownloadRequirementUseCase> getDownloadRequirementUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider) {
    return new HistoryDetailViewModel_Factory(contextProvider, getDownloadRequirementUseCaseProvider, getMessageByCodeUseCaseProvider);
  }

  public static HistoryDetailViewModel newInstance(Context context,
      GetDownloadRequirementUseCase getDownloadRequirementUseCase,
      GetMessageByCodeUseCase getMessageByCodeUseCase) {
    // The constructor cannot return null, so no Preconditions check is required.
    return new HistoryDetailViewModel(context, getDownloadRequirementUseCase, getMessageByCodeUseCase);
  }
}
