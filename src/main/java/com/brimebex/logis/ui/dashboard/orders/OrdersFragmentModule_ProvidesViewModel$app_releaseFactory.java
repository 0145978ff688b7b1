/*
 * Produces an OrdersViewModel through the module's providesViewModel$app_release, feeding it a
 * Context, a GetOrdersUseCase and a GetMessageByCodeUseCase. Providers are stored at construction
 * and resolved each time get() runs. The static helper performs the module call and throws if the
 * module hands back null.
 */
package com.brimebex.logis.ui.dashboard.orders;

import android.content.Context;

import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase;
import com.brimebex.logis.domain.usecases.GetOrdersUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrdersFragmentModule_ProvidesViewModel$app_releaseFactory implements Factory<OrdersViewModel> {
  private final OrdersFragmentModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GetOrdersUseCase> getOrdersUseCaseProvider;

  private final Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider;

  public OrdersFragmentModule_ProvidesViewModel$app_releaseFactory(OrdersFragmentModule module,
      Provider<Context> contextProvider, Provider<GetOrdersUseCase> getOrdersUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.getOrdersUseCaseProvider = getOrdersUseCaseProvider;
    this.getMessageByCodeUseCaseProvider = getMessageByCodeUseCaseProvider;
  }

  @Override
  public OrdersViewModel get() {
    // All three Providers are resolved on every call, in the same order as the static helper's
    // parameters.
    return providesViewModel$app_release(module, contextProvider.get(), getOrdersUseCaseProvider.get(), getMessageByCodeUseCaseProvider.get());
  }

  public static OrdersFragmentModule_ProvidesViewModel$app_releaseFactory create(
      OrdersFragmentModule module, Provider<Context> contextProvider,
      Provider<GetOrdersUseCase> getOrdersUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider) {
    return new OrdersFragmentModule_ProvidesViewModel$app_releaseFactory(module, contextProvider, getOrdersUseCaseProvider, getMessageByCodeUseCaseProvider);
  }

  /**
   * Callable without a factory instance when the dependencies are already in hand. The module
   * decides how they are combined into the view model.
   */
  public static OrdersViewModel providesViewModel$app_release(OrdersFragmentModule instance,
      Context context, GetOrdersUseCase getOrdersUseCase,
      GetMessageByCodeUseCase getMessageByCodeUseCase) {
    // A null from the module stops here with a NullPointerException carrying this message rather
    // than reaching callers.
    return Preconditions.checkNotNull(instance.providesViewModel$app_release(context, getOrdersUseCase, getMessageByCodeUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
