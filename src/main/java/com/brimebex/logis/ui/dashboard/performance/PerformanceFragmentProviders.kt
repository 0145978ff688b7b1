/*
 * Has Dagger generate an injector for PerformanceFragment that installs PerformanceFragmentModule
 * for its dependencies.
 */
package com.brimebex.logis.ui.dashboard.performance

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class PerformanceFragmentProviders {

    @ContributesAndroidInjector(modules = [PerformanceFragmentModule::class])
    internal abstract fun providePerformanceFragmentFactory(): PerformanceFragment

}
