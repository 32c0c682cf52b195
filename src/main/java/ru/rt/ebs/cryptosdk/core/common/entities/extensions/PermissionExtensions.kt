/*
 * Checks Android runtime permissions for fixed groups (location, phone state, camera, camera with
 * audio) against a Context and summarizes the results. Each group list is passed to
 * checkPermissions, which pairs every permission name with whether ActivityCompat reports it as
 * granted. The resulting pair list is then reduced by grantedAll, grantedAny or
 * toNotGrantedString.
 */
package ru.rt.ebs.cryptosdk.core.common.entities.extensions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import kotlin.Pair

/**
 * Result keeps the input order and any duplicates, one pair per requested name.
 */
fun Context.checkPermissions(permissions: List<String>): List<Pair<String, Boolean>> = permissions
    .map {
        val granted = ActivityCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        it to granted
    }

fun createPermissionListForLocation(): List<String> = listOf(
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.ACCESS_COARSE_LOCATION,
)

fun Context.getLocationPermissions(): List<Pair<String, Boolean>> = checkPermissions(createPermissionListForLocation())

fun createPermissionListForPhoneState(): List<String> = listOf(
    Manifest.permission.READ_PHONE_STATE,
)

fun Context.getPhoneStatePermissions(): List<Pair<String, Boolean>> = checkPermissions(createPermissionListForPhoneState())

fun createPermissionListForPhotoRecording(): List<String> = listOf(
    Manifest.permission.CAMERA,
)

fun Context.getPhotoRecordingPermissions(): List<Pair<String, Boolean>> = checkPermissions(createPermissionListForPhotoRecording())

fun createPermissionListForVideoRecording(): List<String> = listOf(
    Manifest.permission.CAMERA,
    Manifest.permission.RECORD_AUDIO,
)

fun Context.getVideoRecordingPermissions(): List<Pair<String, Boolean>> = checkPermissions(createPermissionListForVideoRecording())

/**
 * An empty list yields true here, since all holds vacuously.
 */
@Suppress("BooleanMethodIsAlwaysInverted")
fun List<Pair<String, Boolean>>.grantedAll(): Boolean = this.all { (_, granted) -> granted }

/**
 * An empty list yields false.
 */
fun List<Pair<String, Boolean>>.grantedAny(): Boolean = this.any { (_, granted) -> granted }

/**
 * Joins denied names with the default ", " separator, so the result is an empty string when every
 * permission is granted.
 */
fun List<Pair<String, Boolean>>.toNotGrantedString(): String = filter { !it.second }
    .joinToString { it.first }
