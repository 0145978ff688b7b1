/*
 * Supplies OrderRepositoryImpl from a Context and a RemoteService via AppModule, with the same
 * shape and inputs as the history repository factory. get reads the Context provider first, then
 * the RemoteService provider, and passes both to the static provideOrderRepositoryImpl, whose null
 * check throws a NullPointerException with a fixed message.
 */
package com.brimebex.logis.di;

import android.content.Context;

import com.brimebex.logis.data.remote.RemoteService;
import com.brimebex.logis.data.repository.OrderRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideOrderRepositoryImplFactory implements Factory<OrderRepositoryImpl> {
  private final AppModule module;

  /**
   * The Context is whatever the graph binds for Context; this factory does not choose between an
   * application context and an activity context.
   */
  private final Provider<Context> contextProvider;

  private final Provider<RemoteService> remoteServiceProvider;

  public AppModule_ProvideOrderRepositoryImplFactory(AppModule module,
      Provider<Context> contextProvider, Provider<RemoteService> remoteServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.remoteServiceProvider = remoteServiceProvider;
  }

  @Override
  public OrderRepositoryImpl get() {
    return provideOrderRepositoryImpl(module, contextProvider.get(), remoteServiceProvider.get());
  }

  public static AppModule_ProvideOrderRepositoryImplFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<RemoteService> remoteServiceProvider) {
    return new AppModule_ProvideOrderRepositoryImplFactory(module, contextProvider, remoteServiceProvider);
  }

  public static OrderRepositoryImpl provideOrderRepositoryImpl(AppModule instance, Context context,
      RemoteService remoteService) {
    return Preconditions.checkNotNull(instance.provideOrderRepositoryImpl(context, remoteService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
