/*
 * Sets the AppViewModelFactory field of an OrdersFragment from a Provider. The static setter
 * writes the field directly, so that field must stay visible within this package.
 */
package com.brimebex.logis.ui.dashboard.orders;

import com.brimebex.logis.di.factory.AppViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersFragment_MembersInjector implements MembersInjector<OrdersFragment> {
  private final Provider<AppViewModelFactory> viewModelFactoryProvider;

  public OrdersFragment_MembersInjector(Provider<AppViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OrdersFragment> create(
      Provider<AppViewModelFactory> viewModelFactoryProvider) {
    return new OrdersFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OrdersFragment instance) {
    // The Provider is resolved once per injection, so injecting two fragments asks it twice.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(OrdersFragment instance,
      AppViewModelFactory viewModelFactory) {
    // Plain assignment with no null check. The fragment keeps whatever the Provider supplied.
    instance.viewModelFactory = viewModelFactory;
  }
}
