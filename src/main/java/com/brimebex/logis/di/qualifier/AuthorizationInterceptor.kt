/*
 * A javax.inject qualifier, kept at runtime, that tells apart bindings of one type.
 */
package com.brimebex.logis.di.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthorizationInterceptor()
