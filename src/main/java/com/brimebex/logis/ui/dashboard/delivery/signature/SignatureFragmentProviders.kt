/*
 * Makes dagger-android generate a SignatureFragment injector that installs
 * SignatureFragmentModule, and AndroidSupportInjection.inject uses it in onAttach.
 */
package com.brimebex.logis.ui.dashboard.delivery.signature

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class SignatureFragmentProviders {
    //SignatureFragment
    @ContributesAndroidInjector(
        modules = [(SignatureFragmentModule::class)]
    )
    internal abstract fun provideSignatureFragmentFactory(): SignatureFragment
}
