/*
 * Supplies GetMessageByCodeUseCase objects wrapping a MessageRepositoryImpl; the same repository
 * type feeds GetMessagesUseCase_Factory, and whether both receive one shared instance depends on
 * the provider scoping.
 */
package com.brimebex.logis.domain.usecases;

import com.brimebex.logis.data.repository.MessageRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMessageByCodeUseCase_Factory implements Factory<GetMessageByCodeUseCase> {
  private final Provider<MessageRepositoryImpl> messagesRepositoryProvider;

  public GetMessageByCodeUseCase_Factory(
      Provider<MessageRepositoryImpl> messagesRepositoryProvider) {
    this.messagesRepositoryProvider = messagesRepositoryProvider;
  }

  @Override
  public GetMessageByCodeUseCase get() {
    // Each get asks the provider again and constructs a new use case.
    return new GetMessageByCodeUseCase(messagesRepositoryProvider.get());
  }

  public static GetMessageByCodeUseCase_Factory create(
      Provider<MessageRepositoryImpl> messagesRepositoryProvider) {
    return new GetMessageByCodeUseCase_Factory(messagesRepositoryProvider);
  }

  /**
   * Constructs directly from a supplied repository.
   */
  public static GetMessageByCodeUseCase newInstance(MessageRepositoryImpl messagesRepository) {
    return new GetMessageByCodeUseCase(messagesRepository);
  }
}
