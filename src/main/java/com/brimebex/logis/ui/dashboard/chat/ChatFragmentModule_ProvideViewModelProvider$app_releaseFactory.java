/*
 * Supplies a ViewModelProvider.Factory for the chat screen by asking the module for one built
 * around a ChatViewModel. get() takes that view model fresh from its provider on each call and
 * hands it, with the module, to the static helper. Both get() and direct callers of the helper
 * fail fast if the module returns null.
 */
package com.brimebex.logis.ui.dashboard.chat;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatFragmentModule_ProvideViewModelProvider$app_releaseFactory implements Factory<ViewModelProvider.Factory> {
  private final ChatFragmentModule module;

  private final Provider<ChatViewModel> chatViewModelProvider;

  public ChatFragmentModule_ProvideViewModelProvider$app_releaseFactory(ChatFragmentModule module,
      Provider<ChatViewModel> chatViewModelProvider) {
    this.module = module;
    this.chatViewModelProvider = chatViewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideViewModelProvider$app_release(module, chatViewModelProvider.get());
  }

  public static ChatFragmentModule_ProvideViewModelProvider$app_releaseFactory create(
      ChatFragmentModule module, Provider<ChatViewModel> chatViewModelProvider) {
    return new ChatFragmentModule_ProvideViewModelProvider$app_releaseFactory(module, chatViewModelProvider);
  }

  public static ViewModelProvider.Factory provideViewModelProvider$app_release(
      ChatFragmentModule instance, ChatViewModel chatViewModel) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideViewModelProvider$app_release(chatViewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
