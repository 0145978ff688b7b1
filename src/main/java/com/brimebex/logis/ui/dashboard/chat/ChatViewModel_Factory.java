/*
 * Builds a ChatViewModel directly through its constructor, using a Context read from the stored
 * provider on each get(). newInstance performs the construction and can be called alone when a
 * Context is already available.
 */
package com.brimebex.logis.ui.dashboard.chat;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  private final Provider<Context> contextProvider;

  public ChatViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ChatViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static ChatViewModel_Factory create(Provider<Context> contextProvider) {
    return new ChatViewModel_Factory(contextProvider);
  }

  public static ChatViewModel newInstance(Context context) {
    return new ChatViewModel(context);
  }
}
