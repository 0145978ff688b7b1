/*
 * Constructs HistoryViewModel directly from a Context and the two use cases, each taken from its
 * provider, without going through HistoryFragmentModule. get() resolves all three providers per
 * call and builds a new view model each time, and newInstance does the same construction from
 * values already in hand.
 */
package com.brimebex.logis.ui.dashboard.history;

import android.content.Context;

import com.brimebex.logis.domain.usecases.GetHistoryUseCase;
import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryViewModel_Factory implements Factory<HistoryViewModel> {
  /**
   * Context source, asked once per get().
   */
  private final Provider<Context> contextProvider;

  /**
   * Source of the history use case, resolved on every get().
   */
  private final Provider<GetHistoryUseCase> getHistoryUseCaseProvider;

  /**
   * Source of the message-by-code use case, resolved on every get().
   */
  private final Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider;

  public HistoryViewModel_Factory(Provider<Context> contextProvider,
      Provider<GetHistoryUseCase> getHistoryUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.getHistoryUseCaseProvider = getHistoryUseCaseProvider;
    this.getMessageByCodeUseCaseProvider = getMessageByCodeUseCaseProvider;
  }

  @Override
  public HistoryViewModel get() {
    // Arguments are resolved left to right, Context first, and the constructor runs only after all
    // three succeed, and the result is never cached.
    return new HistoryViewModel(contextProvider.get(), getHistoryUseCaseProvider.get(), getMessageByCodeUseCaseProvider.get());
  }

  public static HistoryViewModel_Factory create(Provider<Context> contextProvider,
      Provider<GetHistoryUseCase> getHistoryUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider) {
    // Holds the providers without calling them, so no dependency is created until get().
    return new HistoryViewModel_Factory(contextProvider, getHistoryUseCaseProvider, getMessageByCodeUseCaseProvider);
  }

  /**
   * Takes the dependencies in the same order as the constructor, Context first, then the history
   * and message-by-code use cases.
   */
  public static HistoryViewModel newInstance(Context context, GetHistoryUseCase getHistoryUseCase,
      GetMessageByCodeUseCase getMessageByCodeUseCase) {
    return new HistoryViewModel(context, getHistoryUseCase, getMessageByCodeUseCase);
  }
}
