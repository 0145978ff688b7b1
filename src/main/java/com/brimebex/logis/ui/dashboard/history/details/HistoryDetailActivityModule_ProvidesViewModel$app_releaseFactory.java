/*
 * Builds a HistoryDetailViewModel through HistoryDetailActivityModule from three dependencies: a
 * Context, a GetDownloadRequirementUseCase and a GetMessageByCodeUseCase, each held as a Provider.
 * get() resolves all three and passes them to the static helper, which calls the module and
 * rejects a null result. create() is only a static way to build the factory.
 */
package com.brimebex.logis.ui.dashboard.history.details;

import android.content.Context;

import com.brimebex.logis.domain.usecases.GetDownloadRequirementUseCase;
import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HistoryDetailActivityModule_ProvidesViewModel$app_releaseFactory implements Factory<HistoryDetailViewModel> {
  private final HistoryDetailActivityModule module;

  /**
   * Providers are stored instead of values so that nothing is resolved until get() is called.
   */
  private final Provider<Context> contextProvider;

  private final Provider<GetDownloadRequirementUseCase> getDownloadRequirementUseCaseProvider;

  private final Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider;

  public HistoryDetailActivityModule_ProvidesViewModel$app_releaseFactory(
      HistoryDetailActivityModule module,
      Provider<Context> contextProvider,
      Provider<GetDownloadRequirementUseCase> getDownloadRequirementUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.getDownloadRequirementUseCaseProvider = getDownloadRequirementUseCaseProvider;
    this.getMessageByCodeUseCaseProvider = getMessageByCodeUseCaseProvider;
  }

  @Override
  public HistoryDetailViewModel get() {
    // Java evaluates arguments left to right, so the Context is resolved first, then the download
    // requirement use case, then the message use case; an exception from one Provider stops the
    // later ones from running.
    return providesViewModel$app_release(module, contextProvider.get(), getDownloadRequirementUseCaseProvider.get(), getMessageByCodeUseCaseProvider.get());
  }

  public static HistoryDetailActivityModule_ProvidesViewModel$app_releaseFactory create(
      HistoryDetailActivityModule module, Provider<Context> contextProvider,
      Provider<GetDownloadRequirementUseCase> getDownloadRequirementUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider) {
    return new HistoryDetailActivityModule_ProvidesViewModel$app_releaseFactory(module, contextProvider, getDownloadRequirementUseCaseProvider, getMessageByCodeUseCaseProvider);
  }

  public static HistoryDetailViewModel providesViewModel$app_release(
      HistoryDetailActivityModule instance, Context context,
      GetDownloadRequirementUseCase getDownloadRequirementUseCase,
      GetMessageByCodeUseCase getMessageByCodeUseCase) {
    // The module's return value is checked here, and a null raises a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.providesViewModel$app_release(context, getDownloadRequirementUseCase, getMessageByCodeUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
