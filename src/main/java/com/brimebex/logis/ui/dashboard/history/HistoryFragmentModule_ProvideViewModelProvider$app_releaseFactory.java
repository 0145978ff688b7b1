/*
 * Produces the ViewModelProvider.Factory for the history screen by handing a resolved
 * HistoryViewModel to HistoryFragmentModule. get() resolves the view model first and then calls
 * the module method. The static variant takes a view model that is already built.
 */
package com.brimebex.logis.ui.dashboard.history;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HistoryFragmentModule_ProvideViewModelProvider$app_releaseFactory implements Factory<ViewModelProvider.Factory> {
  private final HistoryFragmentModule module;

  /**
   * Asked once per get(), and every get() resolves it again.
   */
  private final Provider<HistoryViewModel> historyViewModelProvider;

  public HistoryFragmentModule_ProvideViewModelProvider$app_releaseFactory(
      HistoryFragmentModule module, Provider<HistoryViewModel> historyViewModelProvider) {
    this.module = module;
    this.historyViewModelProvider = historyViewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The view model is resolved before the module call, so a failure while creating it surfaces
    // here before any factory exists.
    return provideViewModelProvider$app_release(module, historyViewModelProvider.get());
  }

  public static HistoryFragmentModule_ProvideViewModelProvider$app_releaseFactory create(
      HistoryFragmentModule module, Provider<HistoryViewModel> historyViewModelProvider) {
    return new HistoryFragmentModule_ProvideViewModelProvider$app_releaseFactory(module, historyViewModelProvider);
  }

  public static ViewModelProvider.Factory provideViewModelProvider$app_release(
      HistoryFragmentModule instance, HistoryViewModel historyViewModel) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideViewModelProvider$app_release(historyViewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
