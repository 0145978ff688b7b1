/*
 * Fills the two injected fields of a DeliveryNoteActivity: the view model factory and the fragment
 * dispatching injector. injectMembers reads one value from each provider and writes it straight
 * into the activity through the static setters. Those setters can also be called on their own with
 * values already resolved.
 */
package com.brimebex.logis.ui.dashboard.delivery;

import androidx.fragment.app.Fragment;

import com.brimebex.logis.di.factory.AppViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class DeliveryNoteActivity_MembersInjector implements MembersInjector<DeliveryNoteActivity> {
  /**
   * Source of the AppViewModelFactory that is written into the activity's viewModelFactory field.
   */
  private final Provider<AppViewModelFactory> viewModelFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public DeliveryNoteActivity_MembersInjector(
      Provider<AppViewModelFactory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<DeliveryNoteActivity> create(
      Provider<AppViewModelFactory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new DeliveryNoteActivity_MembersInjector(viewModelFactoryProvider, dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(DeliveryNoteActivity instance) {
    // The factory field is set before the fragment injector, each from its own provider lookup,
    // and neither value is checked for null.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  public static void injectViewModelFactory(DeliveryNoteActivity instance,
      AppViewModelFactory viewModelFactory) {
    // This is a direct field write, so the activity field must be visible from this package.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectDispatchingAndroidInjector(DeliveryNoteActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
