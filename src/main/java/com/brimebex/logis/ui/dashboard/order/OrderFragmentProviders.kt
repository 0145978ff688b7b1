/*
 * Dagger module that generates an injector subcomponent for OrderFragment, whose bindings come
 * from OrderFragmentModule.
 */
package com.brimebex.logis.ui.dashboard.order

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class OrderFragmentProviders {

    @ContributesAndroidInjector(modules = arrayOf(OrderFragmentModule::class))
    internal abstract fun provideOrderFragmentFactory(): OrderFragment
}
