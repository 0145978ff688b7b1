package com.brimebex.logis.ui.dashboard.history

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * This generates the subcomponent that AndroidSupportInjection.inject uses to fill HistoryFragment
 * from HistoryFragmentModule.
 */
@Module
abstract class HistoryFragmentProviders {

    /**
     * This is known as an injection module, which automatically provides all the required dependencies
     * of the current [HistoryFragment] fragment.
     */
    @ContributesAndroidInjector(modules = [HistoryFragmentModule::class])
    internal abstract fun provideHistoryFragmentFactory(): HistoryFragment
}
