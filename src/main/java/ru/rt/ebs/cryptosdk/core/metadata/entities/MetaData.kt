package ru.rt.ebs.cryptosdk.core.metadata.entities

import com.google.gson.annotations.SerializedName

/**
 * Device facts sent to EBS with each biometric exchange.
 */
data class MetaData(
    @SerializedName("sys_date") val sysDate: String,
    @SerializedName("timezone") val timezone: String,
    @SerializedName("location") val location: String,
    @SerializedName("os") val operatingSystem: String,
    @SerializedName("isp") val isp: String,
    @SerializedName("browser") val browser: String,
    @SerializedName("screen") val screen: String,
    @SerializedName("dpi") val dpi: String,
    @SerializedName("camera") val camera: String,
    @SerializedName("locale") val locale: String,
    @SerializedName("device_serial") val deviceSerial: String,
    @SerializedName("imei") val imei: String,
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("device_manufacturer") val deviceManufacturer: String,
    @SerializedName("device_model") val deviceModel: String,
    @SerializedName("device_cpu") val deviceCpu: String,
    @SerializedName("sim") val sim: String,
    @SerializedName("microphone") val microphone: String,
)
