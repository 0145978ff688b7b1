/*
 * Supplies the ViewModelProvider.Factory for the performance screen: get() fetches a
 * PerformanceViewModel from its provider, passes it to PerformanceFragmentModule's provider method
 * and rejects a null result. The static helper does the same work for callers that already hold
 * the module and a view model.
 */
package com.brimebex.logis.ui.dashboard.performance;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PerformanceFragmentModule_ProvideViewModelProvider$app_releaseFactory implements Factory<ViewModelProvider.Factory> {
  private final PerformanceFragmentModule module;

  /**
   * Queried on every get() call, so each factory built wraps whatever view model the provider
   * returns at that moment.
   */
  private final Provider<PerformanceViewModel> performanceViewModelProvider;

  public PerformanceFragmentModule_ProvideViewModelProvider$app_releaseFactory(
      PerformanceFragmentModule module,
      Provider<PerformanceViewModel> performanceViewModelProvider) {
    this.module = module;
    this.performanceViewModelProvider = performanceViewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideViewModelProvider$app_release(module, performanceViewModelProvider.get());
  }

  public static PerformanceFragmentModule_ProvideViewModelProvider$app_releaseFactory create(
      PerformanceFragmentModule module,
      Provider<PerformanceViewModel> performanceViewModelProvider) {
    return new PerformanceFragmentModule_ProvideViewModelProvider$app_releaseFactory(module, performanceViewModelProvider);
  }

  public static ViewModelProvider.Factory provideViewModelProvider$app_release(
      PerformanceFragmentModule instance, PerformanceViewModel performanceViewModel) {
    // A null return from the module stops here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideViewModelProvider$app_release(performanceViewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
