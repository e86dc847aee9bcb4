/*
 * Shorthands for support fragment transactions on an activity, each committed straight away with
 * commit, which runs asynchronously. The Backstack variants record the transaction so Back undoes
 * it. Add stacks fragments in the container, while replace removes those already there.
 */
@file:JvmName("ActivityExtension")

package de.dorderia.nwzkompakt.presentation.util

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun AppCompatActivity.addFragment(@IdRes container: Int, fragment: Fragment) {
    supportFragmentManager.beginTransaction().add(container, fragment).commit()
}

fun AppCompatActivity.addFragmentWithBackstack(@IdRes container: Int, fragment: Fragment) {
    supportFragmentManager.beginTransaction().add(container, fragment).addToBackStack(null).commit()
}

fun AppCompatActivity.replaceFragment(@IdRes container: Int, fragment: Fragment) {
    supportFragmentManager.beginTransaction().replace(container, fragment).commit()
}

fun AppCompatActivity.replaceFragmentWithBackstack(@IdRes container: Int, fragment: Fragment) {
    supportFragmentManager.beginTransaction().replace(container, fragment).addToBackStack(null).commit()
}
