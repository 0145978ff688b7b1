/*
 * Supplies AppDatabase to the dependency graph. get takes the Application from its provider and
 * passes it, with the AppDbModule instance, to the static provideDatabase, which calls the
 * module's method and throws a NullPointerException if the result is null.
 */
package com.brimebex.logis.di;

import android.app.Application;

import com.brimebex.logis.data.local.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppDbModule_ProvideDatabaseFactory implements Factory<AppDatabase> {
  private final AppDbModule module;

  private final Provider<Application> applicationProvider;

  public AppDbModule_ProvideDatabaseFactory(AppDbModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppDatabase get() {
    // Nothing is cached here: each call fetches the Application and runs the module method again,
    // so having one shared database depends on the graph scoping this binding or on the module
    // itself.
    return provideDatabase(module, applicationProvider.get());
  }

  public static AppDbModule_ProvideDatabaseFactory create(AppDbModule module,
      Provider<Application> applicationProvider) {
    return new AppDbModule_ProvideDatabaseFactory(module, applicationProvider);
  }

  public static AppDatabase provideDatabase(AppDbModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideDatabase(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
