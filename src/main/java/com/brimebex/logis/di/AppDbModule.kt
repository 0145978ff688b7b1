/*
 * Builds one Room database for the process and hands out its three DAOs, all as singletons, so
 * every repository shares the same database instance.
 */
package com.brimebex.logis.di

import android.app.Application
import androidx.room.Room
import com.brimebex.logis.data.local.AppDatabase
import com.brimebex.logis.data.local.MessageDao
import com.brimebex.logis.data.local.SettingDao
import com.brimebex.logis.data.local.UserDao
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppDbModule {

  @Provides
  @Singleton
  fun provideDatabase(application: Application): AppDatabase {
    // Queries may run on the main thread. A schema version change with no migration drops and
    // recreates the tables, losing the stored rows.
    return Room.databaseBuilder(application.applicationContext, AppDatabase::class.java, "database.db")
        .allowMainThreadQueries().fallbackToDestructiveMigration().build()
  }

  @Provides
  @Singleton
  fun provideUserDao(database: AppDatabase): UserDao {
    return database.userDao()
  }

  @Provides
  @Singleton
  fun provideSettingDao(database: AppDatabase): SettingDao {
    return database.settingDao()
  }

  @Provides
  @Singleton
  fun provideMessageDao(database: AppDatabase): MessageDao {
    return database.messageDao()
  }
}
