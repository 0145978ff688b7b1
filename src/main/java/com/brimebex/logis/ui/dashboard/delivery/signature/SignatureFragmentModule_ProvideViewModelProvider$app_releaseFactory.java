/*
 * Supplies the ViewModelProvider.Factory for the signature screen by giving
 * SignatureFragmentModule a resolved SignatureViewModel. On each get(), the view model provider is
 * resolved first and its result is passed to the module method, and that method's return is
 * checked to be non-null.
 */
package com.brimebex.logis.ui.dashboard.delivery.signature;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignatureFragmentModule_ProvideViewModelProvider$app_releaseFactory implements Factory<ViewModelProvider.Factory> {
  private final SignatureFragmentModule module;

  private final Provider<SignatureViewModel> viewModelProvider;

  public SignatureFragmentModule_ProvideViewModelProvider$app_releaseFactory(
      SignatureFragmentModule module, Provider<SignatureViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // A view model is requested from the provider on every call, so whether instances are shared
    // depends on how that provider is scoped.
    return provideViewModelProvider$app_release(module, viewModelProvider.get());
  }

  public static SignatureFragmentModule_ProvideViewModelProvider$app_releaseFactory create(
      SignatureFragmentModule module, Provider<SignatureViewModel> viewModelProvider) {
    return new SignatureFragmentModule_ProvideViewModelProvider$app_releaseFactory(
        module, viewModelProvider);
  }

  public static ViewModelProvider.Factory provideViewModelProvider$app_release(
      SignatureFragmentModule instance, SignatureViewModel viewModelProvider) {
    // A null result from the module throws NullPointerException with this message instead of
    // reaching the injection site.
    return Preconditions.checkNotNull(
        instance.provideViewModelProvider$app_release(viewModelProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
