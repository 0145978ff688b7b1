/*
 * Creates an AttachmentViewModel directly from its constructor with a Context from a Provider,
 * without any module involved.
 */
package com.brimebex.logis.ui.dashboard.history.attachment;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttachmentViewModel_Factory implements Factory<AttachmentViewModel> {
  private final Provider<Context> contextProvider;

  public AttachmentViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AttachmentViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static AttachmentViewModel_Factory create(Provider<Context> contextProvider) {
    return new AttachmentViewModel_Factory(contextProvider);
  }

  public static AttachmentViewModel newInstance(Context context) {
    // No null check is needed on this path, because a constructor call in Java never yields null.
    return new AttachmentViewModel(context);
  }
}
