/*
 * Tags a @Binds method with the ViewModel class that Dagger uses as its map key, unwrapped to a
 * Class in the generated map.
 */
package com.brimebex.logis.di

import androidx.lifecycle.ViewModel
import dagger.MapKey
import kotlin.annotation.AnnotationTarget
import kotlin.reflect.KClass

@MapKey
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.MustBeDocumented
annotation class ViewModelKey(val value: KClass<out ViewModel>)
