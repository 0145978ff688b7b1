/*
 * Registers CompleteOrderFragment with a dagger.android subcomponent. The @Binds method puts the
 * subcomponent's factory into a map keyed by the fragment class. The subcomponent installs
 * CompleteOrderFragmentModule, so the fragment's bindings come from that module.
 */
package com.brimebex.logis.ui.dashboard.delivery.complete;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = CompleteOrderFragmentProviders_ProvideCompleteOrderFragmentFactory$app_release.CompleteOrderFragmentSubcomponent.class)
public abstract class CompleteOrderFragmentProviders_ProvideCompleteOrderFragmentFactory$app_release {
  /**
   * The private constructor blocks instantiation; the binding method is abstract and only declares
   * the mapping.
   */
  private CompleteOrderFragmentProviders_ProvideCompleteOrderFragmentFactory$app_release() {
  }

  /**
   * The ClassKey must name the fragment class exactly, because the injector map is looked up by
   * that class.
   */
  @Binds
  @IntoMap
  @ClassKey(CompleteOrderFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CompleteOrderFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = CompleteOrderFragmentModule.class)
  public interface CompleteOrderFragmentSubcomponent extends AndroidInjector<CompleteOrderFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CompleteOrderFragment> {
    }
  }
}
