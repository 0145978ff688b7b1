/*
 * Assembles the network stack in order. Two qualified interceptors feed one OkHttpClient, a copy
 * of that client gains the token authenticator, Retrofit is built on the copy, and RemoteService
 * is generated from Retrofit. The one Gson instance, with its date format, serves both the
 * converter and the authenticator. Every provider except the authenticator is a singleton.
 */
package com.brimebex.logis.di

import android.content.pm.ApplicationInfo
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.brimebex.logis.LogisApp
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.data.local.UserDao
import com.brimebex.logis.data.preferences.DispachingAppPreference
import com.brimebex.logis.data.remote.RemoteService
import com.brimebex.logis.di.intercepter.TokenAuthenticator
import com.brimebex.logis.di.qualifier.AuthorizationInterceptor
import com.brimebex.logis.di.qualifier.LoggingInterceptor
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module(includes = [AppDbModule::class])
class IOModule {

  @Provides
  @Singleton
  fun provideRetrofit(
      okHttpClient: OkHttpClient,
      gsonFactory: GsonConverterFactory,
      authenticator: TokenAuthenticator,
      rxJavaFactory: RxJava2CallAdapterFactory
  ): Retrofit {

    // OkHttp calls the authenticator when a response comes back 401. The authenticator itself
    // receives the plain client, which has no authenticator attached. newBuilder shares
    // connections and threads with that client.
    val authenticatedOkHttpClient = okHttpClient.newBuilder().authenticator(authenticator).build()

    // Retrofit tries converters in the order they are added. Scalars take String and primitive
    // bodies, and everything else goes to Gson. The base URL must end with "/", or Retrofit
    // rejects it. The stored base_url is read once, when Retrofit is first built.
    val baseUrl = DispachingAppPreference.getInstance(LogisApp.context).getString(BaseConstant.BASE_URL, "")
    val retrofitBuilder = Retrofit.Builder()
        .baseUrl(if (baseUrl.isNullOrEmpty()) "https://api.fleet.example/" else baseUrl)
        .client(authenticatedOkHttpClient)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(gsonFactory)
        .addCallAdapterFactory(rxJavaFactory)
    return retrofitBuilder.build()
  }

  @Provides
  @Singleton
  fun provideOkHttpClient(
    @LoggingInterceptor loggingInterceptor: Interceptor,
    @AuthorizationInterceptor authorizationInterceptor: Interceptor
  ): OkHttpClient {

    // Interceptors run in the order they are added. The logger therefore sees each request before
    // the Authorization header is set, and does not print the header.
    return OkHttpClient.Builder()
      .addInterceptor(loggingInterceptor)
      .addInterceptor(authorizationInterceptor)
      .readTimeout(15L, TimeUnit.SECONDS)
      .writeTimeout(15L, TimeUnit.SECONDS)
      .connectTimeout(15L, TimeUnit.SECONDS)
      .build()
  }

  @Provides
  @Singleton
  fun provideRxJavaFactory(): RxJava2CallAdapterFactory {
    return RxJava2CallAdapterFactory.create()
  }

  @Provides
  @Singleton
  fun provideGson(): Gson {
    return GsonBuilder()
      .setDateFormat("yyyy-MM-dd HH:mm:ss")
      .create()
  }

  @Provides
  @Singleton
  fun provideGsonFactory(gson: Gson): GsonConverterFactory {
    return GsonConverterFactory.create(gson)
  }

  @Provides
  @Singleton
  @LoggingInterceptor
  fun provideLoggingInterceptor(): Interceptor {
    // Bodies carry tokens and user data, so they are logged only in a debuggable build.
    val debuggable = LogisApp.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    return HttpLoggingInterceptor().setLevel(if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
  }

  @Provides
  @Singleton
  @AuthorizationInterceptor
  fun provideAuthorizationInterceptor(userDao: UserDao): Interceptor {

    // Adds "<token_type> <access_token>" of the stored user to every request
    return Interceptor { chain ->
      var request = chain.request()

      // The stored user is read twice per request, once for each part, on OkHttp's thread. The
      // header therefore reflects any token saved since the previous call.
      request = request.newBuilder()
          .header("Authorization", "${userDao.getUser()?.token_type ?: ""} ${userDao.getUser()?.access_token ?: ""}")
          .build()
      chain.proceed(request)
    }
  }

  /**
   * The authenticator is unscoped, so a new one is built for each injection. Retrofit is a
   * singleton, so in practice only one is used.
   */
  @Provides
  fun provideTokenAuthenticator(gson: Gson, client: OkHttpClient, userDao: UserDao) =
    TokenAuthenticator(gson, client, userDao)

  @Provides
  @Singleton
  internal fun provideEndpoint(retrofit: Retrofit): RemoteService {
    // Retrofit creates a proxy whose methods map to the HTTP calls declared on RemoteService.
    return retrofit.create(RemoteService::class.java)
  }
}
