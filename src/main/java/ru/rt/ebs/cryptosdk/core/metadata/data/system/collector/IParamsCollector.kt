/*
 * Lists the device, display, telephony and clock readings used to build metadata. All getters
 * except getDeviceSdk return strings.
 */
package ru.rt.ebs.cryptosdk.core.metadata.data.system.collector

interface IParamsCollector {
    fun getDeviceId(): String
    fun getDeviceSdk(): Int
    fun getDeviceSerial(): String

    fun getDeviceModel(): String
    fun getDeviceManufacturer(): String
    fun getDeviceCpu(): String

    fun getScreen(): String
    fun getDpi(): String

    fun getIsp(): String
    fun getImei(): String
    fun getSim(): String

    fun getSysDate(): String
    fun getTimezone(): String
    fun getLocale(): String

    fun getOperatingSystem(): String
}
