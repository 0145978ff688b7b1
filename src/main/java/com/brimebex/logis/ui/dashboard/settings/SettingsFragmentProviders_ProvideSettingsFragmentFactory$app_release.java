/*
 * Registers a subcomponent factory under the SettingsFragment class key, and that subcomponent's
 * graph includes SettingsFragmentModule. A dagger-android dispatching injector then finds the
 * factory by the fragment's class at injection time.
 */
package com.brimebex.logis.ui.dashboard.settings;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Dagger module that binds the injector factory for {@link SettingsFragment}.
 */
@dagger.Module(subcomponents = SettingsFragmentProviders_ProvideSettingsFragmentFactory$app_release.SettingsFragmentSubcomponent.class)
public abstract class SettingsFragmentProviders_ProvideSettingsFragmentFactory$app_release {
  /**
   * Never instantiated; the module only carries abstract bindings.
   */
  private SettingsFragmentProviders_ProvideSettingsFragmentFactory$app_release() {
  }

  /**
   * Adds the factory into the class-keyed map; a duplicate SettingsFragment key would make the
   * graph fail to build.
   */
  @Binds
  @IntoMap
  @ClassKey(SettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingsFragmentSubcomponent.Factory factory);

  @Subcomponent(
      modules = {
          SettingsFragmentModule.class
      }
  )
  public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingsFragment> {
    }
  }
}
