/*
 * Produces a TokenAuthenticator for Dagger through the module's provideTokenAuthenticator, feeding
 * it a Gson, an OkHttpClient and a UserDao drawn from three providers. TokenAuthenticator_Factory
 * builds the same type from the same three inputs, but by calling the constructor directly rather
 * than going through the module.
 */
package com.brimebex.logis.di;

import com.google.gson.Gson;
import com.brimebex.logis.data.local.UserDao;
import com.brimebex.logis.di.intercepter.TokenAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class IOModule_ProvideTokenAuthenticatorFactory implements Factory<TokenAuthenticator> {
  private final IOModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<UserDao> userDaoProvider;

  public IOModule_ProvideTokenAuthenticatorFactory(IOModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider, Provider<UserDao> userDaoProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public TokenAuthenticator get() {
    // All three providers are asked on every get call, in the order Gson, client, UserDao, before
    // the module is invoked.
    return provideTokenAuthenticator(module, gsonProvider.get(), clientProvider.get(), userDaoProvider.get());
  }

  public static IOModule_ProvideTokenAuthenticatorFactory create(IOModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider,
      Provider<UserDao> userDaoProvider) {
    return new IOModule_ProvideTokenAuthenticatorFactory(module, gsonProvider, clientProvider, userDaoProvider);
  }

  public static TokenAuthenticator provideTokenAuthenticator(IOModule instance, Gson gson,
      OkHttpClient client, UserDao userDao) {
    // Null from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTokenAuthenticator(gson, client, userDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
