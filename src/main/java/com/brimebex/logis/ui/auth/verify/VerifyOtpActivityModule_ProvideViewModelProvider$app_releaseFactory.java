/*
 * Supplies a ViewModelProvider.Factory by asking the module for one built around a
 * VerifyOtpViewModel. On each call, get() pulls a fresh view model from the provider and passes
 * it, with the stored module, to the static helper. The helper calls the module method and rejects
 * a null result.
 */
package com.brimebex.logis.ui.auth.verify;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VerifyOtpActivityModule_ProvideViewModelProvider$app_releaseFactory implements Factory<ViewModelProvider.Factory> {
  private final VerifyOtpActivityModule module;

  private final Provider<VerifyOtpViewModel> viewModelProvider;

  public VerifyOtpActivityModule_ProvideViewModelProvider$app_releaseFactory(
      VerifyOtpActivityModule module, Provider<VerifyOtpViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideViewModelProvider$app_release(module, viewModelProvider.get());
  }

  public static VerifyOtpActivityModule_ProvideViewModelProvider$app_releaseFactory create(
      VerifyOtpActivityModule module, Provider<VerifyOtpViewModel> viewModelProvider) {
    return new VerifyOtpActivityModule_ProvideViewModelProvider$app_releaseFactory(module, viewModelProvider);
  }

  public static ViewModelProvider.Factory provideViewModelProvider$app_release(
      VerifyOtpActivityModule instance, VerifyOtpViewModel viewModel) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message, so callers never receive a null factory.
    return Preconditions.checkNotNull(instance.provideViewModelProvider$app_release(viewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
