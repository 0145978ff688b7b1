/*
 * Supplies the OkHttp Interceptor that IOModule builds from a UserDao. get fetches the DAO from
 * its provider and passes it to the static provideAuthorizationInterceptor, which throws a
 * NullPointerException with a fixed message if the module returns null.
 */
package com.brimebex.logis.di;

import com.brimebex.logis.data.local.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class IOModule_ProvideAuthorizationInterceptorFactory implements Factory<Interceptor> {
  private final IOModule module;

  /**
   * Held as a Provider, so the DAO is resolved only when get runs, not when this factory is built.
   */
  private final Provider<UserDao> userDaoProvider;

  public IOModule_ProvideAuthorizationInterceptorFactory(IOModule module,
      Provider<UserDao> userDaoProvider) {
    this.module = module;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public Interceptor get() {
    return provideAuthorizationInterceptor(module, userDaoProvider.get());
  }

  public static IOModule_ProvideAuthorizationInterceptorFactory create(IOModule module,
      Provider<UserDao> userDaoProvider) {
    return new IOModule_ProvideAuthorizationInterceptorFactory(module, userDaoProvider);
  }

  public static Interceptor provideAuthorizationInterceptor(IOModule instance, UserDao userDao) {
    return Preconditions.checkNotNull(instance.provideAuthorizationInterceptor(userDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
