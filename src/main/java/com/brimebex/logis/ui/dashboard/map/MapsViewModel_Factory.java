/*
 * Creates MapsViewModel instances by calling its constructor with a Context, a GetOrdersUseCase
 * and a GetMessageByCodeUseCase. The providers are stored at construction and queried again on
 * every get, so each call yields a new MapsViewModel. newInstance skips the providers for callers
 * that already hold the dependencies.
 */
package com.brimebex.logis.ui.dashboard.map;

import android.content.Context;

import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase;
import com.brimebex.logis.domain.usecases.GetOrdersUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapsViewModel_Factory implements Factory<MapsViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<GetOrdersUseCase> getOrdersUseCaseProvider;

  private final Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider;

  public MapsViewModel_Factory(Provider<Context> contextProvider,
      Provider<GetOrdersUseCase> getOrdersUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.getOrdersUseCaseProvider = getOrdersUseCaseProvider;
    this.getMessageByCodeUseCaseProvider = getMessageByCodeUseCaseProvider;
  }

  @Override
  public MapsViewModel get() {
    // Unlike the module-based factory, no null check is made here, because the result comes
    // straight from a constructor call.
    return newInstance(contextProvider.get(), getOrdersUseCaseProvider.get(), getMessageByCodeUseCaseProvider.get());
  }

  public static MapsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<GetOrdersUseCase> getOrdersUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider) {
    return new MapsViewModel_Factory(contextProvider, getOrdersUseCaseProvider, getMessageByCodeUseCaseProvider);
  }

  public static MapsViewModel newInstance(Context context, GetOrdersUseCase getOrdersUseCase,
      GetMessageByCodeUseCase getMessageByCode) {
    // Argument order must match the MapsViewModel constructor: context, orders use case, then
    // message use case.
    return new MapsViewModel(context, getOrdersUseCase, getMessageByCode);
  }
}
