/*
 * Obtains a ChatViewModel from the module's provides method, whose single dependency is a Context.
 * get() resolves the context provider and delegates to the static helper. The helper calls the
 * module and throws through checkNotNull if the module returns null.
 */
package com.brimebex.logis.ui.dashboard.chat;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatFragmentModule_ProvidesViewModel$app_releaseFactory implements Factory<ChatViewModel> {
  private final ChatFragmentModule module;

  private final Provider<Context> contextProvider;

  public ChatFragmentModule_ProvidesViewModel$app_releaseFactory(ChatFragmentModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChatViewModel get() {
    // The context is looked up on every call, so each get() asks the module for a view model anew.
    return providesViewModel$app_release(module, contextProvider.get());
  }

  public static ChatFragmentModule_ProvidesViewModel$app_releaseFactory create(
      ChatFragmentModule module, Provider<Context> contextProvider) {
    return new ChatFragmentModule_ProvidesViewModel$app_releaseFactory(module, contextProvider);
  }

  public static ChatViewModel providesViewModel$app_release(ChatFragmentModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.providesViewModel$app_release(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
