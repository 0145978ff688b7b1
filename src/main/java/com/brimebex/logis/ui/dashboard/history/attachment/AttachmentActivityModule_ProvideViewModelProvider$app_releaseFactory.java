/*
 * Supplies a ViewModelProvider.Factory for the attachment screen by passing an
 * AttachmentViewModel, taken from a Provider, to AttachmentActivityModule. The instance get() does
 * this on demand, and the static helpers let callers create the factory or call the module
 * directly.
 */
package com.brimebex.logis.ui.dashboard.history.attachment;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AttachmentActivityModule_ProvideViewModelProvider$app_releaseFactory implements Factory<ViewModelProvider.Factory> {
  private final AttachmentActivityModule module;

  private final Provider<AttachmentViewModel> viewModelProvider;

  public AttachmentActivityModule_ProvideViewModelProvider$app_releaseFactory(
      AttachmentActivityModule module,
      Provider<AttachmentViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Each call asks viewModelProvider for a view model before the module runs; whether that is a
    // new or a shared instance depends on how the Provider is bound.
    return provideViewModelProvider$app_release(module, viewModelProvider.get());
  }

  public static AttachmentActivityModule_ProvideViewModelProvider$app_releaseFactory create(
      AttachmentActivityModule module,
      Provider<AttachmentViewModel> viewModelProvider) {
    return new AttachmentActivityModule_ProvideViewModelProvider$app_releaseFactory(module, viewModelProvider);
  }

  public static ViewModelProvider.Factory provideViewModelProvider$app_release(
      AttachmentActivityModule instance,
      AttachmentViewModel viewModel) {
    // A null from the module is rejected here with a NullPointerException carrying this message,
    // so callers never receive null.
    return Preconditions.checkNotNull(instance.provideViewModelProvider$app_release(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
