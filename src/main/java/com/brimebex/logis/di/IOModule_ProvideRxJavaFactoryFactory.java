/*
 * Gives Dagger the module's RxJava2CallAdapterFactory, the type the Retrofit factory takes through
 * a provider; get forwards to the static provideRxJavaFactory.
 */
package com.brimebex.logis.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class IOModule_ProvideRxJavaFactoryFactory implements Factory<RxJava2CallAdapterFactory> {
  private final IOModule module;

  public IOModule_ProvideRxJavaFactoryFactory(IOModule module) {
    this.module = module;
  }

  @Override
  public RxJava2CallAdapterFactory get() {
    return provideRxJavaFactory(module);
  }

  public static IOModule_ProvideRxJavaFactoryFactory create(IOModule module) {
    return new IOModule_ProvideRxJavaFactoryFactory(module);
  }

  public static RxJava2CallAdapterFactory provideRxJavaFactory(IOModule instance) {
    // The module is called on each invocation, and a null return raises NullPointerException.
    return Preconditions.checkNotNull(instance.provideRxJavaFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
