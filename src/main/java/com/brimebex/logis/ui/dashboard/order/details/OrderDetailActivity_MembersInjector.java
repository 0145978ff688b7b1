/*
 * Fills the two injectable fields of an OrderDetailActivity: a DispatchingAndroidInjector for
 * Fragments and an AppViewModelFactory. injectMembers resolves both Providers and passes the
 * values to the static setters, which assign the activity's fields directly. Because of that,
 * those fields must stay non-private and visible within this package.
 */
package com.brimebex.logis.ui.dashboard.order.details;

import androidx.fragment.app.Fragment;

import com.brimebex.logis.di.factory.AppViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class OrderDetailActivity_MembersInjector implements MembersInjector<OrderDetailActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<AppViewModelFactory> viewModelFactoryProvider;

  public OrderDetailActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<AppViewModelFactory> viewModelFactoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OrderDetailActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<AppViewModelFactory> viewModelFactoryProvider) {
    return new OrderDetailActivity_MembersInjector(dispatchingAndroidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OrderDetailActivity instance) {
    // Until this runs, both fields keep whatever value the activity gave them. Both assignments
    // must finish before the activity reads either field.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectDispatchingAndroidInjector(OrderDetailActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    // A plain field write with no null check. Whatever the Provider returned lands on the activity
    // unchanged.
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectViewModelFactory(OrderDetailActivity instance,
      AppViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
