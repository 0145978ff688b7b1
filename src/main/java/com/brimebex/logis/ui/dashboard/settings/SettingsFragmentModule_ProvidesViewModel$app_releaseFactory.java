/*
 * Builds a SettingsViewModel by resolving a Context and four use-case objects from their
 * providers, then handing all five to SettingsFragmentModule's providesViewModel method. get()
 * gathers the values and delegates to the static helper. The helper null-checks what the module
 * returns. Nothing is cached, so each get() goes back to every provider.
 */
package com.brimebex.logis.ui.dashboard.settings;

import android.content.Context;

import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase;
import com.brimebex.logis.domain.usecases.GetSettingsUseCase;
import com.brimebex.logis.domain.usecases.GetUserUseCase;
import com.brimebex.logis.domain.usecases.PutSettingsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsFragmentModule_ProvidesViewModel$app_releaseFactory implements Factory<SettingsViewModel> {
  private final SettingsFragmentModule module;

  /**
   * The Context is passed first to the module method, ahead of the use cases.
   */
  private final Provider<Context> contextProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetSettingsUseCase> getSettingsUseCaseProvider;

  private final Provider<PutSettingsUseCase> putSettingsUseCaseProvider;

  private final Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider;

  /**
   * The five providers are stored as given, and their order matches the parameter order of the
   * module method.
   */
  public SettingsFragmentModule_ProvidesViewModel$app_releaseFactory(
      SettingsFragmentModule module, Provider<Context> contextProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetSettingsUseCase> getSettingsUseCaseProvider,
      Provider<PutSettingsUseCase> putSettingsUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getSettingsUseCaseProvider = getSettingsUseCaseProvider;
    this.putSettingsUseCaseProvider = putSettingsUseCaseProvider;
    this.getMessageByCodeUseCaseProvider = getMessageByCodeUseCaseProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried as context, user,
    // get-settings, put-settings, then message. If one of them throws, the providers after it are
    // not called and no view model is built.
    return providesViewModel$app_release(module, contextProvider.get(), getUserUseCaseProvider.get(), getSettingsUseCaseProvider.get(), putSettingsUseCaseProvider.get(), getMessageByCodeUseCaseProvider.get());
  }

  public static SettingsFragmentModule_ProvidesViewModel$app_releaseFactory create(
      SettingsFragmentModule module, Provider<Context> contextProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetSettingsUseCase> getSettingsUseCaseProvider,
      Provider<PutSettingsUseCase> putSettingsUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider) {
    return new SettingsFragmentModule_ProvidesViewModel$app_releaseFactory(module, contextProvider, getUserUseCaseProvider, getSettingsUseCaseProvider, putSettingsUseCaseProvider, getMessageByCodeUseCaseProvider);
  }

  /**
   * The parameter order here must match the module method exactly, because the values are
   * forwarded by position.
   */
  public static SettingsViewModel providesViewModel$app_release(SettingsFragmentModule instance,
      Context context, GetUserUseCase getUserUseCase, GetSettingsUseCase getSettingsUseCase,
      PutSettingsUseCase putSettingsUseCase, GetMessageByCodeUseCase getMessageByCodeUseCase) {
    // If the module returns null, this throws NullPointerException with the fixed message instead
    // of returning.
    return Preconditions.checkNotNull(instance.providesViewModel$app_release(context, getUserUseCase, getSettingsUseCase, putSettingsUseCase, getMessageByCodeUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
