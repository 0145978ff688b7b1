package com.brimebex.logis.ui.dashboard.performance;

import com.brimebex.logis.di.factory.AppViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills PerformanceFragment's viewModelFactory field from a provider of AppViewModelFactory. The
 * static helper assigns the field directly, so the field must be visible within this package. It
 * holds its value only after injectMembers has run.
 */
public final class PerformanceFragment_MembersInjector implements MembersInjector<PerformanceFragment> {
  private final Provider<AppViewModelFactory> viewModelFactoryProvider;

  public PerformanceFragment_MembersInjector(
      Provider<AppViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PerformanceFragment> create(
      Provider<AppViewModelFactory> viewModelFactoryProvider) {
    return new PerformanceFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PerformanceFragment instance) {
    // Each injection performs a fresh lookup on the provider.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PerformanceFragment instance,
      AppViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
