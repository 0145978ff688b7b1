/*
 * Builds an OrderViewModel for the order screen from three providers, for a Context, a
 * PutDriverStatusUseCase and a GetMessageByCodeUseCase. get resolves them in that order and passes
 * them to the module's providesViewModel$app_release method. The module and providers are fixed at
 * construction and shared by every get call, while the dependencies themselves are fetched anew
 * each time. The static methods create the factory or call the module directly.
 */
package com.brimebex.logis.ui.dashboard.order;

import android.content.Context;

import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase;
import com.brimebex.logis.domain.usecases.PutDriverStatusUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderFragmentModule_ProvidesViewModel$app_releaseFactory implements Factory<OrderViewModel> {
  private final OrderFragmentModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PutDriverStatusUseCase> putDriverStatusUseCaseProvider;

  private final Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider;

  public OrderFragmentModule_ProvidesViewModel$app_releaseFactory(OrderFragmentModule module,
      Provider<Context> contextProvider,
      Provider<PutDriverStatusUseCase> putDriverStatusUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.putDriverStatusUseCaseProvider = putDriverStatusUseCaseProvider;
    this.getMessageByCodeUseCaseProvider = getMessageByCodeUseCaseProvider;
  }

  @Override
  public OrderViewModel get() {
    // Arguments are evaluated left to right, so an exception from an earlier provider keeps the
    // later ones from being called and the module method from running.
    return providesViewModel$app_release(module, contextProvider.get(), putDriverStatusUseCaseProvider.get(), getMessageByCodeUseCaseProvider.get());
  }

  public static OrderFragmentModule_ProvidesViewModel$app_releaseFactory create(
      OrderFragmentModule module, Provider<Context> contextProvider,
      Provider<PutDriverStatusUseCase> putDriverStatusUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider) {
    return new OrderFragmentModule_ProvidesViewModel$app_releaseFactory(module, contextProvider, putDriverStatusUseCaseProvider, getMessageByCodeUseCaseProvider);
  }

  public static OrderViewModel providesViewModel$app_release(OrderFragmentModule instance,
      Context context, PutDriverStatusUseCase putDriverStatusUseCase,
      GetMessageByCodeUseCase getMessageByCodeUseCase) {
    // A null OrderViewModel from the module is turned into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.providesViewModel$app_release(context, putDriverStatusUseCase, getMessageByCodeUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
