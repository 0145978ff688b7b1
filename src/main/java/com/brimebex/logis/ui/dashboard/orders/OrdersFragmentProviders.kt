/*
 * Registers a Dagger Android injector for OrdersFragment that uses the bindings in
 * OrdersFragmentModule.
 */
package com.brimebex.logis.ui.dashboard.orders

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class OrdersFragmentProviders {

    @ContributesAndroidInjector(modules = [OrdersFragmentModule::class])
    internal abstract fun provideOrdersFragmentFactory(): OrdersFragment

}
