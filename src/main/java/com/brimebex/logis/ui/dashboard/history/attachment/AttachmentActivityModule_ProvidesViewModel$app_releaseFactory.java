/*
 * Builds an AttachmentViewModel through AttachmentActivityModule, giving it the Context obtained
 * from a Provider at the moment get() runs.
 */
package com.brimebex.logis.ui.dashboard.history.attachment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AttachmentActivityModule_ProvidesViewModel$app_releaseFactory implements Factory<AttachmentViewModel> {
  private final AttachmentActivityModule module;

  private final Provider<Context> contextProvider;

  public AttachmentActivityModule_ProvidesViewModel$app_releaseFactory(
      AttachmentActivityModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AttachmentViewModel get() {
    // The Context is looked up on every get(), not captured when the factory is built, so each
    // view model gets whatever the Provider returns at that time.
    return providesViewModel$app_release(module, contextProvider.get());
  }

  public static AttachmentActivityModule_ProvidesViewModel$app_releaseFactory create(
      AttachmentActivityModule module, Provider<Context> contextProvider) {
    return new AttachmentActivityModule_ProvidesViewModel$app_releaseFactory(module, contextProvider);
  }

  public static AttachmentViewModel providesViewModel$app_release(AttachmentActivityModule instance,
      Context context) {
    // A null from the module's method fails here with a NullPointerException instead of reaching
    // the caller.
    return Preconditions.checkNotNull(instance.providesViewModel$app_release(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
