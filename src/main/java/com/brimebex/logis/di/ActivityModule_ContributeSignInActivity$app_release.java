/*
 * Lets SignInActivity be injected: a subcomponent installing SignInActivityModule is declared, and
 * its factory is bound into the class-keyed injector-factory map under SignInActivity.
 */
package com.brimebex.logis.di;

import com.brimebex.logis.ui.auth.signin.SignInActivity;
import com.brimebex.logis.ui.auth.signin.SignInActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityModule_ContributeSignInActivity$app_release.SignInActivitySubcomponent.class
)
public abstract class ActivityModule_ContributeSignInActivity$app_release {
  private ActivityModule_ContributeSignInActivity$app_release() {}

  /**
   * Without this map entry, the dispatching injector finds no factory for SignInActivity, and
   * injecting that activity fails.
   */
  @Binds
  @IntoMap
  @ClassKey(SignInActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SignInActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = {
        SignInActivityModule.class,
      }
  )
  public interface SignInActivitySubcomponent extends AndroidInjector<SignInActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SignInActivity> {}
  }
}
