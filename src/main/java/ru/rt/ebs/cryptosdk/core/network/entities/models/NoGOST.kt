package ru.rt.ebs.cryptosdk.core.network.entities.models

/**
 * Marks a config that asks for plain (non-GOST) TLS; the production check refuses it.
 */
interface NoGOST
