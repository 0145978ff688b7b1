/*
 * Builds the Retrofit instance for Dagger from four collaborators: the OkHttp client, the Gson
 * converter factory, a TokenAuthenticator and the RxJava2 call adapter factory. Each comes from
 * its own provider and is handed to the module's provideRetrofit, which decides how they are
 * combined; get and the static provideRetrofit share that one path.
 */
package com.brimebex.logis.di;

import com.brimebex.logis.di.intercepter.TokenAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class IOModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final IOModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<GsonConverterFactory> gsonFactoryProvider;

  private final Provider<TokenAuthenticator> authenticatorProvider;

  private final Provider<RxJava2CallAdapterFactory> rxJavaFactoryProvider;

  public IOModule_ProvideRetrofitFactory(IOModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<GsonConverterFactory> gsonFactoryProvider,
      Provider<TokenAuthenticator> authenticatorProvider,
      Provider<RxJava2CallAdapterFactory> rxJavaFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonFactoryProvider = gsonFactoryProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.rxJavaFactoryProvider = rxJavaFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Providers are resolved left to right in parameter order, client first and call adapter last,
    // and all four are asked again on every get call before the module's provideRetrofit runs
    // again.
    return provideRetrofit(module, okHttpClientProvider.get(), gsonFactoryProvider.get(), authenticatorProvider.get(), rxJavaFactoryProvider.get());
  }

  public static IOModule_ProvideRetrofitFactory create(IOModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<GsonConverterFactory> gsonFactoryProvider,
      Provider<TokenAuthenticator> authenticatorProvider,
      Provider<RxJava2CallAdapterFactory> rxJavaFactoryProvider) {
    return new IOModule_ProvideRetrofitFactory(module, okHttpClientProvider, gsonFactoryProvider, authenticatorProvider, rxJavaFactoryProvider);
  }

  public static Retrofit provideRetrofit(IOModule instance, OkHttpClient okHttpClient,
      GsonConverterFactory gsonFactory, TokenAuthenticator authenticator,
      RxJava2CallAdapterFactory rxJavaFactory) {
    // A null Retrofit from the module becomes a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.provideRetrofit(okHttpClient, gsonFactory, authenticator, rxJavaFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
