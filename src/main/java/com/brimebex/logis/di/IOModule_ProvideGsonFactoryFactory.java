/*
 * Builds the Retrofit Gson converter factory for Dagger from the module, feeding it a Gson taken
 * from a separate provider, so the converter uses whatever Gson binding the graph supplies.
 */
package com.brimebex.logis.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

public final class IOModule_ProvideGsonFactoryFactory implements Factory<GsonConverterFactory> {
  private final IOModule module;

  private final Provider<Gson> gsonProvider;

  public IOModule_ProvideGsonFactoryFactory(IOModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GsonConverterFactory get() {
    // The Gson provider is asked again on every get call, so whether one Gson is reused depends on
    // how that provider is scoped.
    return provideGsonFactory(module, gsonProvider.get());
  }

  public static IOModule_ProvideGsonFactoryFactory create(IOModule module,
      Provider<Gson> gsonProvider) {
    return new IOModule_ProvideGsonFactoryFactory(module, gsonProvider);
  }

  public static GsonConverterFactory provideGsonFactory(IOModule instance, Gson gson) {
    // A null from the module raises NullPointerException.
    return Preconditions.checkNotNull(instance.provideGsonFactory(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
