/*
 * Creates CompleteOrderViewModel instances by calling its constructor directly, without going
 * through CompleteOrderFragmentModule. get() resolves a Context and six use cases from their
 * providers and passes them to the constructor, while newInstance does the same with values
 * already resolved. The argument order must match the view model constructor. The fields,
 * constructor, create and get must stay aligned when a dependency changes.
 */
package com.brimebex.logis.ui.dashboard.delivery.complete;

import android.content.Context;

import com.brimebex.logis.domain.usecases.CompleteOrderUseCase;
import com.brimebex.logis.domain.usecases.FailureOrderUseCase;
import com.brimebex.logis.domain.usecases.GetFailureReasonsUseCase;
import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase;
import com.brimebex.logis.domain.usecases.GetRequirementDeliveryUseCase;
import com.brimebex.logis.domain.usecases.PutDriverStatusUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompleteOrderViewModel_Factory implements Factory<CompleteOrderViewModel> {
  /**
   * Each provider field is read once per get() call, and no resolved value is kept between calls.
   */
  private final Provider<Context> contextProvider;

  private final Provider<GetFailureReasonsUseCase> getFailureReasonsUseCaseProvider;

  private final Provider<GetRequirementDeliveryUseCase> getRequirementDeliveryUseCaseProvider;

  private final Provider<CompleteOrderUseCase> completeOrderUseCaseProvider;

  private final Provider<FailureOrderUseCase> failureOrderUseCaseProvider;

  private final Provider<PutDriverStatusUseCase> putDriverStatusUseCaseProvider;

  private final Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider;

  /**
   * Only stores the providers; nothing is resolved until get(), so building this factory does not
   * build any use case.
   */
  public CompleteOrderViewModel_Factory(Provider<Context> contextProvider,
      Provider<GetFailureReasonsUseCase> getFailureReasonsUseCaseProvider,
      Provider<GetRequirementDeliveryUseCase> getRequirementDeliveryUseCaseProvider,
      Provider<CompleteOrderUseCase> completeOrderUseCaseProvider,
      Provider<FailureOrderUseCase> failureOrderUseCaseProvider,
      Provider<PutDriverStatusUseCase> putDriverStatusUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.getFailureReasonsUseCaseProvider = getFailureReasonsUseCaseProvider;
    this.getRequirementDeliveryUseCaseProvider = getRequirementDeliveryUseCaseProvider;
    this.completeOrderUseCaseProvider = completeOrderUseCaseProvider;
    this.failureOrderUseCaseProvider = failureOrderUseCaseProvider;
    this.putDriverStatusUseCaseProvider = putDriverStatusUseCaseProvider;
    this.getMessageByCodeUseCaseProvider = getMessageByCodeUseCaseProvider;
  }

  @Override
  public CompleteOrderViewModel get() {
    // Providers resolve left to right in argument order. No null check is applied here, since a
    // constructor cannot return null.
    return new CompleteOrderViewModel(contextProvider.get(), getFailureReasonsUseCaseProvider.get(), getRequirementDeliveryUseCaseProvider.get(), completeOrderUseCaseProvider.get(), failureOrderUseCaseProvider.get(), putDriverStatusUseCaseProvider.get(), getMessageByCodeUseCaseProvider.get());
  }

  public static CompleteOrderViewModel_Factory create(Provider<Context> contextProvider,
      Provider<GetFailureReasonsUseCase> getFailureReasonsUseCaseProvider,
      Provider<GetRequirementDeliveryUseCase> getRequirementDeliveryUseCaseProvider,
      Provider<CompleteOrderUseCase> completeOrderUseCaseProvider,
      Provider<FailureOrderUseCase> failureOrderUseCaseProvider,
      Provider<PutDriverStatusUseCase> putDriverStatusUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider) {
    // Equivalent to calling the constructor with the same seven providers.
    return new CompleteOrderViewModel_Factory(contextProvider, getFailureReasonsUseCaseProvider, getRequirementDeliveryUseCaseProvider, completeOrderUseCaseProvider, failureOrderUseCaseProvider, putDriverStatusUseCaseProvider, getMessageByCodeUseCaseProvider);
  }

  public static CompleteOrderViewModel newInstance(Context context,
      GetFailureReasonsUseCase getFailureReasonsUseCase,
      GetRequirementDeliveryUseCase getRequirementDeliveryUseCase,
      CompleteOrderUseCase completeOrderUseCase, FailureOrderUseCase failureOrderUseCase,
      PutDriverStatusUseCase putDriverStatusUseCase,
      GetMessageByCodeUseCase getMessageByCodeUseCase) {
    // Bypasses the providers entirely, so the caller supplies every dependency, and null arguments
    // are not checked here.
    return new CompleteOrderViewModel(context, getFailureReasonsUseCase, getRequirementDeliveryUseCase, completeOrderUseCase, failureOrderUseCase, putDriverStatusUseCase, getMessageByCodeUseCase);
  }
}
