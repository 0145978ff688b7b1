/*
 * Has Dagger generate an injector for SettingsFragment that installs SettingsFragmentModule for
 * its dependencies.
 */
package com.brimebex.logis.ui.dashboard.settings

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class SettingsFragmentProviders {

    @ContributesAndroidInjector(modules = [SettingsFragmentModule::class])
    internal abstract fun provideSettingsFragmentFactory(): SettingsFragment

}
