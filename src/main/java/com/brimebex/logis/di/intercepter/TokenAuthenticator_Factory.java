/*
 * Creates TokenAuthenticator instances by calling its constructor with a Gson, an OkHttpClient and
 * a UserDao. get pulls the three values from providers, while newInstance takes them ready-made,
 * so both paths end in the same constructor call.
 */
package com.brimebex.logis.di.intercepter;

import com.google.gson.Gson;
import com.brimebex.logis.data.local.UserDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class TokenAuthenticator_Factory implements Factory<TokenAuthenticator> {
  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<UserDao> userDaoProvider;

  public TokenAuthenticator_Factory(Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider, Provider<UserDao> userDaoProvider) {
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public TokenAuthenticator get() {
    // No null check here: whatever the providers return is passed straight to the constructor, and
    // a new object is built on every call.
    return new TokenAuthenticator(gsonProvider.get(), clientProvider.get(), userDaoProvider.get());
  }

  public static TokenAuthenticator_Factory create(Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider, Provider<UserDao> userDaoProvider) {
    return new TokenAuthenticator_Factory(gsonProvider, clientProvider, userDaoProvider);
  }

  public static TokenAuthenticator newInstance(Gson gson, OkHttpClient client, UserDao userDao) {
    return new TokenAuthenticator(gson, client, userDao);
  }
}
