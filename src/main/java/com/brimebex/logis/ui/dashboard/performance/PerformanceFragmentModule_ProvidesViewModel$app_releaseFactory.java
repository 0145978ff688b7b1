/*
 * Builds a PerformanceViewModel by resolving a Context from its provider and passing it to
 * PerformanceFragmentModule's providesViewModel method. get() delegates to the static helper,
 * which null-checks the module's return.
 */
package com.brimebex.logis.ui.dashboard.performance;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PerformanceFragmentModule_ProvidesViewModel$app_releaseFactory implements Factory<PerformanceViewModel> {
  private final PerformanceFragmentModule module;

  private final Provider<Context> contextProvider;

  public PerformanceFragmentModule_ProvidesViewModel$app_releaseFactory(
      PerformanceFragmentModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PerformanceViewModel get() {
    // The Context is resolved again on each call, and no view model is kept between calls.
    return providesViewModel$app_release(module, contextProvider.get());
  }

  public static PerformanceFragmentModule_ProvidesViewModel$app_releaseFactory create(
      PerformanceFragmentModule module, Provider<Context> contextProvider) {
    return new PerformanceFragmentModule_ProvidesViewModel$app_releaseFactory(module, contextProvider);
  }

  public static PerformanceViewModel providesViewModel$app_release(
      PerformanceFragmentModule instance, Context context) {
    // If the module method returns null, this throws NullPointerException with the fixed message.
    return Preconditions.checkNotNull(instance.providesViewModel$app_release(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
