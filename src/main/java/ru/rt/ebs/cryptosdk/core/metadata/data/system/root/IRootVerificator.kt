package ru.rt.ebs.cryptosdk.core.metadata.data.system.root

/**
 * Returns one RootVerificator code. The first check that matches decides the result.
 */
interface IRootVerificator {

    /**
     * Check for root availability
     *
     * @return 1 if the build is signed with test keys
     *         2 if an su binary is found
     *         3 if a system path is mounted read-write
     *         5 if su is found via which
     *         9 if a magisk binary is found
     *         0 for no detection
     */
    fun getRootAvailable(): Int
}
