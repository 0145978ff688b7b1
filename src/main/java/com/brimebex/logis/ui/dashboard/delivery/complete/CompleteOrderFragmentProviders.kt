/*
 * Asks dagger-android to create an injector for CompleteOrderFragment, with
 * CompleteOrderFragmentModule installed in its subcomponent.
 */
package com.brimebex.logis.ui.dashboard.delivery.complete

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class CompleteOrderFragmentProviders {
    @ContributesAndroidInjector(modules = [CompleteOrderFragmentModule::class])
    internal abstract fun provideCompleteOrderFragmentFactory(): CompleteOrderFragment
}
