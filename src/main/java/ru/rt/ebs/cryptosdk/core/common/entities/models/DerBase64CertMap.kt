/*
 * A plain string-to-string map whose values are named as Base64 DER certificates.
 */
package ru.rt.ebs.cryptosdk.core.common.entities.models

typealias DerBase64CertMap = Map<String, String>
