/*
 * Supplies the order screen's ViewModelProvider.Factory: get requests an OrderViewModel from its
 * provider and passes it to the module's provideViewModelProvider$app_release, returning the
 * result only if it is not null. The static methods build this factory or invoke the module method
 * without one.
 */
package com.brimebex.logis.ui.dashboard.order;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderFragmentModule_ProvideViewModelProvider$app_releaseFactory implements Factory<ViewModelProvider.Factory> {
  private final OrderFragmentModule module;

  private final Provider<OrderViewModel> orderViewModelProvider;

  public OrderFragmentModule_ProvideViewModelProvider$app_releaseFactory(
      OrderFragmentModule module, Provider<OrderViewModel> orderViewModelProvider) {
    this.module = module;
    this.orderViewModelProvider = orderViewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The provider is asked again on every get call, so whether the same OrderViewModel comes back
    // depends on how that provider was built.
    return provideViewModelProvider$app_release(module, orderViewModelProvider.get());
  }

  public static OrderFragmentModule_ProvideViewModelProvider$app_releaseFactory create(
      OrderFragmentModule module, Provider<OrderViewModel> orderViewModelProvider) {
    return new OrderFragmentModule_ProvideViewModelProvider$app_releaseFactory(module, orderViewModelProvider);
  }

  public static ViewModelProvider.Factory provideViewModelProvider$app_release(OrderFragmentModule instance,
      OrderViewModel orderViewModel) {
    // A null result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideViewModelProvider$app_release(orderViewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
