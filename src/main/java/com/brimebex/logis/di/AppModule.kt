/*
 * Provides app-wide singletons: the application Context, the default SharedPreferences, and four
 * repository implementations. The repositories are wired from DAOs, RemoteService and Context,
 * which come from the included database and network modules.
 */
package com.brimebex.logis.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.brimebex.logis.data.local.MessageDao
import com.brimebex.logis.data.local.SettingDao
import com.brimebex.logis.data.local.UserDao
import com.brimebex.logis.data.remote.RemoteService
import com.brimebex.logis.data.repository.HistoryRepositoryImpl
import com.brimebex.logis.data.repository.MessageRepositoryImpl
import com.brimebex.logis.data.repository.OrderRepositoryImpl
import com.brimebex.logis.data.repository.UserRepositoryImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * IOModule includes AppDbModule as well. Dagger installs a module only once, so its singletons are
 * not duplicated.
 */
@Module(
    includes = [AppDbModule::class, IOModule::class]
)
class AppModule {

  @Provides
  @Singleton
  fun provideContext(application: Application): Context {
    // The application context, not an Activity, is bound here, so singletons that hold it do not
    // keep a screen alive.
    return application.applicationContext
  }

  @Provides
  @Singleton
  fun provideSharedPreferences(context: Context): SharedPreferences {
    return PreferenceManager.getDefaultSharedPreferences(context)
  }

  @Provides
  @Singleton
  fun provideUserRepositoryImpl(userDao: UserDao, settingDao: SettingDao, remoteService: RemoteService): UserRepositoryImpl {
    return UserRepositoryImpl(userDao, settingDao, remoteService)
  }

  @Provides
  @Singleton
  fun provideOrderRepositoryImpl(context: Context, remoteService: RemoteService): OrderRepositoryImpl {
    return OrderRepositoryImpl(context, remoteService)
  }

  @Provides
  @Singleton
  fun provideHistoryRepositoryImpl(context: Context, remoteService: RemoteService): HistoryRepositoryImpl {
    return HistoryRepositoryImpl(context, remoteService)
  }

  @Provides
  @Singleton
  fun provideMessageRepositoryImpl(remoteService: RemoteService, messageDao: MessageDao): MessageRepositoryImpl {
    return MessageRepositoryImpl(remoteService, messageDao)
  }

}
