/*
 * Supplies a ViewModelProvider.Factory for the order detail screen. get() asks a Provider for an
 * OrderDetailViewModel, and the static helper passes it to the module's
 * provideViewModelProvider$app_release, rejecting a null result.
 */
package com.brimebex.logis.ui.dashboard.order.details;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderDetailActivityModule_ProvideViewModelProvider$app_releaseFactory implements Factory<ViewModelProvider.Factory> {
  private final OrderDetailActivityModule module;

  private final Provider<OrderDetailViewModel> viewModelProvider;

  public OrderDetailActivityModule_ProvideViewModelProvider$app_releaseFactory(
      OrderDetailActivityModule module, Provider<OrderDetailViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The view model is fetched from its Provider when get() runs, not when this object is built,
    // so each call sees whatever that Provider returns at that moment.
    return provideViewModelProvider$app_release(module, viewModelProvider.get());
  }

  public static OrderDetailActivityModule_ProvideViewModelProvider$app_releaseFactory create(
      OrderDetailActivityModule module, Provider<OrderDetailViewModel> viewModelProvider) {
    return new OrderDetailActivityModule_ProvideViewModelProvider$app_releaseFactory(module, viewModelProvider);
  }

  public static ViewModelProvider.Factory provideViewModelProvider$app_release(
      OrderDetailActivityModule instance, OrderDetailViewModel viewModel) {
    // If the module method returns null, this throws a NullPointerException carrying the given
    // message, so callers never receive a null factory.
    return Preconditions.checkNotNull(instance.provideViewModelProvider$app_release(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
