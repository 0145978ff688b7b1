/*
 * Supplies a ViewModelProvider.Factory for the delivery note screen. get() asks the
 * DeliveryNoteViewModel provider for an instance and passes it to the module's provide method
 * through the static helper. The helper throws if the module returns null.
 */
package com.brimebex.logis.ui.dashboard.delivery;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeliveryNoteActivityModule_ProvideViewModelProvider$app_releaseFactory implements Factory<ViewModelProvider.Factory> {
  private final DeliveryNoteActivityModule module;

  private final Provider<DeliveryNoteViewModel> viewModelProvider;

  public DeliveryNoteActivityModule_ProvideViewModelProvider$app_releaseFactory(
      DeliveryNoteActivityModule module, Provider<DeliveryNoteViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The view model is resolved before the module method runs, so an error while building it is
    // raised here rather than inside the module.
    return provideViewModelProvider$app_release(module, viewModelProvider.get());
  }

  public static DeliveryNoteActivityModule_ProvideViewModelProvider$app_releaseFactory create(
      DeliveryNoteActivityModule module, Provider<DeliveryNoteViewModel> viewModelProvider) {
    return new DeliveryNoteActivityModule_ProvideViewModelProvider$app_releaseFactory(module, viewModelProvider);
  }

  public static ViewModelProvider.Factory provideViewModelProvider$app_release(
      DeliveryNoteActivityModule module, DeliveryNoteViewModel viewModel) {
    // A null from the module throws NullPointerException with this message instead of reaching the
    // caller.
    return Preconditions.checkNotNull(module.provideViewModelProvider$app_release(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
