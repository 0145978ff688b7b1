/*
 * Injects SplashActivity's fields. injectMembers takes the factory from the provider at each call
 * and stores it through injectViewModelFactory, which writes the field directly, so that field
 * cannot be private.
 */
package com.brimebex.logis.ui.splash;

import com.brimebex.logis.di.factory.AppViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies field injection for SplashActivity: its view model factory.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<AppViewModelFactory> viewModelFactoryProvider;

  public SplashActivity_MembersInjector(Provider<AppViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<AppViewModelFactory> viewModelFactoryProvider) {
    return new SplashActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SplashActivity instance,
      AppViewModelFactory viewModelFactory) {
    // Overwrites any earlier value, so injecting twice leaves the latest factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
