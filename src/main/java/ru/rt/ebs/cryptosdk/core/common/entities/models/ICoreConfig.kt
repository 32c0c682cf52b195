/*
 * Bundles both SDK configs with the names of the storages, folder and files the core uses, plus
 * its root certificates.
 */
package ru.rt.ebs.cryptosdk.core.common.entities.models

interface ICoreConfig {
    val prodEbsCryptoSdkConfig: IProdEbsCryptoSdkConfig
    val ebsCryptoSdkConfig: IEbsCryptoSdkConfig
    val coreStorageName: String
    val instructionsStorageName: String
    val initializationStorageName: String
    val registrationStorageName: String
    val ebsStorageName: String
    val esiaStorageName: String
    val instructionsFolderName: String
    val instructionsFileName: String
    val adapterStorageName: String
    val verificationSessionStorageName: String
    val verificationStorageName: String
    val integrityHashesFileName: String
    /**
     * String keys mapped to Base64-encoded DER certificates, as the DerBase64CertMap alias names
     * them.
     */
    val rootCertificates: DerBase64CertMap
}
