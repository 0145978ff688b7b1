/*
 * Registers SplashActivity with the injection graph. The bound factory goes into the
 * injector-factory map under the SplashActivity class key, so injecting a SplashActivity looks up
 * that key and builds a SplashActivitySubcomponent, which takes its bindings from
 * SplashActivityModule.
 */
package com.brimebex.logis.di;

import com.brimebex.logis.ui.splash.SplashActivity;
import com.brimebex.logis.ui.splash.SplashActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The splash activity subcomponent, reached through the class-keyed injector map.
 */
@Module(
    subcomponents = ActivityModule_ContributeSplashActivity$app_release.SplashActivitySubcomponent.class
)
public abstract class ActivityModule_ContributeSplashActivity$app_release {
  private ActivityModule_ContributeSplashActivity$app_release() {}

  /**
   * Without this map entry, injecting a SplashActivity would find no factory for its class.
   */
  @Binds
  @IntoMap
  @ClassKey(SplashActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SplashActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = {
        SplashActivityModule.class,
      }
  )
  public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SplashActivity> {}
  }
}
