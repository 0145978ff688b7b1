/*
 * Sets the single injected field of a CompleteOrderFragment. injectMembers resolves an
 * AppViewModelFactory from the provider and writes it into the fragment's viewModelFactory field
 * through the static setter.
 */
package com.brimebex.logis.ui.dashboard.delivery.complete;

import com.brimebex.logis.di.factory.AppViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompleteOrderFragment_MembersInjector implements MembersInjector<CompleteOrderFragment> {
  private final Provider<AppViewModelFactory> viewModelFactoryProvider;

  public CompleteOrderFragment_MembersInjector(
      Provider<AppViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CompleteOrderFragment> create(
      Provider<AppViewModelFactory> viewModelFactoryProvider) {
    return new CompleteOrderFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CompleteOrderFragment instance) {
    // One provider lookup per injection, so the fragment gets whatever instance the binding yields
    // at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CompleteOrderFragment instance,
      AppViewModelFactory viewModelFactory) {
    // Plain field assignment with no null check.
    instance.viewModelFactory = viewModelFactory;
  }
}
