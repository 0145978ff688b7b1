/*
 * Fills the viewModelFactory field of an existing HistoryDetailActivity with an
 * AppViewModelFactory taken from a Provider. It sets a field and does not create the activity, so
 * injectMembers must run before the activity reads that field.
 */
package com.brimebex.logis.ui.dashboard.history.details;

import com.brimebex.logis.di.factory.AppViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryDetailActivity_MembersInjector implements MembersInjector<HistoryDetailActivity> {
  private final Provider<AppViewModelFactory> viewModelFactoryProvider;

  public HistoryDetailActivity_MembersInjector(
      Provider<AppViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<HistoryDetailActivity> create(
      Provider<AppViewModelFactory> viewModelFactoryProvider) {
    return new HistoryDetailActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HistoryDetailActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(HistoryDetailActivity instance,
      AppViewModelFactory viewModelFactory) {
    // Direct field assignment requires viewModelFactory to be non-private and visible from this
    // package.
    instance.viewModelFactory = viewModelFactory;
  }
}
