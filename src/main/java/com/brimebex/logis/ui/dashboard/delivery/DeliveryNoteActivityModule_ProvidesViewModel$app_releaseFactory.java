/*
 * Builds a DeliveryNoteViewModel through the module's provides method, using a Context taken from
 * the injected provider. get() resolves the Context on every call and sends it through the static
 * helper, which turns a null result from the module into an exception.
 */
package com.brimebex.logis.ui.dashboard.delivery;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeliveryNoteActivityModule_ProvidesViewModel$app_releaseFactory implements Factory<DeliveryNoteViewModel> {
  private final DeliveryNoteActivityModule module;

  private final Provider<Context> contextProvider;

  public DeliveryNoteActivityModule_ProvidesViewModel$app_releaseFactory(
      DeliveryNoteActivityModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeliveryNoteViewModel get() {
    // The Context provider is read again on each call, so whether the same Context comes back
    // depends on how that provider is bound.
    return providesViewModel$app_release(module, contextProvider.get());
  }

  public static DeliveryNoteActivityModule_ProvidesViewModel$app_releaseFactory create(
      DeliveryNoteActivityModule module, Provider<Context> contextProvider) {
    return new DeliveryNoteActivityModule_ProvidesViewModel$app_releaseFactory(module, contextProvider);
  }

  public static DeliveryNoteViewModel providesViewModel$app_release(
      DeliveryNoteActivityModule module, Context context) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.providesViewModel$app_release(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
