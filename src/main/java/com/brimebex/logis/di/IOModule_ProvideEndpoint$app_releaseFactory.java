/*
 * Supplies RemoteService by passing a Retrofit instance, obtained from its provider, to IOModule.
 * The repository factories above each take a Provider<RemoteService>, and this factory can fill
 * that role.
 */
package com.brimebex.logis.di;

import com.brimebex.logis.data.remote.RemoteService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class IOModule_ProvideEndpoint$app_releaseFactory implements Factory<RemoteService> {
  private final IOModule module;

  private final Provider<Retrofit> retrofitProvider;

  public IOModule_ProvideEndpoint$app_releaseFactory(IOModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RemoteService get() {
    // Each get asks for the Retrofit instance again and calls the module method; the static
    // provideEndpoint$app_release throws a NullPointerException with a fixed message if the module
    // returns null.
    return provideEndpoint$app_release(module, retrofitProvider.get());
  }

  public static IOModule_ProvideEndpoint$app_releaseFactory create(IOModule module,
      Provider<Retrofit> retrofitProvider) {
    return new IOModule_ProvideEndpoint$app_releaseFactory(module, retrofitProvider);
  }

  public static RemoteService provideEndpoint$app_release(IOModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideEndpoint$app_release(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
