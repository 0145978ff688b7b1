/*
 * Creates SignatureViewModel through its constructor with a Context from the provider, without
 * going through SignatureFragmentModule.
 */
package com.brimebex.logis.ui.dashboard.delivery.signature;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignatureViewModel_Factory implements Factory<SignatureViewModel> {
  private final Provider<Context> contextProvider;

  public SignatureViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SignatureViewModel get() {
    // Each call builds a new instance, and nothing is cached here.
    return new SignatureViewModel(contextProvider.get());
  }

  public static SignatureViewModel_Factory create(Provider<Context> contextProvider) {
    return new SignatureViewModel_Factory(contextProvider);
  }

  /**
   * Builds the view model the same way for callers that already hold a Context.
   */
  public static SignatureViewModel newInstance(Context context) {
    return new SignatureViewModel(context);
  }
}
