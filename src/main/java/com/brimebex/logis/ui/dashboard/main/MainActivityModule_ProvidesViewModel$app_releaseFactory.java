/*
 * Builds a MainViewModel through MainActivityModule from a Context and eight use case types, each
 * held as a Provider. get() resolves every Provider and passes the values to the static helper,
 * which calls the module and checks that the result is not null. create() builds the factory from
 * the module plus the same nine Providers. The parameter order is identical across the
 * constructor, create(), get() and the static helper, so all four must change together.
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
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvidesViewModel$app_releaseFactory implements Factory<MainViewModel> {
  /**
   * The module instance whose providesViewModel$app_release method actually builds the view model;
   * it is stored as a value, not as a Provider.
   */
  private final MainActivityModule module;

  /**
   * Each dependency below is kept as a Provider, so it is resolved only when get() runs and not
   * when the factory is constructed.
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

  public MainActivityModule_ProvidesViewModel$app_releaseFactory(MainActivityModule module,
      Provider<Context> contextProvider, Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetSettingsUseCase> getSettingsUseCaseProvider,
      Provider<PutDriverStatusUseCase> putDriverStatusUseCaseProvider,
      Provider<GetMessagesUseCase> getMessagesUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider,
      Provider<PostSendTokenUseCase> postSendTokenUseCaseProvider,
      Provider<EnableNotificationUseCase> enableNotificationUseCaseProvider) {
    this.module = module;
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
    // Arguments are evaluated left to right, so the Providers are queried in the order Context,
    // LogoutUseCase, GetUserUseCase, GetSettingsUseCase, PutDriverStatusUseCase,
    // GetMessagesUseCase, GetMessageByCodeUseCase, PostSendTokenUseCase,
    // EnableNotificationUseCase. An exception from one Provider prevents the rest from being
    // queried, and no view model is built.
    return providesViewModel$app_release(module, contextProvider.get(), logoutUseCaseProvider.get(), getUserUseCaseProvider.get(), getSettingsUseCaseProvider.get(), putDriverStatusUseCaseProvider.get(), getMessagesUseCaseProvider.get(), getMessageByCodeUseCaseProvider.get(), postSendTokenUseCaseProvider.get(), enableNotificationUseCaseProvider.get());
  }

  public static MainActivityModule_ProvidesViewModel$app_releaseFactory create(
      MainActivityModule module, Provider<Context> contextProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider, Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetSettingsUseCase> getSettingsUseCaseProvider,
      Provider<PutDriverStatusUseCase> putDriverStatusUseCaseProvider,
      Provider<GetMessagesUseCase> getMessagesUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider,
      Provider<PostSendTokenUseCase> postSendTokenUseCaseProvider,
      Provider<EnableNotificationUseCase> enableNotificationUseCaseProvider) {
    // Arguments are passed by position, and each Provider has a different type parameter, so
    // putting two of them in the wrong order fails to compile rather than silently swapping
    // dependencies.
    return new MainActivityModule_ProvidesViewModel$app_releaseFactory(module, contextProvider, logoutUseCaseProvider, getUserUseCaseProvider, getSettingsUseCaseProvider, putDriverStatusUseCaseProvider, getMessagesUseCaseProvider, getMessageByCodeUseCaseProvider, postSendTokenUseCaseProvider, enableNotificationUseCaseProvider);
  }

  public static MainViewModel providesViewModel$app_release(MainActivityModule instance,
      Context context, LogoutUseCase logoutUseCase, GetUserUseCase getUserUseCase,
      GetSettingsUseCase getSettingsUseCase, PutDriverStatusUseCase putDriverStatusUseCase,
      GetMessagesUseCase getMessagesUseCase, GetMessageByCodeUseCase getMessageByCodeUseCase,
      PostSendTokenUseCase postSendTokenUseCase,
      EnableNotificationUseCase enableNotificationUseCase) {
    // The nine dependencies go to the module in the order received, and a null from the module
    // becomes a NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(instance.providesViewModel$app_release(context, logoutUseCase, getUserUseCase, getSettingsUseCase, putDriverStatusUseCase, getMessagesUseCase, getMessageByCodeUseCase, postSendTokenUseCase, enableNotificationUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
