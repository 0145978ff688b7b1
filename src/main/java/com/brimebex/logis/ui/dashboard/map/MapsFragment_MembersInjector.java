/*
 * Fills the viewModelFactory field of a MapsFragment with an AppViewModelFactory taken from the
 * provider given at construction. injectMembers resolves the dependency and delegates to the
 * static injectViewModelFactory, which callers may also use directly.
 */
package com.brimebex.logis.ui.dashboard.map;

import com.brimebex.logis.di.factory.AppViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapsFragment_MembersInjector implements MembersInjector<MapsFragment> {
  private final Provider<AppViewModelFactory> viewModelFactoryProvider;

  public MapsFragment_MembersInjector(Provider<AppViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MapsFragment> create(
      Provider<AppViewModelFactory> viewModelFactoryProvider) {
    return new MapsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MapsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MapsFragment instance,
      AppViewModelFactory viewModelFactory) {
    // Writes the field directly, so the field must be visible from this package, and any earlier
    // value is overwritten.
    instance.viewModelFactory = viewModelFactory;
  }
}
