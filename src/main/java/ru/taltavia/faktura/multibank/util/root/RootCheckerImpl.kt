/*
 * Runs ten root indicators and logs each result as its own analytics event, then logs one more
 * event saying whether any of them was true. The indicators are installed packages looked up
 * through PackageManager, the build tags, named files in fixed directories and on PATH, two system
 * properties read by reflection, and the mount options in /proc/mounts. All ten checks run while
 * the result map is being built, before any event is logged. A failed property read or mounts read
 * counts as false.
 */
package ru.taltavia.faktura.multibank.util.root

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.io.File
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.analytics.dictionary.*

/**
 * Looks for signs of a rooted device and reports each check's result as an analytics event.
 * It only reports: nothing is blocked.
 */
class RootCheckerImpl(private val context: Context) {

    // Directories where binaryExists looks for a file by name. Only whether the file exists is
    // checked, not whether it can be run.
    private val binPaths = listOf(
        "/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/",
        "/system/bin/", "/system/bin/.ext/", "/system/sd/xbin/", "/system/xbin/", "/cache/", "/data/", "/dev/"
    )
    // Each of the three package lists feeds one event. The event is true if at least one package
    // in that list is installed.
    private val managementApps = listOf(
        "com.noshufou.android.su", "eu.chainfire.supersu", "com.koushikdutta.superuser",
        "com.thirdparty.superuser", "com.yellowes.su", "com.topjohnwu.magisk"
    )
    private val dangerousApps = listOf(
        "com.koushikdutta.rommanager", "com.dimonvideo.luckypatcher", "com.chelpus.lackypatch",
        "com.ramdroid.appquarantine"
    )
    private val cloakingApps = listOf(
        "com.devadvance.rootcloak", "com.devadvance.rootcloakplus", "de.robv.android.xposed.installer",
        "com.saurik.substrate", "com.amphoras.hidemyroot"
    )

    fun checkRootAndSendAnalytics() {
        // linkedMapOf keeps insertion order, so the events go out in the order written here.
        // Build.TAGS may be null; the null-safe call then yields null, and "== true" turns that
        // into false.
        val results = linkedMapOf(
            IS_ROOTED_DETECT_ROOT_MANAGEMENT_APPS to anyInstalled(managementApps),
            IS_ROOTED_DETECT_POTENTIALLY_DANGEROUS_APPS to anyInstalled(dangerousApps),
            IS_ROOTED_DETECT_ROOT_CLOAKING_APPS to anyInstalled(cloakingApps),
            IS_ROOTED_CHECK_TEST_KEYS to (Build.TAGS?.contains("test-keys") == true),
            IS_ROOTED_CHECK_FOR_SUBINARY to binaryExists("su"),
            IS_ROOTED_CHECK_SUPER_SUBINARY to binaryExists("busybox"),
            IS_ROOTED_CHECK_FOR_MAGISK_BINARY to binaryExists("magisk"),
            IS_ROOTED_CHECK_SU_EXISTS to suOnPath(),
            IS_ROOTED_CHECK_FOR_DANGEROUS_PROPS to dangerousProps(),
            IS_ROOTED_CHECK_FOR_RWPATHS to systemMountedWritable()
        )
        // Each event carries "true" or "false" as text.
        results.forEach { (event, rooted) -> Analytics.logEventWithInfo(event, rooted.toString()) }
        // This is the overall verdict. For example, if only an su file was found, nine values are
        // false and this logs "true".
        Analytics.logEventWithInfo(IS_ROOTED_FINALLY, results.values.any { it }.toString())
    }

    private fun anyInstalled(packages: List<String>): Boolean = packages.any {
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, which is caught
            // and counted as not installed.
            context.packageManager.getPackageInfo(it, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    // File(dir, name) joins the two parts, so "/system/xbin/" and "su" give "/system/xbin/su".
    private fun binaryExists(name: String) = binPaths.any { File(it, name).exists() }

    // PATH is split on ':'. A missing PATH becomes an empty string instead of null.
    private fun suOnPath() = System.getenv("PATH").orEmpty().split(':').any { File(it, "su").exists() }

    // A debuggable build or ro.secure set to "0" is enough on its own to return true.
    private fun dangerousProps(): Boolean = readProp("ro.debuggable") == "1" || readProp("ro.secure") == "0"

    private fun readProp(name: String): String? = try {
        // android.os.SystemProperties is reached through reflection, calling its static
        // get(String). Any exception gives null, which makes both comparisons false.
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, name) as String?
    } catch (e: Exception) {
        null
    }

    private fun systemMountedWritable(): Boolean = try {
        // Each /proc/mounts line holds device, mount point, type and options, separated by spaces.
        // For example, "/dev/block/dm-0 /system ext4 rw,seclabel 0 0" has mount point "/system"
        // and options containing "rw", so the check is true.
        File("/proc/mounts").readLines().any { line ->
            val parts = line.split(' ')
            // The size check skips short lines before indexing into them. Only the listed mount
            // points count.
            parts.size > 3 && parts[1] in listOf("/system", "/system/bin", "/system/xbin", "/vendor/bin", "/etc") &&
                parts[3].split(',').contains("rw")
        }
    } catch (e: Exception) {
        // If /proc/mounts cannot be read, the result is false.
        false
    }
}
