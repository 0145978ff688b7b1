/*
 * Declares a Dagger-generated injector for MapsFragment that uses the bindings from
 * MapsFragmentModule.
 */
package com.brimebex.logis.ui.dashboard.map

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class MapsFragmentProviders {
    @ContributesAndroidInjector(modules = [MapsFragmentModule::class])
    internal abstract fun provideMapsFragmentFactory(): MapsFragment
}
