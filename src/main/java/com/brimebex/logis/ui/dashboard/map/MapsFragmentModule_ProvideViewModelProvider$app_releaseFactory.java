/*
 * Supplies the map screen's ViewModelProvider.Factory on request: get pulls a MapsViewModel from
 * its provider and hands it to the module's provideViewModelProvider$app_release method, returning
 * the result only if it is not null. The static create and provideViewModelProvider$app_release
 * methods let callers build this factory or call the module method directly.
 */
package com.brimebex.logis.ui.dashboard.map;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapsFragmentModule_ProvideViewModelProvider$app_releaseFactory implements Factory<ViewModelProvider.Factory> {
  private final MapsFragmentModule module;

  private final Provider<MapsViewModel> mapsViewModelProvider;

  public MapsFragmentModule_ProvideViewModelProvider$app_releaseFactory(MapsFragmentModule module,
      Provider<MapsViewModel> mapsViewModelProvider) {
    this.module = module;
    this.mapsViewModelProvider = mapsViewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Each get call asks the provider again, so whether the same MapsViewModel comes back depends
    // on how that provider was built.
    return provideViewModelProvider$app_release(module, mapsViewModelProvider.get());
  }

  public static MapsFragmentModule_ProvideViewModelProvider$app_releaseFactory create(
      MapsFragmentModule module, Provider<MapsViewModel> mapsViewModelProvider) {
    return new MapsFragmentModule_ProvideViewModelProvider$app_releaseFactory(module, mapsViewModelProvider);
  }

  public static ViewModelProvider.Factory provideViewModelProvider$app_release(MapsFragmentModule instance,
      MapsViewModel mapsViewModel) {
    // A null from the module method throws a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.provideViewModelProvider$app_release(mapsViewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
