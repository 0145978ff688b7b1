/*
 * Builds an OrdersViewModel by calling its constructor with a Context, a GetOrdersUseCase and a
 * GetMessageByCodeUseCase, each pulled from a Provider when get() runs. No module method is
 * involved, and the result needs no null check because it comes straight from a constructor.
 */
package com.brimebex.logis.ui.dashboard.orders;

import android.content.Context;

import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase;
import com.brimebex.logis.domain.usecases.GetOrdersUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrdersViewModel_Factory implements Factory<OrdersViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<GetOrdersUseCase> getOrdersUseCaseProvider;

  private final Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider;

  public OrdersViewModel_Factory(Provider<Context> contextProvider,
      Provider<GetOrdersUseCase> getOrdersUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.getOrdersUseCaseProvider = getOrdersUseCaseProvider;
    this.getMessageByCodeUseCaseProvider = getMessageByCodeUseCaseProvider;
  }

  @Override
  public OrdersViewModel get() {
    // The three Providers are asked again on every call, and a new OrdersViewModel is constructed
    // each time.
    return newInstance(contextProvider.get(), getOrdersUseCaseProvider.get(), getMessageByCodeUseCaseProvider.get());
  }

  public static OrdersViewModel_Factory create(Provider<Context> contextProvider,
      Provider<GetOrdersUseCase> getOrdersUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider) {
    return new OrdersViewModel_Factory(contextProvider, getOrdersUseCaseProvider, getMessageByCodeUseCaseProvider);
  }

  /**
   * For callers that already hold the dependencies. Arguments pass to the constructor in the same
   * order.
   */
  public static OrdersViewModel newInstance(Context context, GetOrdersUseCase getOrdersUseCase,
      GetMessageByCodeUseCase getMessageByCodeUseCase) {
    return new OrdersViewModel(context, getOrdersUseCase, getMessageByCodeUseCase);
  }
}
