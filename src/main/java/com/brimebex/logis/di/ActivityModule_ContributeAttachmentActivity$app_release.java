/*
 * Lets AttachmentActivity be injected: a subcomponent installing AttachmentActivityModule is
 * declared, and its factory is bound into a map keyed by the activity class. The dispatching
 * injector finds that factory by the activity's class, creates a subcomponent for that one
 * instance, and injects it.
 */
package com.brimebex.logis.di;

import com.brimebex.logis.ui.dashboard.history.attachment.AttachmentActivity;
import com.brimebex.logis.ui.dashboard.history.attachment.AttachmentActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_ContributeAttachmentActivity$app_release.AttachmentActivitySubcomponent.class)
public abstract class ActivityModule_ContributeAttachmentActivity$app_release {
  /**
   * Private so no instance is ever made; only the annotations on this class and its abstract
   * binding are used.
   */
  private ActivityModule_ContributeAttachmentActivity$app_release() {}

  @Binds
  @IntoMap
  @ClassKey(AttachmentActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AttachmentActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = {
        AttachmentActivityModule.class,
      }
  )
  public interface AttachmentActivitySubcomponent extends AndroidInjector<AttachmentActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AttachmentActivity> {}
  }
}
