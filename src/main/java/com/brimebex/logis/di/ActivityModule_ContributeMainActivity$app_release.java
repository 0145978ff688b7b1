/*
 * Lets MainActivity be injected: its subcomponent factory is bound under the MainActivity class
 * key in the map the dispatching injector reads. The subcomponent installs no module tied to the
 * activity itself, only fragment provider modules for the dashboard screens.
 */
package com.brimebex.logis.di;

import com.brimebex.logis.ui.dashboard.chat.ChatFragmentProviders;
import com.brimebex.logis.ui.dashboard.history.HistoryFragmentProviders;
import com.brimebex.logis.ui.dashboard.main.MainActivity;
import com.brimebex.logis.ui.dashboard.map.MapsFragmentProviders;
import com.brimebex.logis.ui.dashboard.order.OrderFragmentProviders;
import com.brimebex.logis.ui.dashboard.orders.OrdersFragmentProviders;
import com.brimebex.logis.ui.dashboard.performance.PerformanceFragmentProviders;
import com.brimebex.logis.ui.dashboard.settings.SettingsFragmentProviders;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_ContributeMainActivity$app_release.MainActivitySubcomponent.class)
public abstract class ActivityModule_ContributeMainActivity$app_release {
  private ActivityModule_ContributeMainActivity$app_release() {}

  @Binds
  @IntoMap
  @ClassKey(MainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MainActivitySubcomponent.Factory builder);

  /**
   * The seven fragment provider modules make their bindings part of MainActivity's subcomponent,
   * so whatever they declare is resolved with the activity instance and the parent graph in reach.
   * Removing a module from this list removes its bindings from MainActivity's graph.
   */
  @Subcomponent(
      modules = {
        OrdersFragmentProviders.class,
        ChatFragmentProviders.class,
        SettingsFragmentProviders.class,
        PerformanceFragmentProviders.class,
        HistoryFragmentProviders.class,
        MapsFragmentProviders.class,
        OrderFragmentProviders.class
      }
  )
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainActivity> {}
  }
}
