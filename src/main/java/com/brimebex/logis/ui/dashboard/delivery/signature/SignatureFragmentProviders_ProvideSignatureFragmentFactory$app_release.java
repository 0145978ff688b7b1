/*
 * Registers the subcomponent that injects SignatureFragment. Its factory is bound into a map keyed
 * by class, so a lookup on SignatureFragment.class yields an injector built with
 * SignatureFragmentModule's bindings.
 */
package com.brimebex.logis.ui.dashboard.delivery.signature;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = {
    SignatureFragmentProviders_ProvideSignatureFragmentFactory$app_release.SignatureFragmentSubcomponent.class
  }
)
public abstract class SignatureFragmentProviders_ProvideSignatureFragmentFactory$app_release {
  // The constructor is private and the class is abstract, so it only carries annotations and is
  // never instantiated.
  private SignatureFragmentProviders_ProvideSignatureFragmentFactory$app_release() {}

  // Adds this factory to the class-keyed injector map, and a second entry under the same key would
  // be a duplicate binding error.
  @Binds
  @IntoMap
  @ClassKey(SignatureFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SignatureFragmentSubcomponent.Factory builder);

  @Subcomponent(
    modules = SignatureFragmentModule.class
  )
  public interface SignatureFragmentSubcomponent extends AndroidInjector<SignatureFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<SignatureFragment> {}
  }
}
