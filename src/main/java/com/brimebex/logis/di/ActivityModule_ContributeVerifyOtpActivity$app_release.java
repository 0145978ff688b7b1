/*
 * Lets VerifyOtpActivity be injected: its factory is bound under the VerifyOtpActivity class key,
 * and create(activity) builds a subcomponent with VerifyOtpActivityModule that holds that activity
 * instance.
 */
package com.brimebex.logis.di;

import com.brimebex.logis.ui.auth.verify.VerifyOtpActivity;
import com.brimebex.logis.ui.auth.verify.VerifyOtpActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityModule_ContributeVerifyOtpActivity$app_release.VerifyOtpActivitySubcomponent.class
)
public abstract class ActivityModule_ContributeVerifyOtpActivity$app_release {
  private ActivityModule_ContributeVerifyOtpActivity$app_release() {}

  @Binds
  @IntoMap
  @ClassKey(VerifyOtpActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      VerifyOtpActivitySubcomponent.Factory builder);

  /**
   * Each activity instance gets its own subcomponent, so a scoped binding in
   * VerifyOtpActivityModule would live for one activity rather than for the whole app.
   */
  @Subcomponent(
      modules = {
        VerifyOtpActivityModule.class,
      }
  )
  public interface VerifyOtpActivitySubcomponent extends AndroidInjector<VerifyOtpActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VerifyOtpActivity> {}
  }
}
