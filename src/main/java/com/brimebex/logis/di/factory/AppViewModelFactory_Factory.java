/*
 * Builds an AppViewModelFactory from the map of view model classes to view model providers. get()
 * resolves the map from its provider on each call and hands it to newInstance, so each call yields
 * a new factory; create only wraps the constructor.
 */
package com.brimebex.logis.di.factory;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Builds AppViewModelFactory around the class-keyed map of view model providers.
 */
public final class AppViewModelFactory_Factory implements Factory<AppViewModelFactory> {
  /**
   * A provider of the map is held rather than the map itself, so the map is resolved at each
   * get().
   */
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider;

  public AppViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
    this.viewModelsProvider = viewModelsProvider;
  }

  @Override
  public AppViewModelFactory get() {
    return newInstance(viewModelsProvider.get());
  }

  public static AppViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
    return new AppViewModelFactory_Factory(viewModelsProvider);
  }

  public static AppViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
    return new AppViewModelFactory(viewModels);
  }
}
