/*
 * Creates a PerformanceViewModel directly through its constructor, using a Context from the
 * provider and bypassing PerformanceFragmentModule; newInstance serves callers that already have a
 * Context.
 */
package com.brimebex.logis.ui.dashboard.performance;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PerformanceViewModel_Factory implements Factory<PerformanceViewModel> {
  private final Provider<Context> contextProvider;

  public PerformanceViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PerformanceViewModel get() {
    // Each call constructs a new view model.
    return newInstance(contextProvider.get());
  }

  public static PerformanceViewModel_Factory create(Provider<Context> contextProvider) {
    return new PerformanceViewModel_Factory(contextProvider);
  }

  public static PerformanceViewModel newInstance(Context context) {
    return new PerformanceViewModel(context);
  }
}
