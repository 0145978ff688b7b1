/*
 * Builds a VerifyOtpViewModel through the module's provides method from a Context and four use
 * cases. Each dependency sits behind its own Provider. get() resolves all five at call time, in
 * the order context, verify-OTP, login, message-by-code, orders, then passes them with the module
 * to the static helper. The helper holds the null check, so code that calls the module method
 * directly skips that check.
 */
package com.brimebex.logis.ui.auth.verify;

import android.content.Context;

import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase;
import com.brimebex.logis.domain.usecases.GetOrdersUseCase;
import com.brimebex.logis.domain.usecases.LoginUseCase;
import com.brimebex.logis.domain.usecases.VerifyOtpUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VerifyOtpActivityModule_ProvidesViewModel$app_releaseFactory implements Factory<VerifyOtpViewModel> {
  private final VerifyOtpActivityModule module;

  /**
   * Providers are stored instead of resolved values, so no dependency is obtained until get()
   * runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<VerifyOtpUseCase> verifyOtpUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider;

  private final Provider<GetOrdersUseCase> getOrdersUseCaseProvider;

  public VerifyOtpActivityModule_ProvidesViewModel$app_releaseFactory(VerifyOtpActivityModule module,
      Provider<Context> contextProvider, Provider<VerifyOtpUseCase> verifyOtpUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider,
      Provider<GetOrdersUseCase> getOrdersUseCaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.verifyOtpUseCaseProvider = verifyOtpUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.getMessageByCodeUseCaseProvider = getMessageByCodeUseCaseProvider;
    this.getOrdersUseCaseProvider = getOrdersUseCaseProvider;
  }

  @Override
  public VerifyOtpViewModel get() {
    // Every call resolves each provider again, so whether two calls share use-case instances
    // depends on how those providers were bound, not on this class.
    return providesViewModel$app_release(module, contextProvider.get(), verifyOtpUseCaseProvider.get(), loginUseCaseProvider.get(), getMessageByCodeUseCaseProvider.get(), getOrdersUseCaseProvider.get());
  }

  public static VerifyOtpActivityModule_ProvidesViewModel$app_releaseFactory create(
      VerifyOtpActivityModule module, Provider<Context> contextProvider,
      Provider<VerifyOtpUseCase> verifyOtpUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider,
      Provider<GetOrdersUseCase> getOrdersUseCaseProvider) {
    return new VerifyOtpActivityModule_ProvidesViewModel$app_releaseFactory(module, contextProvider, verifyOtpUseCaseProvider, loginUseCaseProvider, getMessageByCodeUseCaseProvider, getOrdersUseCaseProvider);
  }

  public static VerifyOtpViewModel providesViewModel$app_release(
      VerifyOtpActivityModule instance, Context context, VerifyOtpUseCase vouc, LoginUseCase luc,
      GetMessageByCodeUseCase gmbcuc, GetOrdersUseCase gouc) {
    // A null from the module method makes checkNotNull throw with this message instead of handing
    // null back to the caller.
    return Preconditions.checkNotNull(instance.providesViewModel$app_release(context, vouc, luc, gmbcuc, gouc),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
