/*
 * Builds the SignatureViewModel through SignatureFragmentModule, taking a Context from its
 * provider on each get() and passing it to the module method. The static helper serves callers
 * that already hold a Context, and both paths reject a null module result.
 */
package com.brimebex.logis.ui.dashboard.delivery.signature;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignatureFragmentModule_ProvidesViewModel$app_releaseFactory implements Factory<SignatureViewModel> {
  private final SignatureFragmentModule module;

  private final Provider<Context> contextProvider;

  public SignatureFragmentModule_ProvidesViewModel$app_releaseFactory(
      SignatureFragmentModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SignatureViewModel get() {
    // The Context is resolved at call time, not at construction, so this factory can be created
    // before a Context is available.
    return providesViewModel$app_release(module, contextProvider.get());
  }

  public static SignatureFragmentModule_ProvidesViewModel$app_releaseFactory create(
      SignatureFragmentModule module, Provider<Context> contextProvider) {
    return new SignatureFragmentModule_ProvidesViewModel$app_releaseFactory(module, contextProvider);
  }

  public static SignatureViewModel providesViewModel$app_release(SignatureFragmentModule instance,
      Context context) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providesViewModel$app_release(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
