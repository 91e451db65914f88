/*
 * Checks which of the given permissions are still denied and answers true at once when none are.
 * Otherwise it asks for only the denied ones through the activity's result registry, and reports
 * true only if every one it asked for is granted.
 */
package core.ad.helper.permission

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Asks for runtime permissions; the callback hears whether all of them are granted. */
object PermissionRequester {
    fun request(fragment: Fragment, permissions: Array<String>, callback: (Boolean) -> Unit) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(fragment.requireContext(), it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback(true)
            return
        }
        // lateinit lets the result callback unregister its own launcher, so each request's
        // registration ends after its one answer.
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = fragment.requireActivity().activityResultRegistry
            .register("permissions", ActivityResultContracts.RequestMultiplePermissions()) { granted ->
                launcher.unregister()
                callback(granted.values.all { it })
            }
        launcher.launch(missing.toTypedArray())
    }
}
