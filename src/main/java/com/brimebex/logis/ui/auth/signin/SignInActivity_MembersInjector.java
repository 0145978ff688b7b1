/*
 * Sets SignInActivity's viewModelFactory field to an AppViewModelFactory taken from a provider.
 * This is field injection, for an activity that the system creates rather than Dagger.
 */
package com.brimebex.logis.ui.auth.signin;

import com.brimebex.logis.di.factory.AppViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInActivity_MembersInjector implements MembersInjector<SignInActivity> {
  private final Provider<AppViewModelFactory> viewModelFactoryProvider;

  public SignInActivity_MembersInjector(Provider<AppViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SignInActivity> create(
      Provider<AppViewModelFactory> viewModelFactoryProvider) {
    return new SignInActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SignInActivity instance) {
    // The factory is resolved at injection time. The activity must be injected before it reads
    // viewModelFactory, or the field is still unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SignInActivity instance,
      AppViewModelFactory viewModelFactory) {
    // Writes the field directly, so the field must be accessible from this package and cannot be
    // private.
    instance.viewModelFactory = viewModelFactory;
  }
}
