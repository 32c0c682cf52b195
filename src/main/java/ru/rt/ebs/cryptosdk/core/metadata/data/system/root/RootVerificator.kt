/*
 * Estimates whether the device is rooted by running checks in a fixed order and returning the code
 * of the first one that matches, or 0. It looks at build tags for test keys, at su and magisk
 * files in a list of directories, at the output of the mount command for system paths mounted
 * read-write, and at whether which su prints anything. Failures while probing files or parsing
 * mount lines count as detections, while failures to launch su lookups or to read mount output
 * count as no detection for that step.
 */
package ru.rt.ebs.cryptosdk.core.metadata.data.system.root

import android.os.Build
import java.io.BufferedReader
import java.io.File
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Scanner
import ru.rt.ebs.cryptosdk.core.logging.EbsLogger

class RootVerificator : IRootVerificator {
    companion object {
        /**
         * Result codes; getRootAvailable tries 1, 2, 9, 3 and 5 in that order and otherwise
         * returns 0.
         */
        const val ROOT_AVAILABLE_NONE = 0
        const val ROOT_AVAILABLE_HAS_TEST_KEYS = 1
        const val ROOT_AVAILABLE_HAS_SU_ROOTFILE = 2
        const val ROOT_AVAILABLE_HAS_READ_WRITE_PERMISSIONS = 3
        const val ROOT_AVAILABLE_HAS_SU_EXIST_LOW = 4
        const val ROOT_AVAILABLE_HAS_SU_EXIST_MIDDLE = 5
        const val ROOT_AVAILABLE_HAS_SU_EXIST_HIGHT = 6
        const val ROOT_AVAILABLE_HAS_ROOT_MANAGEMENT_APP = 7
        const val ROOT_AVAILABLE_HAS_BUSYBOX_ROOTFILE = 8
        const val ROOT_AVAILABLE_HAS_MAGISK_ROOTFILE = 9
        const val ROOT_AVAILABLE_HAS_DANGER_PROP = 10
        const val ROOT_AVAILABLE_HAS_CLOACKING_APP_PACKAGE = 11
        const val ROOT_AVAILABLE_HAS_DANGER_APP_PACKAGE = 12

        /**
         * Directories probed by isFileInSuPaths; each is joined with the file name through
         * File(parent, child), so a trailing slash makes no difference.
         */
        private val suPaths = arrayOf(
            "/data/local/",
            "/data/local/bin/",
            "/data/local/xbin/",
            "/sbin/",
            "/su/bin/",
            "/system/bin/",
            "/system/bin/.ext/",
            "/system/bin/failsafe/",
            "/system/sd/xbin/",
            "/system/usr/we-need-root/",
            "/system/xbin/",
            "/cache",
            "/data",
            "/dev"
        )

        /**
         * Mount points compared case-insensitively with fields of the mount output.
         */
        private val systemPaths = arrayOf(
            "/system",
            "/system/bin",
            "/system/sbin",
            "/system/xbin",
            "/vendor/bin",
            "/sbin",
            "/etc"
        )

        /**
         * Returns true on the first existing match; an exception while probing is logged and also
         * counts as found.
         */
        private fun isFileInSuPaths(fileName: String): Boolean {
            try {
                for (path in suPaths) {
                    if (File(path, fileName).exists()) return true
                }
            } catch (e: Exception) {
                EbsLogger.error(e)
                return true
            }
            return false
        }

        /**
         * Runs path with the argument su and reports true when the process prints at least one
         * line, such as which printing where su lives; a launch failure or empty output gives
         * false. The reader and process are released in every case.
         */
        private fun canRunSu(path: String): Boolean {
            var process: Process? = null
            var reader: BufferedReader? = null
            return try {
                process = Runtime.getRuntime().exec(arrayOf(path, "su"))
                reader = BufferedReader(InputStreamReader(process.inputStream))
                reader.readLine() != null
            } catch (e: Exception) {
                false
            } finally {
                try { reader?.close() } catch (e: Exception) {}
                try { process?.destroy() } catch (e: Exception) {}
            }
        }

        /**
         * Reads all of the mount command's output as one token (the \A delimiter) and splits it
         * into lines; any failure, including empty output, yields null.
         */
        private fun readMountOutput(): List<String>? {
            var result: List<String>? = null
            var inputStream: InputStream? = null
            var process: Process? = null
            try {
                process = Runtime.getRuntime().exec("mount")
                inputStream = process.inputStream
                val outputString = Scanner(inputStream).useDelimiter("\\A").next()
                result = outputString.split("\n")
            } catch (e: Exception) {
            } finally {
                try { inputStream?.close() } catch (e: Exception) {}
                try { process?.destroy() } catch (e: Exception) {}
            }
            return result
        }
    }

    override fun getRootAvailable(): Int {
        // Build.TAGS can be null, so it is checked before contains.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return ROOT_AVAILABLE_HAS_TEST_KEYS
        }

        if (isFileInSuPaths("su")) {
            return ROOT_AVAILABLE_HAS_SU_ROOTFILE
        }

        if (isFileInSuPaths("magisk")) {
            return ROOT_AVAILABLE_HAS_MAGISK_ROOTFILE
        }

        // An exception while parsing is reported as a read-write system mount, not as no
        // detection.
        try {
            val mountOutput = readMountOutput()
            if (!mountOutput.isNullOrEmpty()) {
                for (line in mountOutput) {
                    // Lines are split on single spaces, so runs of several spaces shift the field
                    // indices.
                    val args = line.split(" ")

                    if (args.size < 4) {
                        continue
                    }

                    // First layout: field 1 is compared with the system paths and field 3 holds
                    // comma-separated options; for example "rootfs /system ext4 rw,seclabel 0 0"
                    // gives /system and rw, which returns 3.
                    val device = args[1]
                    val mountPoint = args[3]

                    for (i in systemPaths.indices) {
                        if (device.equals(systemPaths[i], ignoreCase = true)) {
                            val splits = mountPoint.split(",")
                            for (j in splits.indices) {
                                if (splits[j].equals("rw", ignoreCase = true)) {
                                    return ROOT_AVAILABLE_HAS_READ_WRITE_PERMISSIONS
                                }
                            }
                        }
                    }

                    // Lines with four or five fields can only match the first layout.
                    if (args.size < 6) {
                        continue
                    }

                    // Second layout: "dev on /system type ext4 (rw,seclabel)" gives field 2 as
                    // /system and field 5 as "(rw,seclabel)", whose parentheses are trimmed before
                    // splitting, so rw again returns 3.
                    val paths = args[2]
                    val permissions = args[5]

                    for (k in systemPaths.indices) {
                        if (paths.equals(systemPaths[k], ignoreCase = true)) {
                            val splits = permissions.trim('(', ')').split(",")
                            for (l in splits.indices) {
                                if (splits[l].equals("rw", ignoreCase = true)) {
                                    return ROOT_AVAILABLE_HAS_READ_WRITE_PERMISSIONS
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            EbsLogger.error(e)
            return ROOT_AVAILABLE_HAS_READ_WRITE_PERMISSIONS
        }

        // Tries which at two absolute locations and then through PATH; the first that prints
        // output ends the search.
        if (canRunSu("/system/xbin/which") || canRunSu("/system/bin/which") || canRunSu("which")) {
            return ROOT_AVAILABLE_HAS_SU_EXIST_MIDDLE
        }

        return ROOT_AVAILABLE_NONE
    }
}
