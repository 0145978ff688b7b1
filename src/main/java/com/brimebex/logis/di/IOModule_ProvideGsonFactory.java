/*
 * Hands the module's Gson to Dagger: get forwards to the static provideGson, which calls the
 * module each time and returns its result.
 */
package com.brimebex.logis.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IOModule_ProvideGsonFactory implements Factory<Gson> {
  private final IOModule module;

  public IOModule_ProvideGsonFactory(IOModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static IOModule_ProvideGsonFactory create(IOModule module) {
    return new IOModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(IOModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
