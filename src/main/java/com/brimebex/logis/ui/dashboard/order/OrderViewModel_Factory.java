/*
 * Creates OrderViewModel instances by calling its constructor with a Context, a
 * PutDriverStatusUseCase and a GetMessageByCodeUseCase. The three providers are kept from
 * construction and queried again on every get, so each call builds a new OrderViewModel.
 * newInstance lets callers that already hold the dependencies skip the providers.
 */
package com.brimebex.logis.ui.dashboard.order;

import android.content.Context;

import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase;
import com.brimebex.logis.domain.usecases.PutDriverStatusUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderViewModel_Factory implements Factory<OrderViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PutDriverStatusUseCase> putDriverStatusUseCaseProvider;

  private final Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider;

  public OrderViewModel_Factory(Provider<Context> contextProvider,
      Provider<PutDriverStatusUseCase> putDriverStatusUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.putDriverStatusUseCaseProvider = putDriverStatusUseCaseProvider;
    this.getMessageByCodeUseCaseProvider = getMessageByCodeUseCaseProvider;
  }

  @Override
  public OrderViewModel get() {
    // No null check is needed here, unlike the module-based factory, since the value comes
    // directly from a constructor.
    return newInstance(contextProvider.get(), putDriverStatusUseCaseProvider.get(), getMessageByCodeUseCaseProvider.get());
  }

  public static OrderViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PutDriverStatusUseCase> putDriverStatusUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider) {
    return new OrderViewModel_Factory(contextProvider, putDriverStatusUseCaseProvider, getMessageByCodeUseCaseProvider);
  }

  public static OrderViewModel newInstance(Context context,
      PutDriverStatusUseCase putDriverStatusUseCase,
      GetMessageByCodeUseCase getMessageByCodeUseCase) {
    // Argument order must match the OrderViewModel constructor: context, driver status use case,
    // then message use case.
    return new OrderViewModel(context, putDriverStatusUseCase, getMessageByCodeUseCase);
  }
}
