/*
 * Supplies the ViewModelProvider.Factory for the complete order fragment. get() resolves a
 * CompleteOrderViewModel from its provider and hands it to the module's provide method through the
 * static helper. The helper can also be used on its own when the view model is already built.
 */
package com.brimebex.logis.ui.dashboard.delivery.complete;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CompleteOrderFragmentModule_ProvideViewModelProvider$app_releaseFactory implements Factory<ViewModelProvider.Factory> {
  private final CompleteOrderFragmentModule module;

  private final Provider<CompleteOrderViewModel> viewModelProvider;

  public CompleteOrderFragmentModule_ProvideViewModelProvider$app_releaseFactory(
      CompleteOrderFragmentModule module, Provider<CompleteOrderViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The view model and its whole dependency chain are resolved each time this factory is asked,
    // unless the provider caches the instance.
    return provideViewModelProvider$app_release(module, viewModelProvider.get());
  }

  public static CompleteOrderFragmentModule_ProvideViewModelProvider$app_releaseFactory create(
      CompleteOrderFragmentModule module, Provider<CompleteOrderViewModel> viewModelProvider) {
    return new CompleteOrderFragmentModule_ProvideViewModelProvider$app_releaseFactory(module, viewModelProvider);
  }

  public static ViewModelProvider.Factory provideViewModelProvider$app_release(
      CompleteOrderFragmentModule module, CompleteOrderViewModel viewModel) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(module.provideViewModelProvider$app_release(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
