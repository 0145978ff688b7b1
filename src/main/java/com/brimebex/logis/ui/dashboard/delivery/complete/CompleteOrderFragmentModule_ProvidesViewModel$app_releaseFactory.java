/*
 * Builds a CompleteOrderViewModel through the module's provides method from a Context and six use
 * cases, each held as a provider. get() resolves all seven providers and passes the values in a
 * fixed order to the static helper, which calls the module and rejects a null result. The
 * constructor and create take the same arguments in the same order. Adding or removing a
 * dependency means changing the fields, the constructor, create, get and the helper together.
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
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CompleteOrderFragmentModule_ProvidesViewModel$app_releaseFactory implements Factory<CompleteOrderViewModel> {
  /**
   * The module instance whose provides method does the actual construction; the factory holds it
   * for its whole lifetime.
   */
  private final CompleteOrderFragmentModule module;

  /**
   * Context provider, resolved first in get().
   */
  private final Provider<Context> contextProvider;

  /**
   * The six use case providers are each read once per get() call, in the order they are declared.
   */
  private final Provider<GetFailureReasonsUseCase> getFailureReasonsUseCaseProvider;

  private final Provider<GetRequirementDeliveryUseCase> getRequirementDeliveryUseCaseProvider;

  private final Provider<CompleteOrderUseCase> completeOrderUseCaseProvider;

  private final Provider<FailureOrderUseCase> failureOrderUseCaseProvider;

  private final Provider<PutDriverStatusUseCase> putDriverStatusUseCaseProvider;

  private final Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider;

  public CompleteOrderFragmentModule_ProvidesViewModel$app_releaseFactory(
      CompleteOrderFragmentModule module, Provider<Context> contextProvider,
      Provider<GetFailureReasonsUseCase> getFailureReasonsUseCaseProvider,
      Provider<GetRequirementDeliveryUseCase> getRequirementDeliveryUseCaseProvider,
      Provider<CompleteOrderUseCase> completeOrderUseCaseProvider,
      Provider<FailureOrderUseCase> failureOrderUseCaseProvider,
      Provider<PutDriverStatusUseCase> putDriverStatusUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider) {
    this.module = module;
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
    // Java evaluates arguments left to right, so the providers resolve as Context, failure
    // reasons, requirement delivery, complete order, failure order, driver status, then message by
    // code. If one provider throws, the ones after it are never resolved.
    return providesViewModel$app_release(module, contextProvider.get(), getFailureReasonsUseCaseProvider.get(), getRequirementDeliveryUseCaseProvider.get(), completeOrderUseCaseProvider.get(), failureOrderUseCaseProvider.get(), putDriverStatusUseCaseProvider.get(), getMessageByCodeUseCaseProvider.get());
  }

  public static CompleteOrderFragmentModule_ProvidesViewModel$app_releaseFactory create(
      CompleteOrderFragmentModule module, Provider<Context> contextProvider,
      Provider<GetFailureReasonsUseCase> getFailureReasonsUseCaseProvider,
      Provider<GetRequirementDeliveryUseCase> getRequirementDeliveryUseCaseProvider,
      Provider<CompleteOrderUseCase> completeOrderUseCaseProvider,
      Provider<FailureOrderUseCase> failureOrderUseCaseProvider,
      Provider<PutDriverStatusUseCase> putDriverStatusUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider) {
    // Arguments are passed by position. Each Provider has a distinct type parameter, so swapping
    // two of them fails to compile rather than wiring the wrong dependency.
    return new CompleteOrderFragmentModule_ProvidesViewModel$app_releaseFactory(module, contextProvider, getFailureReasonsUseCaseProvider, getRequirementDeliveryUseCaseProvider, completeOrderUseCaseProvider, failureOrderUseCaseProvider, putDriverStatusUseCaseProvider, getMessageByCodeUseCaseProvider);
  }

  public static CompleteOrderViewModel providesViewModel$app_release(
      CompleteOrderFragmentModule module, Context context,
      GetFailureReasonsUseCase getFailureReasonsUseCase,
      GetRequirementDeliveryUseCase getRequirementDeliveryUseCase,
      CompleteOrderUseCase completeOrderUseCase, FailureOrderUseCase failureOrderUseCase,
      PutDriverStatusUseCase putDriverStatusUseCase,
      GetMessageByCodeUseCase getMessageByCodeUseCase) {
    // The module receives the values in parameter order, and a null return throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.providesViewModel$app_release(context, getFailureReasonsUseCase, getRequirementDeliveryUseCase, completeOrderUseCase, failureOrderUseCase, putDriverStatusUseCase, getMessageByCodeUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
