/*
 * Injects two fields into an existing MainActivity: an AppViewModelFactory and a
 * DispatchingAndroidInjector for Fragment, each taken from its own Provider. injectMembers sets
 * both through the static inject methods, which can also be called one at a time. The activity
 * must be injected before it reads either field.
 */
package com.brimebex.logis.ui.dashboard.main;

import androidx.fragment.app.Fragment;

import com.brimebex.logis.di.factory.AppViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AppViewModelFactory> viewModelFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public MainActivity_MembersInjector(Provider<AppViewModelFactory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<AppViewModelFactory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new MainActivity_MembersInjector(viewModelFactoryProvider, dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The view model factory is assigned before the fragment injector. Both Providers are queried
    // on each injectMembers call, so injecting the same activity twice reassigns both fields.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  public static void injectViewModelFactory(MainActivity instance,
      AppViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectDispatchingAndroidInjector(MainActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    // Like viewModelFactory, this field is written directly and so must be visible from this
    // package.
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
