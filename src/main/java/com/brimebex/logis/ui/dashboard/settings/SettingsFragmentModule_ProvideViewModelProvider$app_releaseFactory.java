/*
 * Supplies the ViewModelProvider.Factory for the settings screen: get() fetches a
 * SettingsViewModel from its provider and passes it to SettingsFragmentModule's provider method.
 * The static helper repeats that path for callers holding the module and a view model, and rejects
 * a null result.
 */
package com.brimebex.logis.ui.dashboard.settings;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsFragmentModule_ProvideViewModelProvider$app_releaseFactory implements Factory<ViewModelProvider.Factory> {
  private final SettingsFragmentModule module;

  /**
   * Read on every get(), so each returned factory wraps the provider's current view model.
   */
  private final Provider<SettingsViewModel> settingsViewModelProvider;

  public SettingsFragmentModule_ProvideViewModelProvider$app_releaseFactory(
      SettingsFragmentModule module, Provider<SettingsViewModel> settingsViewModelProvider) {
    this.module = module;
    this.settingsViewModelProvider = settingsViewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideViewModelProvider$app_release(module, settingsViewModelProvider.get());
  }

  public static SettingsFragmentModule_ProvideViewModelProvider$app_releaseFactory create(
      SettingsFragmentModule module, Provider<SettingsViewModel> settingsViewModelProvider) {
    return new SettingsFragmentModule_ProvideViewModelProvider$app_releaseFactory(module, settingsViewModelProvider);
  }

  public static ViewModelProvider.Factory provideViewModelProvider$app_release(
      SettingsFragmentModule instance, SettingsViewModel settingsViewModel) {
    // A null from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideViewModelProvider$app_release(settingsViewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
