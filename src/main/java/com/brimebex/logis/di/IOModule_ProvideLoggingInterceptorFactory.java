/*
 * Exposes the module's OkHttp Interceptor to Dagger; get and the static provideLoggingInterceptor
 * share one path that calls the module on every invocation.
 */
package com.brimebex.logis.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class IOModule_ProvideLoggingInterceptorFactory implements Factory<Interceptor> {
  private final IOModule module;

  public IOModule_ProvideLoggingInterceptorFactory(IOModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideLoggingInterceptor(module);
  }

  public static IOModule_ProvideLoggingInterceptorFactory create(IOModule module) {
    return new IOModule_ProvideLoggingInterceptorFactory(module);
  }

  public static Interceptor provideLoggingInterceptor(IOModule instance) {
    // A null interceptor from the module is turned into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
