/*
 * Builds an OrderDetailViewModel by passing an Android Context and four use cases (start order,
 * driver status, message lookup and delivery requirement) to the module's
 * providesViewModel$app_release. The constructor only stores the module and the Providers. get()
 * resolves each Provider and hands the results to the static helper, which calls the module and
 * refuses a null result. create() is a static equivalent of the constructor.
 */
package com.brimebex.logis.ui.dashboard.order.details;

import android.content.Context;

import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase;
import com.brimebex.logis.domain.usecases.GetRequirementDeliveryUseCase;
import com.brimebex.logis.domain.usecases.PutDriverStatusUseCase;
import com.brimebex.logis.domain.usecases.StartOrderUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderDetailActivityModule_ProvidesViewModel$app_releaseFactory implements Factory<OrderDetailViewModel> {
  /**
   * This module instance does the real construction. It is captured once and reused by every get()
   * call.
   */
  private final OrderDetailActivityModule module;

  private final Provider<Context> contextProvider;

  private final Provider<StartOrderUseCase> startOrderUseCaseProvider;

  private final Provider<PutDriverStatusUseCase> putDriverStatusUseCaseProvider;

  private final Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider;

  private final Provider<GetRequirementDeliveryUseCase> getRequirementDeliveryUseCaseProvider;

  public OrderDetailActivityModule_ProvidesViewModel$app_releaseFactory(
      OrderDetailActivityModule module, Provider<Context> contextProvider,
      Provider<StartOrderUseCase> startOrderUseCaseProvider,
      Provider<PutDriverStatusUseCase> putDriverStatusUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider,
      Provider<GetRequirementDeliveryUseCase> getRequirementDeliveryUseCaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.startOrderUseCaseProvider = startOrderUseCaseProvider;
    this.putDriverStatusUseCaseProvider = putDriverStatusUseCaseProvider;
    this.getMessageByCodeUseCaseProvider = getMessageByCodeUseCaseProvider;
    this.getRequirementDeliveryUseCaseProvider = getRequirementDeliveryUseCaseProvider;
  }

  @Override
  public OrderDetailViewModel get() {
    // Every Provider is resolved again on each call, in the order Context, StartOrderUseCase,
    // PutDriverStatusUseCase, GetMessageByCodeUseCase, GetRequirementDeliveryUseCase. That order
    // matches the static helper's parameter list.
    return providesViewModel$app_release(module, contextProvider.get(), startOrderUseCaseProvider.get(), putDriverStatusUseCaseProvider.get(), getMessageByCodeUseCaseProvider.get(), getRequirementDeliveryUseCaseProvider.get());
  }

  public static OrderDetailActivityModule_ProvidesViewModel$app_releaseFactory create(
      OrderDetailActivityModule module, Provider<Context> contextProvider,
      Provider<StartOrderUseCase> startOrderUseCaseProvider,
      Provider<PutDriverStatusUseCase> putDriverStatusUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider,
      Provider<GetRequirementDeliveryUseCase> getRequirementDeliveryUseCaseProvider) {
    return new OrderDetailActivityModule_ProvidesViewModel$app_releaseFactory(module, contextProvider, startOrderUseCaseProvider, putDriverStatusUseCaseProvider, getMessageByCodeUseCaseProvider, getRequirementDeliveryUseCaseProvider);
  }

  /**
   * Callers that already hold all five dependencies can use this without a factory instance. How
   * the view model is built from them is left to the module method.
   */
  public static OrderDetailViewModel providesViewModel$app_release(
      OrderDetailActivityModule instance, Context context, StartOrderUseCase startOrderUseCase,
      PutDriverStatusUseCase putDriverStatusUseCase,
      GetMessageByCodeUseCase getMessageByCodeUseCase,
      GetRequirementDeliveryUseCase getRequirementDeliveryUseCase) {
    // A null from the module method ends here with a NullPointerException carrying this message
    // instead of flowing on to callers.
    return Preconditions.checkNotNull(instance.providesViewModel$app_release(context, startOrderUseCase, putDriverStatusUseCase, getMessageByCodeUseCase, getRequirementDeliveryUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
