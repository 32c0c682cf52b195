/*
 * Parses certificates from Base64 DER text and reads CRL distribution point URLs from a
 * certificate. The list conversion decodes only the map values, ignores the keys, and parses each
 * value as X.509. The CRL lookup unwraps the extension bytes twice, first the outer octet string
 * and then the CRLDistPoint structure inside it. It then collects the URI names of every full-name
 * distribution point.
 */
package ru.rt.ebs.cryptosdk.core.common.entities.extensions

import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.IOException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import org.bouncycastle.asn1.ASN1InputStream
import org.bouncycastle.asn1.DERIA5String
import org.bouncycastle.asn1.DEROctetString
import org.bouncycastle.asn1.x509.CRLDistPoint
import org.bouncycastle.asn1.x509.DistributionPointName
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.asn1.x509.GeneralName
import org.bouncycastle.asn1.x509.GeneralNames

/**
 * Метод преобразования Map<String, String> в Der Base64 в Certificate.
 */
fun Map<String, String>.fromDerBase64ToX509CertificateList(): List<X509Certificate> {
    val res: MutableList<X509Certificate> = arrayListOf()
    for (entry in entries) {
        val fact = CertificateFactory.getInstance("X.509")
        val bytes = Base64.decode(entry.value, Base64.CRLF)
        // A value that fails to parse throws here and aborts the whole conversion, so no partial
        // list is returned.
        val cert = fact.generateCertificate(ByteArrayInputStream(bytes)) as X509Certificate
        res.add(cert)
    }
    return res
}

/**
 * Метод получения ссылок на точки распространения CRL из сертификата.
 */
@Throws(IOException::class)
fun X509Certificate.getCrlDistributionPoints(): List<String> {
    // getExtensionValue returns the extension wrapped in an OCTET STRING, which is why two ASN.1
    // reads follow; a missing extension gives an empty list.
    val ext = getExtensionValue(Extension.cRLDistributionPoints.id) ?: return emptyList()
    val oct = ASN1InputStream(ByteArrayInputStream(ext)).readObject() as DEROctetString
    val crldp = CRLDistPoint.getInstance(
        ASN1InputStream(
            ByteArrayInputStream(oct.octets),
        ).readObject(),
    )
    val uris: MutableList<String> = ArrayList()
    for (dp in crldp.distributionPoints) {
        val dpn = dp.distributionPoint
        if (dpn != null) {
            // Names relative to the CRL issuer are skipped.
            if (dpn.type == DistributionPointName.FULL_NAME) {
                val genNames = GeneralNames.getInstance(dpn.name).names
                for (i in genNames.indices) {
                    // Only URI general names are kept, so directory or other name kinds add
                    // nothing.
                    if (genNames[i].tagNo == GeneralName.uniformResourceIdentifier) {
                        val url = DERIA5String.getInstance(genNames[i].name).string
                        uris.add(url)
                    }
                }
            }
        }
    }
    return uris
}
