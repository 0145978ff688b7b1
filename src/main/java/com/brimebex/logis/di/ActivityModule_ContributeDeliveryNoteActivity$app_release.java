/*
 * Lets DeliveryNoteActivity be injected: its subcomponent installs DeliveryNoteActivityModule plus
 * the complete-order and signature fragment provider modules, and the subcomponent factory is
 * bound into a class-keyed map under DeliveryNoteActivity. A lookup by the activity's class yields
 * the factory, which builds a subcomponent for that one activity.
 */
package com.brimebex.logis.di;

import com.brimebex.logis.ui.dashboard.delivery.DeliveryNoteActivity;
import com.brimebex.logis.ui.dashboard.delivery.DeliveryNoteActivityModule;
import com.brimebex.logis.ui.dashboard.delivery.complete.CompleteOrderFragmentProviders;
import com.brimebex.logis.ui.dashboard.delivery.signature.SignatureFragmentProviders;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityModule_ContributeDeliveryNoteActivity$app_release.DeliveryNoteActivitySubcomponent.class
)
public abstract class ActivityModule_ContributeDeliveryNoteActivity$app_release {
  private ActivityModule_ContributeDeliveryNoteActivity$app_release() {}

  @Binds
  @IntoMap
  @ClassKey(DeliveryNoteActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DeliveryNoteActivitySubcomponent.Factory builder);

  /**
   * The two fragment provider modules sit in the same subcomponent as DeliveryNoteActivityModule,
   * so their bindings can use what it binds; OrderDetailActivity's subcomponent installs the same
   * pair separately.
   */
  @Subcomponent(
      modules = {
        DeliveryNoteActivityModule.class,
        CompleteOrderFragmentProviders.class,
        SignatureFragmentProviders.class
      }
  )
  public interface DeliveryNoteActivitySubcomponent extends AndroidInjector<DeliveryNoteActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DeliveryNoteActivity> {}
  }
}
