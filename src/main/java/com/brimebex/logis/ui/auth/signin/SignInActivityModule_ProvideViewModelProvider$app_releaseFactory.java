/*
 * Turns a SignInViewModel into a ViewModelProvider.Factory by delegating to SignInActivityModule.
 * get resolves the view model first, then asks the module for the factory, and rejects a null
 * result so callers always receive a factory.
 */
package com.brimebex.logis.ui.auth.signin;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignInActivityModule_ProvideViewModelProvider$app_releaseFactory implements Factory<ViewModelProvider.Factory> {
  /**
   * The module whose method actually builds the factory. It is held directly, not through a
   * Provider.
   */
  private final SignInActivityModule module;

  private final Provider<SignInViewModel> viewModelProvider;

  public SignInActivityModule_ProvideViewModelProvider$app_releaseFactory(
      SignInActivityModule module, Provider<SignInViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideViewModelProvider$app_release(module, viewModelProvider.get());
  }

  public static SignInActivityModule_ProvideViewModelProvider$app_releaseFactory create(
      SignInActivityModule module, Provider<SignInViewModel> viewModelProvider) {
    return new SignInActivityModule_ProvideViewModelProvider$app_releaseFactory(module, viewModelProvider);
  }

  public static ViewModelProvider.Factory provideViewModelProvider$app_release(
      SignInActivityModule module, SignInViewModel viewModel) {
    // checkNotNull throws with this message if the module returns null, because the binding is not
    // declared nullable.
    return Preconditions.checkNotNull(module.provideViewModelProvider$app_release(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
