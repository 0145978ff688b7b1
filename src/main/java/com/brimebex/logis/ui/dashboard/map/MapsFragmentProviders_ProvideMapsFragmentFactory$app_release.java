/*
 * Registers a map-screen subcomponent, built with MapsFragmentModule, whose factory can inject
 * MapsFragment instances.
 */
package com.brimebex.logis.ui.dashboard.map;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = MapsFragmentProviders_ProvideMapsFragmentFactory$app_release.MapsFragmentSubcomponent.class
)
public abstract class MapsFragmentProviders_ProvideMapsFragmentFactory$app_release {
  private MapsFragmentProviders_ProvideMapsFragmentFactory$app_release() {}

  /**
   * Puts the subcomponent factory into a map keyed by the MapsFragment class, so an injector
   * looking up MapsFragment finds this factory.
   */
  @Binds
  @IntoMap
  @ClassKey(MapsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MapsFragmentSubcomponent.Factory builder);

  @Subcomponent(
    modules =  MapsFragmentModule.class
  )
  public interface MapsFragmentSubcomponent extends AndroidInjector<MapsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MapsFragment> {}
  }
}
