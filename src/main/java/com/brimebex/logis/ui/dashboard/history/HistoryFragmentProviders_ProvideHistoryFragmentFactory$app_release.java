/*
 * Registers the HistoryFragment injector subcomponent. Its factory goes into the class-keyed
 * injector map, and the subcomponent installs HistoryFragmentModule, whose bindings then serve
 * that fragment's injection.
 */
package com.brimebex.logis.ui.dashboard.history;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = {
    HistoryFragmentProviders_ProvideHistoryFragmentFactory$app_release.HistoryFragmentSubcomponent.class
  }
)
public abstract class HistoryFragmentProviders_ProvideHistoryFragmentFactory$app_release {
  // The private constructor keeps this annotation holder from being instantiated.
  private HistoryFragmentProviders_ProvideHistoryFragmentFactory$app_release() {}

  // Map entry keyed by HistoryFragment.class, and at injection time the fragment's runtime class
  // picks this factory.
  @Binds
  @IntoMap
  @ClassKey(HistoryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HistoryFragmentSubcomponent.Factory builder);

  @Subcomponent(
    modules = HistoryFragmentModule.class
  )
  public interface HistoryFragmentSubcomponent extends AndroidInjector<HistoryFragment> {
    /**
     * Creates the subcomponent for one HistoryFragment instance.
     */
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<HistoryFragment> {}
  }
}
