/*
 * Fills the viewModelFactory field of an OrderFragment with an AppViewModelFactory from the
 * provider supplied at construction. injectMembers resolves that dependency on each call and
 * delegates to the static injectViewModelFactory, which can also be called directly.
 */
package com.brimebex.logis.ui.dashboard.order;

import com.brimebex.logis.di.factory.AppViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderFragment_MembersInjector implements MembersInjector<OrderFragment> {
  private final Provider<AppViewModelFactory> viewModelFactoryProvider;

  public OrderFragment_MembersInjector(Provider<AppViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OrderFragment> create(
      Provider<AppViewModelFactory> viewModelFactoryProvider) {
    return new OrderFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OrderFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(OrderFragment instance,
      AppViewModelFactory viewModelFactory) {
    // Assigns the field directly, so the field must be visible from this package, and a repeated
    // injection replaces the earlier value.
    instance.viewModelFactory = viewModelFactory;
  }
}
