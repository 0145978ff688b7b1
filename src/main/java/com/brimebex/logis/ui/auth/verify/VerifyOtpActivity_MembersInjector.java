/*
 * Fills the viewModelFactory field of a VerifyOtpActivity with an AppViewModelFactory taken from
 * the stored provider. injectMembers resolves the provider once per call and delegates to the
 * static setter, which can also be used directly with a factory that is already built.
 */
package com.brimebex.logis.ui.auth.verify;

import com.brimebex.logis.di.factory.AppViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyOtpActivity_MembersInjector implements MembersInjector<VerifyOtpActivity> {
  private final Provider<AppViewModelFactory> viewModelFactoryProvider;

  public VerifyOtpActivity_MembersInjector(Provider<AppViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VerifyOtpActivity> create(
      Provider<AppViewModelFactory> viewModelFactoryProvider) {
    return new VerifyOtpActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VerifyOtpActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(VerifyOtpActivity instance,
      AppViewModelFactory viewModelFactory) {
    // The field is written directly, so it must stay non-private and visible from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
