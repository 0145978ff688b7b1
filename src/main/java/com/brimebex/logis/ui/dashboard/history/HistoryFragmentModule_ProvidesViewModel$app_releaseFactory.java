/*
 * Builds HistoryViewModel through HistoryFragmentModule from three dependencies: a Context, the
 * history use case and the message-by-code use case. get() resolves each provider and passes the
 * values to the static helper, which calls the module and rejects a null result. The module
 * instance is held for the factory's lifetime and reused on every call.
 */
package com.brimebex.logis.ui.dashboard.history;

import android.content.Context;

import com.brimebex.logis.domain.usecases.GetHistoryUseCase;
import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HistoryFragmentModule_ProvidesViewModel$app_releaseFactory implements Factory<HistoryViewModel> {
  private final HistoryFragmentModule module;

  private final Provider<Context> contextProvider;

  /**
   * Resolved on each get(), so the use case's lifetime follows this provider's scope.
   */
  private final Provider<GetHistoryUseCase> getHistoryUseCaseProvider;

  /**
   * Handled like the history use case provider, resolved once per get().
   */
  private final Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider;

  public HistoryFragmentModule_ProvidesViewModel$app_releaseFactory(HistoryFragmentModule module,
      Provider<Context> contextProvider, Provider<GetHistoryUseCase> getHistoryUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.getHistoryUseCaseProvider = getHistoryUseCaseProvider;
    this.getMessageByCodeUseCaseProvider = getMessageByCodeUseCaseProvider;
  }

  @Override
  public HistoryViewModel get() {
    // Java evaluates arguments left to right, so the Context is resolved first, and if it fails
    // the use case providers are not called.
    return providesViewModel$app_release(module, contextProvider.get(), getHistoryUseCaseProvider.get(), getMessageByCodeUseCaseProvider.get());
  }

  public static HistoryFragmentModule_ProvidesViewModel$app_releaseFactory create(
      HistoryFragmentModule module, Provider<Context> contextProvider,
      Provider<GetHistoryUseCase> getHistoryUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider) {
    // Only stores the providers and resolves none of them, so creating the factory has no side
    // effects.
    return new HistoryFragmentModule_ProvidesViewModel$app_releaseFactory(module, contextProvider, getHistoryUseCaseProvider, getMessageByCodeUseCaseProvider);
  }

  /**
   * Lets callers that already hold all three dependencies build the view model without providers.
   */
  public static HistoryViewModel providesViewModel$app_release(HistoryFragmentModule instance,
      Context context, GetHistoryUseCase getHistoryUseCase,
      GetMessageByCodeUseCase getMessageByCodeUseCase) {
    // A null from the module raises NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.providesViewModel$app_release(context, getHistoryUseCase, getMessageByCodeUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
