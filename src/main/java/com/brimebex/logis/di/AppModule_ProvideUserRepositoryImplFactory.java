/*
 * Supplies UserRepositoryImpl, the only repository in these factories that takes two local DAOs,
 * UserDao and SettingDao, plus a RemoteService. get resolves them in that order and passes them,
 * with the AppModule instance, to the static provideUserRepositoryImpl, which calls the module and
 * throws a NullPointerException with a fixed message when the result is null.
 */
package com.brimebex.logis.di;

import com.brimebex.logis.data.local.SettingDao;
import com.brimebex.logis.data.local.UserDao;
import com.brimebex.logis.data.remote.RemoteService;
import com.brimebex.logis.data.repository.UserRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUserRepositoryImplFactory implements Factory<UserRepositoryImpl> {
  private final AppModule module;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<SettingDao> settingDaoProvider;

  private final Provider<RemoteService> remoteServiceProvider;

  public AppModule_ProvideUserRepositoryImplFactory(AppModule module,
      Provider<UserDao> userDaoProvider, Provider<SettingDao> settingDaoProvider,
      Provider<RemoteService> remoteServiceProvider) {
    this.module = module;
    this.userDaoProvider = userDaoProvider;
    this.settingDaoProvider = settingDaoProvider;
    this.remoteServiceProvider = remoteServiceProvider;
  }

  @Override
  public UserRepositoryImpl get() {
    // Each provider is called once per get, with no caching here; the argument order must match
    // AppModule.provideUserRepositoryImpl, which takes userDao, settingDao, then remoteService.
    return provideUserRepositoryImpl(module, userDaoProvider.get(), settingDaoProvider.get(), remoteServiceProvider.get());
  }

  public static AppModule_ProvideUserRepositoryImplFactory create(AppModule module,
      Provider<UserDao> userDaoProvider, Provider<SettingDao> settingDaoProvider,
      Provider<RemoteService> remoteServiceProvider) {
    return new AppModule_ProvideUserRepositoryImplFactory(module, userDaoProvider, settingDaoProvider, remoteServiceProvider);
  }

  public static UserRepositoryImpl provideUserRepositoryImpl(AppModule instance, UserDao userDao,
      SettingDao settingDao, RemoteService remoteService) {
    return Preconditions.checkNotNull(instance.provideUserRepositoryImpl(userDao, settingDao, remoteService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
