/*
 * Registers how OrdersFragment instances get injected. It declares a subcomponent that uses
 * OrdersFragmentModule and binds that subcomponent's factory into a map keyed by
 * OrdersFragment.class.
 */
package com.brimebex.logis.ui.dashboard.orders;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = OrdersFragmentProviders_ProvideOrdersFragmentFactory$app_release.OrdersFragmentSubcomponent.class
)
public abstract class OrdersFragmentProviders_ProvideOrdersFragmentFactory$app_release {
  /**
   * The private constructor blocks instantiation. Only the annotations and the abstract binding
   * are used.
   */
  private OrdersFragmentProviders_ProvideOrdersFragmentFactory$app_release() {}

  /**
   * Because of the class key, a map lookup for OrdersFragment.class returns this subcomponent's
   * factory.
   */
  @Binds
  @IntoMap
  @ClassKey(OrdersFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OrdersFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = OrdersFragmentModule.class)
  public interface OrdersFragmentSubcomponent extends AndroidInjector<OrdersFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OrdersFragment> {}
  }
}
