/*
 * Creates a MainViewModel by calling its constructor directly with a Context and eight use case
 * instances, each resolved from its own Provider when get() runs. Unlike the MainActivityModule
 * path for the same type, no module is involved and no null check is made, because a constructor
 * call never returns null. The static newInstance() does the same construction for callers that
 * already hold the values, and create() builds the factory from nine Providers.
 */
package com.brimebex.logis.ui.dashboard.main;

import android.content.Context;

import com.brimebex.logis.domain.usecases.EnableNotificationUseCase;
import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase;
import com.brimebex.logis.domain.usecases.GetMessagesUseCase;
import com.brimebex.logis.domain.usecases.GetSettingsUseCase;
import com.brimebex.logis.domain.usecases.GetUserUseCase;
import com.brimebex.logis.domain.usecases.LogoutUseCase;
import com.brimebex.logis.domain.usecases.PostSendTokenUseCase;
import com.brimebex.logis.domain.usecases.PutDriverStatusUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * Storing Providers rather than values delays resolving every dependency until a view model is
   * requested.
   */
  private final Provider<Context> contextProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetSettingsUseCase> getSettingsUseCaseProvider;

  private final Provider<PutDriverStatusUseCase> putDriverStatusUseCaseProvider;

  private final Provider<GetMessagesUseCase> getMessagesUseCaseProvider;

  private final Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider;

  private final Provider<PostSendTokenUseCase> postSendTokenUseCaseProvider;

  private final Provider<EnableNotificationUseCase> enableNotificationUseCaseProvider;

  /**
   * The constructor only stores the nine Providers and does not check them, so a null Provider
   * shows up as a NullPointerException only when get() calls it.
   */
  public MainViewModel_Factory(Provider<Context> contextProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetSettingsUseCase> getSettingsUseCaseProvider,
      Provider<PutDriverStatusUseCase> putDriverStatusUseCaseProvider,
      Provider<GetMessagesUseCase> getMessagesUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider,
      Provider<PostSendTokenUseCase> postSendTokenUseCaseProvider,
      Provider<EnableNotificationUseCase> enableNotificationUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getSettingsUseCaseProvider = getSettingsUseCaseProvider;
    this.putDriverStatusUseCaseProvider = putDriverStatusUseCaseProvider;
    this.getMessagesUseCaseProvider = getMessagesUseCaseProvider;
    this.getMessageByCodeUseCaseProvider = getMessageByCodeUseCaseProvider;
    this.postSendTokenUseCaseProvider = postSendTokenUseCaseProvider;
    this.enableNotificationUseCaseProvider = enableNotificationUseCaseProvider;
  }

  @Override
  public MainViewModel get() {
    // Each get() queries all nine Providers, left to right in constructor order, and builds a
    // separate MainViewModel; if any Provider throws, construction is skipped.
    return newInstance(contextProvider.get(), logoutUseCaseProvider.get(), getUserUseCaseProvider.get(), getSettingsUseCaseProvider.get(), putDriverStatusUseCaseProvider.get(), getMessagesUseCaseProvider.get(), getMessageByCodeUseCaseProvider.get(), postSendTokenUseCaseProvider.get(), enableNotificationUseCaseProvider.get());
  }

  public static MainViewModel_Factory create(Provider<Context> contextProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetSettingsUseCase> getSettingsUseCaseProvider,
      Provider<PutDriverStatusUseCase> putDriverStatusUseCaseProvider,
      Provider<GetMessagesUseCase> getMessagesUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider,
      Provider<PostSendTokenUseCase> postSendTokenUseCaseProvider,
      Provider<EnableNotificationUseCase> enableNotificationUseCaseProvider) {
    // The factory keeps references to the given Providers, and nothing is resolved when it is
    // created.
    return new MainViewModel_Factory(contextProvider, logoutUseCaseProvider, getUserUseCaseProvider, getSettingsUseCaseProvider, putDriverStatusUseCaseProvider, getMessagesUseCaseProvider, getMessageByCodeUseCaseProvider, postSendTokenUseCaseProvider, enableNotificationUseCaseProvider);
  }

  public static MainViewModel newInstance(Context context, LogoutUseCase logoutUseCase,
      GetUserUseCase getUserUseCase, GetSettingsUseCase getSettingsUseCase,
      PutDriverStatusUseCase putDriverStatusUseCase, GetMessagesUseCase getMessagesUseCase,
      GetMessageByCodeUseCase getMessageByCodeUseCase, PostSendTokenUseCase postSendTokenUseCase,
      EnableNotificationUseCase enableNotificationUseCase) {
    // The arguments are passed through unchanged in the order received, so this method, get() and
    // create() must all change together when MainViewModel's constructor changes.
    return new MainViewModel(context, logoutUseCase, getUserUseCase, getSettingsUseCase, putDriverStatusUseCase, getMessagesUseCase, getMessageByCodeUseCase, postSendTokenUseCase, enableNotificationUseCase);
  }
}
