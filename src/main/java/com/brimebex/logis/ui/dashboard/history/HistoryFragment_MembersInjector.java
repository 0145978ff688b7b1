/*
 * Fills HistoryFragment's viewModelFactory field from a Provider<AppViewModelFactory>.
 * injectMembers resolves the provider and hands the value to the static setter, which callers can
 * also use directly with a factory they already have.
 */
package com.brimebex.logis.ui.dashboard.history;

import com.brimebex.logis.di.factory.AppViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
  private final Provider<AppViewModelFactory> viewModelFactoryProvider;

  public HistoryFragment_MembersInjector(Provider<AppViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<HistoryFragment> create(
      Provider<AppViewModelFactory> viewModelFactoryProvider) {
    return new HistoryFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    // The provider is asked on every injection, so repeated injection may install a different
    // instance.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(HistoryFragment instance,
      AppViewModelFactory viewModelFactory) {
    // This is a plain field assignment, so the field must stay reachable from this package, and it
    // must be set before the fragment uses it.
    instance.viewModelFactory = viewModelFactory;
  }
}
