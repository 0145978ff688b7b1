/*
 * Supplies HistoryRepositoryImpl to the graph from a Context and a RemoteService. get resolves
 * both from their providers and passes them, with the AppModule instance, to the static
 * provideHistoryRepositoryImpl, which calls the module and throws a NullPointerException with a
 * fixed message if it returns null. This factory keeps no instance, so each get calls the module
 * again unless the graph or the module caches the result.
 */
package com.brimebex.logis.di;

import android.content.Context;

import com.brimebex.logis.data.remote.RemoteService;
import com.brimebex.logis.data.repository.HistoryRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideHistoryRepositoryImplFactory implements Factory<HistoryRepositoryImpl> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RemoteService> remoteServiceProvider;

  public AppModule_ProvideHistoryRepositoryImplFactory(AppModule module,
      Provider<Context> contextProvider, Provider<RemoteService> remoteServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.remoteServiceProvider = remoteServiceProvider;
  }

  @Override
  public HistoryRepositoryImpl get() {
    // Java evaluates arguments left to right, so the Context provider runs before the
    // RemoteService provider.
    return provideHistoryRepositoryImpl(module, contextProvider.get(), remoteServiceProvider.get());
  }

  public static AppModule_ProvideHistoryRepositoryImplFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<RemoteService> remoteServiceProvider) {
    return new AppModule_ProvideHistoryRepositoryImplFactory(module, contextProvider, remoteServiceProvider);
  }

  public static HistoryRepositoryImpl provideHistoryRepositoryImpl(AppModule instance,
      Context context, RemoteService remoteService) {
    return Preconditions.checkNotNull(instance.provideHistoryRepositoryImpl(context, remoteService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
