/*
 * Lets HistoryDetailActivity be injected by binding its subcomponent's factory, under the
 * activity's class key, into the map the dispatching injector consults; the subcomponent installs
 * HistoryDetailActivityModule and nothing else.
 */
package com.brimebex.logis.di;

import com.brimebex.logis.ui.dashboard.history.details.HistoryDetailActivity;
import com.brimebex.logis.ui.dashboard.history.details.HistoryDetailActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityModule_ContributeHistoryDetailActivity$app_release.HistoryDetailActivitySubcomponent.class
)
public abstract class ActivityModule_ContributeHistoryDetailActivity$app_release {
  private ActivityModule_ContributeHistoryDetailActivity$app_release() {}

  @Binds
  @IntoMap
  @ClassKey(HistoryDetailActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HistoryDetailActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = {
        HistoryDetailActivityModule.class,
      }
  )
  public interface HistoryDetailActivitySubcomponent extends AndroidInjector<HistoryDetailActivity> {
    // Calling create(activity) on this factory builds a new subcomponent for that activity
    // instance and makes the instance itself available as a binding inside it.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HistoryDetailActivity> {}
  }
}
