/*
 * Builds a MapsViewModel for the map screen. It asks three providers for a Context, a
 * GetOrdersUseCase and a GetMessageByCodeUseCase and passes them, in that order, to the module's
 * providesViewModel$app_release method. The module and providers are fixed at construction, while
 * get resolves the dependencies anew on each call. A null result from the module method is
 * rejected rather than handed on.
 */
package com.brimebex.logis.ui.dashboard.map;

import android.content.Context;

import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase;
import com.brimebex.logis.domain.usecases.GetOrdersUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapsFragmentModule_ProvidesViewModel$app_releaseFactory implements Factory<MapsViewModel> {
  private final MapsFragmentModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GetOrdersUseCase> getOrdersUseCaseProvider;

  private final Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider;

  public MapsFragmentModule_ProvidesViewModel$app_releaseFactory(MapsFragmentModule module,
      Provider<Context> contextProvider, Provider<GetOrdersUseCase> getOrdersUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.getOrdersUseCaseProvider = getOrdersUseCaseProvider;
    this.getMessageByCodeUseCaseProvider = getMessageByCodeUseCaseProvider;
  }

  @Override
  public MapsViewModel get() {
    // Arguments are fetched left to right, so the Context provider runs first. If any provider
    // fails, the call stops before the module method is reached.
    return providesViewModel$app_release(module, contextProvider.get(), getOrdersUseCaseProvider.get(), getMessageByCodeUseCaseProvider.get());
  }

  public static MapsFragmentModule_ProvidesViewModel$app_releaseFactory create(
      MapsFragmentModule module, Provider<Context> contextProvider,
      Provider<GetOrdersUseCase> getOrdersUseCaseProvider,
      Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider) {
    return new MapsFragmentModule_ProvidesViewModel$app_releaseFactory(module, contextProvider, getOrdersUseCaseProvider, getMessageByCodeUseCaseProvider);
  }

  public static MapsViewModel providesViewModel$app_release(MapsFragmentModule instance, Context context,
      GetOrdersUseCase getOrdersUseCase, GetMessageByCodeUseCase getMessageByCode) {
    // The null check turns a null MapsViewModel from the module into an immediate
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesViewModel$app_release(context, getOrdersUseCase, getMessageByCode), "Cannot return null from a non-@Nullable @Provides method");
  }
}
