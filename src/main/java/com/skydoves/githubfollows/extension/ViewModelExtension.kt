package com.skydoves.githubfollows.extension

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

// Not a library: the app's own helper, kept under the package its callers import.

fun <T : ViewModel> FragmentActivity.vm(factory: ViewModelProvider.Factory, model: KClass<T>): T =
    ViewModelProvider(this, factory).get(model.java)

/**
 * Scoped to the fragment: each new fragment gets a fresh ViewModel, so observers a destroyed
 * fragment left on it go with it.
 */
fun <T : ViewModel> Fragment.vm(factory: ViewModelProvider.Factory, model: KClass<T>): T =
    ViewModelProvider(this, factory).get(model.java)
