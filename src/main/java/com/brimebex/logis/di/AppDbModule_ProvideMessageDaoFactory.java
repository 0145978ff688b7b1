/*
 * Supplies MessageDao by taking an AppDatabase from its provider and asking AppDbModule for the
 * DAO. get and the static provideMessageDao share one path, and a null DAO from the module raises
 * a NullPointerException with a fixed message.
 */
package com.brimebex.logis.di;

import com.brimebex.logis.data.local.AppDatabase;
import com.brimebex.logis.data.local.MessageDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppDbModule_ProvideMessageDaoFactory implements Factory<MessageDao> {
  private final AppDbModule module;

  private final Provider<AppDatabase> databaseProvider;

  public AppDbModule_ProvideMessageDaoFactory(AppDbModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MessageDao get() {
    // The database is requested before the module method runs, so building a MessageDao may also
    // build the AppDatabase first.
    return provideMessageDao(module, databaseProvider.get());
  }

  public static AppDbModule_ProvideMessageDaoFactory create(AppDbModule module,
      Provider<AppDatabase> databaseProvider) {
    return new AppDbModule_ProvideMessageDaoFactory(module, databaseProvider);
  }

  public static MessageDao provideMessageDao(AppDbModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(instance.provideMessageDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
