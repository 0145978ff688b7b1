/*
 * Registers an order-screen subcomponent, built with OrderFragmentModule, whose factory can inject
 * OrderFragment instances.
 */
package com.brimebex.logis.ui.dashboard.order;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = OrderFragmentProviders_ProvideOrderFragmentFactory$app_release.OrderFragmentSubcomponent.class
)
public abstract class OrderFragmentProviders_ProvideOrderFragmentFactory$app_release {
  private OrderFragmentProviders_ProvideOrderFragmentFactory$app_release() {}

  /**
   * Binds the subcomponent factory into a map under the OrderFragment class key, letting an
   * injector find it when handed an OrderFragment.
   */
  @Binds
  @IntoMap
  @ClassKey(OrderFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OrderFragmentSubcomponent.Factory builder);

  @Subcomponent(
    modules =  OrderFragmentModule.class
  )
  public interface OrderFragmentSubcomponent extends AndroidInjector<OrderFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OrderFragment> {}
  }
}
