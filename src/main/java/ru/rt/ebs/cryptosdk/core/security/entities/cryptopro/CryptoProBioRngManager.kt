/*
 * Runs a throwaway GOST key pair generation through the JCSP provider in a temporary container,
 * then deletes that container; any failure is rethrown wrapped in BioRngEbsException.
 */
package ru.rt.ebs.cryptosdk.core.security.entities.cryptopro

import java.security.KeyPairGenerator
import java.security.KeyStore
import java.util.UUID
import ru.CryptoPro.JCP.spec.NameAlgIdSpec
import ru.CryptoPro.JCSP.params.PasswordParamsSpec
import ru.rt.ebs.cryptosdk.core.security.entities.exceptions.BioRngEbsException
import ru.rt.ebs.cryptosdk.core.security.entities.models.IBioRngManager

/**
 * Обеспечивает инициализацию BioRNG CryptoPro CSP
 */
class CryptoProBioRngManager : IBioRngManager {

    override fun initializeBioRNG() {
        try {
            // A random UUID gives each call its own container name, so repeated calls do not
            // collide.
            val containerName = UUID.randomUUID().toString()
            val fullContainerName = "\\\\.\\HDIMAGE\\" + containerName

            // Генерация ключа во временном контейнере, который затем удаляется
            val keyGen = KeyPairGenerator.getInstance("GOST3410DH_2012_256", "JCSP")
            keyGen.initialize(NameAlgIdSpec(fullContainerName))
            keyGen.initialize(PasswordParamsSpec(null))
            keyGen.generateKeyPair()

            // The key store is loaded before deleteEntry because a KeyStore must be loaded before
            // its entries can be changed.
            val ks = KeyStore.getInstance("HDIMAGE", "JCSP")
            ks.load(null, null)
            ks.deleteEntry(containerName)
        } catch (ex: Exception) {
            throw BioRngEbsException(ex)
        }
    }
}
