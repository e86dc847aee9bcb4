/*
 * Supplies a CalbedexMeStorageController, built with a null argument, each time it is invoked.
 */
package com.calbedex.android_sdk.util

internal object StorageControllerFactory : () -> CalbedexMeStorageController {

    override operator fun invoke() = CalbedexMeStorageController(null)

}
