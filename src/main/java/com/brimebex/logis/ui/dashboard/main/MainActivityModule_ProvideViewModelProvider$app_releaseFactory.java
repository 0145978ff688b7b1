/*
 * Supplies a ViewModelProvider.Factory for the main screen by handing a MainViewModel, taken from
 * a Provider, to MainActivityModule's provideViewModelProvider$app_release method. This happens
 * either on demand through get() or through the static helpers.
 */
package com.brimebex.logis.ui.dashboard.main;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideViewModelProvider$app_releaseFactory implements Factory<ViewModelProvider.Factory> {
  private final MainActivityModule module;

  private final Provider<MainViewModel> viewModelProvider;

  public MainActivityModule_ProvideViewModelProvider$app_releaseFactory(MainActivityModule module,
      Provider<MainViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // A view model is requested from viewModelProvider on every call, before the module is
    // invoked.
    return provideViewModelProvider$app_release(module, viewModelProvider.get());
  }

  public static MainActivityModule_ProvideViewModelProvider$app_releaseFactory create(
      MainActivityModule module, Provider<MainViewModel> viewModelProvider) {
    return new MainActivityModule_ProvideViewModelProvider$app_releaseFactory(module, viewModelProvider);
  }

  public static ViewModelProvider.Factory provideViewModelProvider$app_release(
      MainActivityModule instance, MainViewModel viewModel) {
    // A null return from the module ends in a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideViewModelProvider$app_release(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
