/*
 * Supplies SettingDao: get pulls an AppDatabase from its provider and hands it to the static
 * provideSettingDao, which calls AppDbModule and throws a NullPointerException if the module
 * returns null.
 */
package com.brimebex.logis.di;

import com.brimebex.logis.data.local.AppDatabase;
import com.brimebex.logis.data.local.SettingDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppDbModule_ProvideSettingDaoFactory implements Factory<SettingDao> {
  private final AppDbModule module;

  private final Provider<AppDatabase> databaseProvider;

  public AppDbModule_ProvideSettingDaoFactory(AppDbModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SettingDao get() {
    // Whether every DAO shares one database depends on the database provider passed in; this
    // factory calls it on every get and keeps no result.
    return provideSettingDao(module, databaseProvider.get());
  }

  public static AppDbModule_ProvideSettingDaoFactory create(AppDbModule module,
      Provider<AppDatabase> databaseProvider) {
    return new AppDbModule_ProvideSettingDaoFactory(module, databaseProvider);
  }

  public static SettingDao provideSettingDao(AppDbModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(instance.provideSettingDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
