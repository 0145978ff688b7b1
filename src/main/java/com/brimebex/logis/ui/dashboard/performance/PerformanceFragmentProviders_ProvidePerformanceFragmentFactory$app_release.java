/*
 * Registers a subcomponent factory under the PerformanceFragment class key, and that
 * subcomponent's graph includes PerformanceFragmentModule. A dagger-android dispatching injector
 * can then look the factory up by the fragment's class when injecting it.
 */
package com.brimebex.logis.ui.dashboard.performance;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Dagger module that binds the injector factory for {@link PerformanceFragment}.
 */
@dagger.Module(subcomponents = PerformanceFragmentProviders_ProvidePerformanceFragmentFactory$app_release.PerformanceFragmentSubcomponent.class)
public abstract class PerformanceFragmentProviders_ProvidePerformanceFragmentFactory$app_release {
  /**
   * The module is abstract and only declares a binding, so it is never instantiated.
   */
  private PerformanceFragmentProviders_ProvidePerformanceFragmentFactory$app_release() {
  }

  /**
   * Adds this factory to the class-keyed map of AndroidInjector factories; a second binding with
   * the same key makes the graph fail to build.
   */
  @Binds
  @IntoMap
  @ClassKey(PerformanceFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PerformanceFragmentSubcomponent.Factory factory);

  @Subcomponent(
      modules = {
          PerformanceFragmentModule.class
      }
  )
  public interface PerformanceFragmentSubcomponent extends AndroidInjector<PerformanceFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PerformanceFragment> {
    }
  }
}
