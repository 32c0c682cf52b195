/*
 * Reads device, display, telephony and clock details from Android APIs and from /proc, turning
 * each one into a string. Every string getter catches any exception and returns "error". The
 * getters that touch phone identity return "not_perm" unless the permissions from
 * getPhoneStatePermissions pass grantedAll. Getters are independent and keep no state besides the
 * context.
 */
package ru.rt.ebs.cryptosdk.core.metadata.data.system.collector

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.WindowManager

import java.io.BufferedReader
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import ru.rt.ebs.cryptosdk.core.common.entities.extensions.getPhoneStatePermissions
import ru.rt.ebs.cryptosdk.core.common.entities.extensions.grantedAll

class ParamsCollector(private val context: Context) : IParamsCollector {

    override fun getDeviceCpu(): String {
        var process: Process? = null
        return try {
            // Reads /proc/cpuinfo by running cat as a child process. The finally block destroys
            // that process whether reading succeeds or throws.
            process = ProcessBuilder("/system/bin/cat", "/proc/cpuinfo").start()
            val cpuInfo =
                process.inputStream.bufferedReader().use { reader: BufferedReader -> reader.readText() }
            val lines = cpuInfo.split("\n").toTypedArray()

            // The "Processor" line is tried first, then "model name". If neither line exists, the
            // result is "empty".
            findCpuInfoValue("Processor\t:", lines)
                ?: findCpuInfoValue("model name\t:", lines)
                ?: "empty"
        } catch (e: Exception) {
            "error"
        } finally {
            process?.destroy()
        }
    }

    /**
     * Returns the text after the last colon of the first line containing key, with its leading
     * space kept. For example, "Processor<tab>: AArch64 rev 4" gives " AArch64 rev 4". Returns
     * null when no line matches.
     */
    private fun findCpuInfoValue(key: String, lines: Array<String>): String? {
        return lines.find {
            it.contains(key)
        }?.split(":")?.lastOrNull()
    }

    override fun getDeviceId(): String {
        return try {
            // Reads ANDROID_ID from secure settings; a null result becomes "empty".
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                ?: "empty"
        } catch (e: Exception) {
            "error"
        }
    }

    override fun getDeviceManufacturer(): String {
        return try {
            Build.MANUFACTURER
                ?: "empty"
        } catch (e: Exception) {
            "error"
        }
    }

    override fun getDeviceModel(): String {
        return try {
            Build.MODEL
                ?: "empty"
        } catch (e: Exception) {
            "error"
        }
    }

    override fun getDeviceSdk(): Int {
        return try {
            // Returns 0 rather than a marker string if reading the SDK level throws.
            Build.VERSION.SDK_INT
        } catch (e: Exception) {
            0
        }
    }

    @Suppress("DEPRECATION")
    override fun getDeviceSerial(): String {
        return try {
            // Up to API 25, the static Build.SERIAL is read with no permission check, and a null
            // there becomes "error". Newer levels require the phone-state permissions and call
            // Build.getSerial(), mapping null to "empty".
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                Build.SERIAL ?: "error"
            } else {
                val perms = context.getPhoneStatePermissions()
                if (perms.grantedAll()) {
                    Build.getSerial()
                        ?: "empty"
                } else {
                    "not_perm"
                }
            }
        } catch (e: Exception) {
            "error"
        }
    }

    override fun getDpi(): String {
        // Produces text such as "420 Dpi".
        return try {
            "${context.resources.displayMetrics.densityDpi} Dpi"
        } catch (e: Exception) {
            "error"
        }
    }

    override fun getImei(): String {
        return try {
            val perms = context.getPhoneStatePermissions()
            if (perms.grantedAll()) {

                // From API 26 the imei property is read, below that deviceId. A null from either
                // becomes "empty".
                val telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    telephonyManager.imei
                } else {
                    telephonyManager.deviceId
                }) ?: "empty"
            } else {
                "not_perm"
            }
        } catch (e: Exception) {
            "error"
        }
    }

    override fun getIsp(): String {
        return try {
            val perms = context.getPhoneStatePermissions()
            if (perms.grantedAll()) {
                val telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // This is the name of the network the device is registered on, which can differ
                // from the SIM operator reported by getSim.
                telephonyManager.networkOperatorName
                    ?: "empty"
            } else {
                "not_perm"
            }
        } catch (e: Exception) {
            "error"
        }
    }

    override fun getOperatingSystem(): String {
        return try {
            "Android ${Build.VERSION.RELEASE}"
        } catch (e: Exception) {
            "error"
        }
    }

    override fun getScreen(): String {
        return try {
            val wm =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val point = Point()
            // getRealSize gives the full display size in pixels, including system bars, formatted
            // "width;height", e.g. "1080;2340".
            wm.defaultDisplay.getRealSize(point)
            "${point.x};${point.y}"
        } catch (e: Exception) {
            "error"
        }
    }

    override fun getSim(): String {
        return try {
            val perms = context.getPhoneStatePermissions()
            if (perms.grantedAll()) {
                val telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Four SIM fields are joined with semicolons in this order. Because of string
                // templates, a null field appears as the text "null" instead of falling back to
                // "empty".
                val simOperator = telephonyManager.simOperator
                val simOperatorName = telephonyManager.simOperatorName
                val simCountryIso = telephonyManager.simCountryIso
                val simSerial = telephonyManager.simSerialNumber
                "$simOperator;$simOperatorName;$simCountryIso;$simSerial"
            } else {
                "not_perm"
            }
        } catch (e: Exception) {
            "error"
        }
    }

    override fun getSysDate(): String {
        // Returns whole seconds since the epoch: 12345678 ms gives "12345".
        return try {
            (System.currentTimeMillis() / 1000).toString()
        } catch (e: Exception) {
            "error"
        }
    }

    override fun getTimezone(): String {
        return try {
            // Returns the current local date-time with milliseconds. The trailing Z pattern adds
            // the numeric UTC offset, e.g. +0300, which is the only zone information in the
            // result.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
            sdf.format(Calendar.getInstance().time)
        } catch (e: Exception) {
            "error"
        }
    }

    override fun getLocale(): String {
        return try {
            // Uses the first configured locale. The output is "country;language;zone display
            // name", e.g. "US;en;" followed by the default time zone's long name, and any null
            // part becomes an empty segment.
            val locale = context.resources.configuration.getLocales()[0]
            val timeZoneName = Calendar.getInstance().timeZone

            "${locale?.country ?: ""};${locale?.language ?: ""};${timeZoneName.displayName ?: ""}"

        } catch (e: Exception) {
            "error"
        }
    }
}
