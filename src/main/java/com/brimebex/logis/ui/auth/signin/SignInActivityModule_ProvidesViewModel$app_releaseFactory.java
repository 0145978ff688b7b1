/*
 * Supplies SignInViewModel through SignInActivityModule rather than through the view model's own
 * constructor. On each get, providers for Context, LoginUseCase, GetMessagesUseCase and
 * GetMessageByCodeUseCase are resolved in that order. The results go to the module's
 * providesViewModel$app_release, whose return value must not be null.
 */
package com.brimebex.logis.ui.auth.signin;

import android.content.Context;

import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase;
import com.brimebex.logis.domain.usecases.GetMessagesUseCase;
import com.brimebex.logis.domain.usecases.LoginUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignInActivityModule_ProvidesViewModel$app_releaseFactory implements Factory<SignInViewModel> {
  /**
   * Held directly, so the module's method, not this class, decides how the view model is
   * assembled.
   */
  private final SignInActivityModule module;

  /**
   * The Context is resolved from the graph like the use cases; this class does not choose which
   * Context it gets.
   */
  private final Provider<Context> contextProvider;

  private final Provider<LoginUseCase> useCaseProvider;

  private final Provider<GetMessagesUseCase> getMessageUseCaseProvider;

  private final Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider;

  public SignInActivityModule_ProvidesViewModel$app_releaseFactory(
      SignInActivityModule module, Provider<Context> contextProvider,
      Provider<LoginUseCase> useCaseProvider,
      Provider<GetMessagesUseCase> getMessageUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.useCaseProvider = useCaseProvider;
    this.getMessageUseCaseProvider = getMessageUseCaseProvider;
    this.getMessageByCodeUseCaseProvider = getMessageByCodeUseCaseProvider;
  }

  @Override
  public SignInViewModel get() {
    // Java evaluates arguments left to right, so the context is obtained before the three use
    // cases. An exception from any provider stops the remaining calls.
    return providesViewModel$app_release(module, contextProvider.get(), useCaseProvider.get(), getMessageUseCaseProvider.get(), getMessageByCodeUseCaseProvider.get());
  }

  public static SignInActivityModule_ProvidesViewModel$app_releaseFactory create(
      SignInActivityModule module, Provider<Context> contextProvider,
      Provider<LoginUseCase> useCaseProvider,
      Provider<GetMessagesUseCase> getMessageUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider) {
    return new SignInActivityModule_ProvidesViewModel$app_releaseFactory(module, contextProvider, useCaseProvider, getMessageUseCaseProvider, getMessageByCodeUseCaseProvider);
  }

  public static SignInViewModel providesViewModel$app_release(SignInActivityModule module,
      Context context, LoginUseCase useCase, GetMessagesUseCase getMessageUseCase,
      GetMessageByCodeUseCase getMessageByCodeUseCase) {
    // A null from the module becomes an exception with this message instead of being returned.
    return Preconditions.checkNotNull(module.providesViewModel$app_release(context, useCase, getMessageUseCase, getMessageByCodeUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
