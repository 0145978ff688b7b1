/*
 * Creates DeliveryNoteViewModel instances either through get(), which resolves the Context first,
 * or through newInstance with a Context already in hand.
 */
package com.brimebex.logis.ui.dashboard.delivery;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeliveryNoteViewModel_Factory implements Factory<DeliveryNoteViewModel> {
  private final Provider<Context> contextProvider;

  public DeliveryNoteViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeliveryNoteViewModel get() {
    // Calls the constructor directly and applies no null check, unlike the module-based path.
    return new DeliveryNoteViewModel(contextProvider.get());
  }

  public static DeliveryNoteViewModel_Factory create(Provider<Context> contextProvider) {
    return new DeliveryNoteViewModel_Factory(contextProvider);
  }

  public static DeliveryNoteViewModel newInstance(Context context) {
    return new DeliveryNoteViewModel(context);
  }
}
