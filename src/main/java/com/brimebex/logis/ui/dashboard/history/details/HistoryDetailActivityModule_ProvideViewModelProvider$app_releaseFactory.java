/*
 * Supplies a ViewModelProvider.Factory for the history detail screen by giving a
 * HistoryDetailViewModel, taken from a Provider, to HistoryDetailActivityModule. It follows the
 * same shape as the attachment variant, with a different view model type.
 */
package com.brimebex.logis.ui.dashboard.history.details;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HistoryDetailActivityModule_ProvideViewModelProvider$app_releaseFactory implements Factory<ViewModelProvider.Factory> {
  private final HistoryDetailActivityModule module;

  private final Provider<HistoryDetailViewModel> viewModelProvider;

  public HistoryDetailActivityModule_ProvideViewModelProvider$app_releaseFactory(
      HistoryDetailActivityModule module,
      Provider<HistoryDetailViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The view model is fetched from its Provider on every get() and then handed to the module
    // through the static helper below.
    return provideViewModelProvider$app_release(module, viewModelProvider.get());
  }

  public static HistoryDetailActivityModule_ProvideViewModelProvider$app_releaseFactory create(
      HistoryDetailActivityModule module,
      Provider<HistoryDetailViewModel> viewModelProvider) {
    return new HistoryDetailActivityModule_ProvideViewModelProvider$app_releaseFactory(module, viewModelProvider);
  }

  public static ViewModelProvider.Factory provideViewModelProvider$app_release(
      HistoryDetailActivityModule instance,
      HistoryDetailViewModel viewModel) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideViewModelProvider$app_release(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
