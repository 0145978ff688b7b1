/*
 * Lets OrderDetailActivity be injected by binding its subcomponent factory under the
 * OrderDetailActivity class key. Like MainActivity's, this subcomponent installs no module of its
 * own for the activity, only the complete-order and signature fragment provider modules.
 */
package com.brimebex.logis.di;

import com.brimebex.logis.ui.dashboard.delivery.complete.CompleteOrderFragmentProviders;
import com.brimebex.logis.ui.dashboard.delivery.signature.SignatureFragmentProviders;
import com.brimebex.logis.ui.dashboard.order.details.OrderDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityModule_ContributeOrderDetailActivity$app_release.OrderDetailActivitySubcomponent.class
)
public abstract class ActivityModule_ContributeOrderDetailActivity$app_release {
  private ActivityModule_ContributeOrderDetailActivity$app_release() {}

  @Binds
  @IntoMap
  @ClassKey(OrderDetailActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OrderDetailActivitySubcomponent.Factory builder);

  /**
   * The same two provider modules are installed in DeliveryNoteActivity's subcomponent, so their
   * bindings exist in both activities' graphs, each as a separate copy.
   */
  @Subcomponent(
      modules = {
        CompleteOrderFragmentProviders.class,
        SignatureFragmentProviders.class
      }
  )
  public interface OrderDetailActivitySubcomponent extends AndroidInjector<OrderDetailActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OrderDetailActivity> {}
  }
}
