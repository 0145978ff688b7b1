/*
 * A javax.inject scope, kept at runtime; bindings in the scope share one instance per component.
 */
package com.brimebex.logis.di.qualifier

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerScreen()
