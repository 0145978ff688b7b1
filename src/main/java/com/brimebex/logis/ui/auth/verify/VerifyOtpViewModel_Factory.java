/*
 * Creates a VerifyOtpViewModel by calling its constructor directly with a Context and four use
 * cases. This differs from the module-based factory in the same package, which goes through the
 * module's provides method and a null check. get() resolves the five providers in
 * constructor-argument order and passes the values to newInstance. newInstance can also be called
 * on its own when the values are already at hand.
 */
package com.brimebex.logis.ui.auth.verify;

import android.content.Context;

import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase;
import com.brimebex.logis.domain.usecases.GetOrdersUseCase;
import com.brimebex.logis.domain.usecases.LoginUseCase;
import com.brimebex.logis.domain.usecases.VerifyOtpUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyOtpViewModel_Factory implements Factory<VerifyOtpViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<VerifyOtpUseCase> verifyOtpUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider;

  private final Provider<GetOrdersUseCase> getOrdersUseCaseProvider;

  public VerifyOtpViewModel_Factory(Provider<Context> contextProvider,
      Provider<VerifyOtpUseCase> verifyOtpUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider,
      Provider<GetOrdersUseCase> getOrdersUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.verifyOtpUseCaseProvider = verifyOtpUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.getMessageByCodeUseCaseProvider = getMessageByCodeUseCaseProvider;
    this.getOrdersUseCaseProvider = getOrdersUseCaseProvider;
  }

  @Override
  public VerifyOtpViewModel get() {
    // Providers are resolved on every call and a new view model is constructed each time; no
    // instance is cached here.
    return newInstance(contextProvider.get(), verifyOtpUseCaseProvider.get(), loginUseCaseProvider.get(), getMessageByCodeUseCaseProvider.get(), getOrdersUseCaseProvider.get());
  }

  public static VerifyOtpViewModel_Factory create(Provider<Context> contextProvider,
      Provider<VerifyOtpUseCase> verifyOtpUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider,
      Provider<GetOrdersUseCase> getOrdersUseCaseProvider) {
    return new VerifyOtpViewModel_Factory(contextProvider, verifyOtpUseCaseProvider, loginUseCaseProvider, getMessageByCodeUseCaseProvider, getOrdersUseCaseProvider);
  }

  public static VerifyOtpViewModel newInstance(Context context, VerifyOtpUseCase vouc,
      LoginUseCase luc, GetMessageByCodeUseCase gmbcuc, GetOrdersUseCase gouc) {
    // Argument order must match the VerifyOtpViewModel constructor: context, verify-OTP, login,
    // message-by-code, orders.
    return new VerifyOtpViewModel(context, vouc, luc, gmbcuc, gouc);
  }
}
