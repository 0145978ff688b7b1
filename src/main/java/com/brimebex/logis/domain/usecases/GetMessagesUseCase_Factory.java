/*
 * Creates GetMessagesUseCase instances from a MessageRepositoryImpl, fetched from a provider in
 * get or handed in through newInstance.
 */
package com.brimebex.logis.domain.usecases;

import com.brimebex.logis.data.repository.MessageRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMessagesUseCase_Factory implements Factory<GetMessagesUseCase> {
  private final Provider<MessageRepositoryImpl> messagesRepositoryProvider;

  public GetMessagesUseCase_Factory(Provider<MessageRepositoryImpl> messagesRepositoryProvider) {
    this.messagesRepositoryProvider = messagesRepositoryProvider;
  }

  @Override
  public GetMessagesUseCase get() {
    // The provider is queried on every call and nothing is cached, so each call returns a new use
    // case.
    return new GetMessagesUseCase(messagesRepositoryProvider.get());
  }

  public static GetMessagesUseCase_Factory create(
      Provider<MessageRepositoryImpl> messagesRepositoryProvider) {
    return new GetMessagesUseCase_Factory(messagesRepositoryProvider);
  }

  /**
   * Direct construction with no provider involved.
   */
  public static GetMessagesUseCase newInstance(MessageRepositoryImpl messagesRepository) {
    return new GetMessagesUseCase(messagesRepository);
  }
}
