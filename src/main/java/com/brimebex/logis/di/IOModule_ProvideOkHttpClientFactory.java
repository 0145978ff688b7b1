/*
 * Assembles an OkHttpClient for Dagger by pulling two Interceptor instances from providers and
 * passing them to the module's provideOkHttpClient. Both providers have the same type, so their
 * order in the constructor and in create decides which interceptor the module receives as logging
 * and which as authorization.
 */
package com.brimebex.logis.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class IOModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final IOModule module;

  private final Provider<Interceptor> loggingInterceptorProvider;

  private final Provider<Interceptor> authorizationInterceptorProvider;

  public IOModule_ProvideOkHttpClientFactory(IOModule module,
      Provider<Interceptor> loggingInterceptorProvider,
      Provider<Interceptor> authorizationInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.authorizationInterceptorProvider = authorizationInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Logging is fetched before authorization; each get call asks both providers again and calls
    // the module again.
    return provideOkHttpClient(module, loggingInterceptorProvider.get(), authorizationInterceptorProvider.get());
  }

  public static IOModule_ProvideOkHttpClientFactory create(IOModule module,
      Provider<Interceptor> loggingInterceptorProvider,
      Provider<Interceptor> authorizationInterceptorProvider) {
    return new IOModule_ProvideOkHttpClientFactory(module, loggingInterceptorProvider, authorizationInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(IOModule instance, Interceptor loggingInterceptor,
      Interceptor authorizationInterceptor) {
    // Rejects a null client with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(loggingInterceptor, authorizationInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
