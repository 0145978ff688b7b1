/*
 * Supplies UserDao from the AppDatabase given by its provider, by way of AppDbModule. The static
 * provideUserDao lets callers skip the factory object and still applies the same null check.
 */
package com.brimebex.logis.di;

import com.brimebex.logis.data.local.AppDatabase;
import com.brimebex.logis.data.local.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppDbModule_ProvideUserDaoFactory implements Factory<UserDao> {
  private final AppDbModule module;

  private final Provider<AppDatabase> databaseProvider;

  public AppDbModule_ProvideUserDaoFactory(AppDbModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UserDao get() {
    return provideUserDao(module, databaseProvider.get());
  }

  public static AppDbModule_ProvideUserDaoFactory create(AppDbModule module,
      Provider<AppDatabase> databaseProvider) {
    return new AppDbModule_ProvideUserDaoFactory(module, databaseProvider);
  }

  /**
   * checkNotNull throws a NullPointerException carrying the fixed message when the module returns
   * null, so the failure shows up where the DAO is injected rather than on its first use.
   */
  public static UserDao provideUserDao(AppDbModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(instance.provideUserDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
