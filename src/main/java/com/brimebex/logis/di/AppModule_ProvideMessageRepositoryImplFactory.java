/*
 * Supplies MessageRepositoryImpl by combining a RemoteService with the local MessageDao through
 * AppModule. get resolves the service first, then the DAO, and hands both to the static
 * provideMessageRepositoryImpl, which rejects a null module result with a NullPointerException.
 * Resolving the DAO can in turn build the AppDatabase through the DAO's own provider.
 */
package com.brimebex.logis.di;

import com.brimebex.logis.data.local.MessageDao;
import com.brimebex.logis.data.remote.RemoteService;
import com.brimebex.logis.data.repository.MessageRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMessageRepositoryImplFactory implements Factory<MessageRepositoryImpl> {
  private final AppModule module;

  private final Provider<RemoteService> remoteServiceProvider;

  /**
   * Held as a Provider rather than as a DAO instance, so nothing is resolved until get is called.
   */
  private final Provider<MessageDao> messageDaoProvider;

  public AppModule_ProvideMessageRepositoryImplFactory(AppModule module,
      Provider<RemoteService> remoteServiceProvider, Provider<MessageDao> messageDaoProvider) {
    this.module = module;
    this.remoteServiceProvider = remoteServiceProvider;
    this.messageDaoProvider = messageDaoProvider;
  }

  @Override
  public MessageRepositoryImpl get() {
    return provideMessageRepositoryImpl(module, remoteServiceProvider.get(), messageDaoProvider.get());
  }

  public static AppModule_ProvideMessageRepositoryImplFactory create(AppModule module,
      Provider<RemoteService> remoteServiceProvider, Provider<MessageDao> messageDaoProvider) {
    return new AppModule_ProvideMessageRepositoryImplFactory(module, remoteServiceProvider, messageDaoProvider);
  }

  public static MessageRepositoryImpl provideMessageRepositoryImpl(AppModule instance,
      RemoteService remoteService, MessageDao messageDao) {
    return Preconditions.checkNotNull(instance.provideMessageRepositoryImpl(remoteService, messageDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
