/*
 * Fills SignatureFragment's viewModelFactory field from a Provider<AppViewModelFactory>.
 * injectMembers resolves the provider and hands the value to the static setter, which can also be
 * called directly with an existing factory.
 */
package com.brimebex.logis.ui.dashboard.delivery.signature;

import com.brimebex.logis.di.factory.AppViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignatureFragment_MembersInjector implements MembersInjector<SignatureFragment> {
  private final Provider<AppViewModelFactory> viewModelFactoryProvider;

  public SignatureFragment_MembersInjector(Provider<AppViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SignatureFragment> create(
      Provider<AppViewModelFactory> viewModelFactoryProvider) {
    return new SignatureFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SignatureFragment instance) {
    // Each call asks the provider again, so injecting twice may assign a different factory
    // instance.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SignatureFragment instance,
      AppViewModelFactory viewModelFactory) {
    // This is a direct field write, so the field must stay non-private and reachable from this
    // package, and injection has to run before the fragment reads it.
    instance.viewModelFactory = viewModelFactory;
  }
}
