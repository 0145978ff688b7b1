package com.brimebex.logis.ui.dashboard.settings;

import android.content.Context;

import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase;
import com.brimebex.logis.domain.usecases.GetSettingsUseCase;
import com.brimebex.logis.domain.usecases.GetUserUseCase;
import com.brimebex.logis.domain.usecases.PutSettingsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Constructs a SettingsViewModel directly from a Context and four use-case objects, each taken
 * from its own provider, without going through SettingsFragmentModule. newInstance accepts values
 * that are already resolved and calls the constructor with them in the same order.
 */
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  /**
   * The Context comes first in the constructor's argument list.
   */
  private final Provider<Context> contextProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetSettingsUseCase> getSettingsUseCaseProvider;

  private final Provider<PutSettingsUseCase> putSettingsUseCaseProvider;

  private final Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider;

  /**
   * The providers are stored as given, and their order matches the constructor's parameters.
   */
  public SettingsViewModel_Factory(Provider<Context> contextProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetSettingsUseCase> getSettingsUseCaseProvider,
      Provider<PutSettingsUseCase> putSettingsUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getSettingsUseCaseProvider = getSettingsUseCaseProvider;
    this.putSettingsUseCaseProvider = putSettingsUseCaseProvider;
    this.getMessageByCodeUseCaseProvider = getMessageByCodeUseCaseProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The arguments are evaluated left to right, so the context is resolved first and the
    // message-lookup use case last. An exception from any provider stops construction before the
    // later providers are called. Each successful call returns a new view model.
    return newInstance(contextProvider.get(), getUserUseCaseProvider.get(), getSettingsUseCaseProvider.get(), putSettingsUseCaseProvider.get(), getMessageByCodeUseCaseProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetSettingsUseCase> getSettingsUseCaseProvider,
      Provider<PutSettingsUseCase> putSettingsUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider) {
    return new SettingsViewModel_Factory(contextProvider, getUserUseCaseProvider, getSettingsUseCaseProvider, putSettingsUseCaseProvider, getMessageByCodeUseCaseProvider);
  }

  /**
   * The values are forwarded by position, so the argument order must match SettingsViewModel's
   * constructor.
   */
  public static SettingsViewModel newInstance(Context context, GetUserUseCase getUserUseCase,
      GetSettingsUseCase getSettingsUseCase, PutSettingsUseCase putSettingsUseCase,
      GetMessageByCodeUseCase getMessageByCodeUseCase) {
    return new SettingsViewModel(context, getUserUseCase, getSettingsUseCase, putSettingsUseCase, getMessageByCodeUseCase);
  }
}
