/*
 * Root singleton graph. It merges the dagger.android support module, the activity injectors, the
 * ViewModel map and the app-level providers, and injects the DaggerApplication. It also hands the
 * four shared repositories to code that is not injected.
 */
package com.brimebex.logis.di

import android.app.Application
import android.content.Context
import com.brimebex.logis.data.repository.HistoryRepositoryImpl
import com.brimebex.logis.data.repository.MessageRepositoryImpl
import com.brimebex.logis.data.repository.OrderRepositoryImpl
import com.brimebex.logis.data.repository.UserRepositoryImpl
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

@Singleton
@Component(
    modules = [AndroidSupportInjectionModule::class, ActivityModule::class, ViewModelModule::class, AppModule::class]
)
interface AppComponent : AndroidInjector<DaggerApplication> {
    override fun inject(instance: DaggerApplication)

    fun getApplicationContext(): Context

    fun exposeUserRepositoryImpl(): UserRepositoryImpl

    fun exposeOrderRepositoryImpl(): OrderRepositoryImpl

    fun exposeHistoryRepositoryImpl(): HistoryRepositoryImpl

    fun exposeMessageRepositoryImpl(): MessageRepositoryImpl

    /**
     * The Application is bound as an instance so provider methods can take it as a parameter.
     * build() throws if application() was not called first.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): AppComponent
    }
}
