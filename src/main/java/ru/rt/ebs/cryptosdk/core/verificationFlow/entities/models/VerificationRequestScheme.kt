/*
 * The chosen subclass names which verification runs; all three carry the same seven values into
 * the base class unchanged. A scheme built from only sid, consumerApiToken and the two URIs gets
 * both append flags false and ebsPort -1.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models

import ru.rt.ebs.cryptosdk.core.common.entities.models.Token
import java.net.URI

/**
 * What the host hands over for one verification: the adapter session ([sid]), the consumer's API
 * token, the adapter's and consumer's addresses and the EBS port rules.
 */
sealed class VerificationRequestScheme(
    val sid: Token,
    val consumerApiToken: Token,
    val adapterApiUri: URI,
    val consumerApiUri: URI,
    val isAppendAdapterPort: Boolean,
    val ebsPort: Int,
    val isAppendEbsPort: Boolean,
) {
    /**
     * The three subclasses differ only in type: same parameters, same defaults, same order to the
     * base, so a change to one parameter list belongs in all three.
     */
    class FZ115(
        sid: Token, consumerApiToken: Token, adapterApiUri: URI, consumerApiUri: URI,
        isAppendAdapterPort: Boolean = false, ebsPort: Int = -1, isAppendEbsPort: Boolean = false,
    ) : VerificationRequestScheme(sid, consumerApiToken, adapterApiUri, consumerApiUri, isAppendAdapterPort, ebsPort, isAppendEbsPort)

    class FaceOnly(
        sid: Token, consumerApiToken: Token, adapterApiUri: URI, consumerApiUri: URI,
        isAppendAdapterPort: Boolean = false, ebsPort: Int = -1, isAppendEbsPort: Boolean = false,
    ) : VerificationRequestScheme(sid, consumerApiToken, adapterApiUri, consumerApiUri, isAppendAdapterPort, ebsPort, isAppendEbsPort)

    class FaceWithPassiveLiveness(
        sid: Token, consumerApiToken: Token, adapterApiUri: URI, consumerApiUri: URI,
        isAppendAdapterPort: Boolean = false, ebsPort: Int = -1, isAppendEbsPort: Boolean = false,
    ) : VerificationRequestScheme(sid, consumerApiToken, adapterApiUri, consumerApiUri, isAppendAdapterPort, ebsPort, isAppendEbsPort)
}
