/*
 * Supplies a ViewModelProvider.Factory for the orders list. get() asks a Provider for an
 * OrdersViewModel, and the static helper passes it to the module's
 * provideViewModelProvider$app_release, rejecting a null result.
 */
package com.brimebex.logis.ui.dashboard.orders;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrdersFragmentModule_ProvideViewModelProvider$app_releaseFactory implements Factory<ViewModelProvider.Factory> {
  private final OrdersFragmentModule module;

  private final Provider<OrdersViewModel> ordersViewModelProvider;

  public OrdersFragmentModule_ProvideViewModelProvider$app_releaseFactory(
      OrdersFragmentModule module, Provider<OrdersViewModel> ordersViewModelProvider) {
    this.module = module;
    this.ordersViewModelProvider = ordersViewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The view model is pulled from its Provider on each get(), not at construction, so later
    // calls see whatever that Provider returns then.
    return provideViewModelProvider$app_release(module, ordersViewModelProvider.get());
  }

  public static OrdersFragmentModule_ProvideViewModelProvider$app_releaseFactory create(
      OrdersFragmentModule module, Provider<OrdersViewModel> ordersViewModelProvider) {
    return new OrdersFragmentModule_ProvideViewModelProvider$app_releaseFactory(module, ordersViewModelProvider);
  }

  public static ViewModelProvider.Factory provideViewModelProvider$app_release(
      OrdersFragmentModule instance, OrdersViewModel ordersViewModel) {
    // A null from the module method throws a NullPointerException with this message, so callers
    // never receive a null factory.
    return Preconditions.checkNotNull(instance.provideViewModelProvider$app_release(ordersViewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
