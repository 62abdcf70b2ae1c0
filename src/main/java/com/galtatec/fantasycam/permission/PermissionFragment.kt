/*
 * Asks for runtime permissions from a headless fragment and reports one combined result to a
 * callback. request adds a new fragment under a time-stamped tag, onStart makes the request once,
 * and the result handler reports and then removes the fragment.
 */
package com.galtatec.fantasycam.permission

import android.app.Activity
import android.content.pm.PackageManager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class PermissionFragment : Fragment() {
    private var callback: ((Boolean) -> Unit)? = null
    private lateinit var permissions: Array<out String>
    private var requested = false
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 1) {
            // Starts true, so an empty results array counts as granted.
            var isGranted = true
            grantResults.forEach {
                if (it != PackageManager.PERMISSION_GRANTED) {
                    isGranted = false
                    return@forEach
                }
            }
            callback?.invoke(isGranted)
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()

        }
    }

    override fun onStart() {
        super.onStart()
        if (!requested) {
            requested = true
            requestPermissions(permissions, 1)
        }
    }
    companion object {
        fun request(activity: Activity, permissions: Array<out String>,callback: (Boolean) -> Unit){
            val frag =
                (activity as FragmentActivity).supportFragmentManager.beginTransaction()
            val permissionFrag = PermissionFragment()
            permissionFrag.callback = callback
            permissionFrag.permissions = permissions
            // Keeps this instance, with its callback and permissions fields, across configuration
            // changes.
            permissionFrag.retainInstance = true
            frag.add(permissionFrag,"PermissionFragment_${System.currentTimeMillis()}").commitAllowingStateLoss()
        }
    }
}
