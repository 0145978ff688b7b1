/*
 * Constructs OrderDetailViewModel directly through its constructor, taking an Android Context plus
 * the start-order, driver-status, message-lookup and delivery-requirement use cases. No module
 * method sits in between. No null check is made on the result, since a constructor call cannot
 * yield null. The Providers are kept from construction and consulted only when get() runs.
 */
package com.brimebex.logis.ui.dashboard.order.details;

import android.content.Context;

import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase;
import com.brimebex.logis.domain.usecases.GetRequirementDeliveryUseCase;
import com.brimebex.logis.domain.usecases.PutDriverStatusUseCase;
import com.brimebex.logis.domain.usecases.StartOrderUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDetailViewModel_Factory implements Factory<OrderDetailViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<StartOrderUseCase> startOrderUseCaseProvider;

  private final Provider<PutDriverStatusUseCase> putDriverStatusUseCaseProvider;

  private final Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider;

  private final Provider<GetRequirementDeliveryUseCase> getRequirementDeliveryUseCaseProvider;

  public OrderDetailViewModel_Factory(Provider<Context> contextProvider,
      Provider<StartOrderUseCase> startOrderUseCaseProvider,
      Provider<PutDriverStatusUseCase> putDriverStatusUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider,
      Provider<GetRequirementDeliveryUseCase> getRequirementDeliveryUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.startOrderUseCaseProvider = startOrderUseCaseProvider;
    this.putDriverStatusUseCaseProvider = putDriverStatusUseCaseProvider;
    this.getMessageByCodeUseCaseProvider = getMessageByCodeUseCaseProvider;
    this.getRequirementDeliveryUseCaseProvider = getRequirementDeliveryUseCaseProvider;
  }

  @Override
  public OrderDetailViewModel get() {
    // Each dependency is requested from its Provider on every call, and a new view model is
    // created each time. Whether the same dependency instances come back depends on how each
    // Provider is bound.
    return newInstance(contextProvider.get(), startOrderUseCaseProvider.get(), putDriverStatusUseCaseProvider.get(), getMessageByCodeUseCaseProvider.get(), getRequirementDeliveryUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor. It holds the Providers without resolving any of them.
   */
  public static OrderDetailViewModel_Factory create(Provider<Context> contextProvider,
      Provider<StartOrderUseCase> startOrderUseCaseProvider,
      Provider<PutDriverStatusUseCase> putDriverStatusUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider,
      Provider<GetRequirementDeliveryUseCase> getRequirementDeliveryUseCaseProvider) {
    return new OrderDetailViewModel_Factory(contextProvider, startOrderUseCaseProvider, putDriverStatusUseCaseProvider, getMessageByCodeUseCaseProvider, getRequirementDeliveryUseCaseProvider);
  }

  /**
   * Lets callers that already hold the five dependencies build the view model without going
   * through Providers. Arguments pass to the constructor in the same order.
   */
  public static OrderDetailViewModel newInstance(Context context, StartOrderUseCase startOrderUseCase,
      PutDriverStatusUseCase putDriverStatusUseCase,
      GetMessageByCodeUseCase getMessageByCodeUseCase,
      GetRequirementDeliveryUseCase getRequirementDeliveryUseCase) {
    return new OrderDetailViewModel(context, startOrderUseCase, putDriverStatusUseCase, getMessageByCodeUseCase, getRequirementDeliveryUseCase);
  }
}
