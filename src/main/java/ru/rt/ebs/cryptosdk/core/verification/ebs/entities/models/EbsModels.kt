package ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models

import org.json.JSONObject
import ru.rt.ebs.cryptosdk.core.common.entities.models.Token
import ru.rt.ebs.cryptosdk.core.metadata.entities.MetaData
import java.io.File

/** Kinds of biometric sample and the file each is written to. */
enum class BioSampleType(val fileName: String, val mimeType: String) {
    VIDEO_MP4("bio_sample.mp4", "video/mp4"),
    PHOTO_JPG("bio_sample.jpg", "image/jpeg"),
}

/** The EBS liveness task (negotiate JSON): sent to the screen, returned with client durations. */
class Negotiate(val json: JSONObject)

/** The verification token EBS answers a photo upload with. */
data class EbsToken(val value: Token)

/** What the video screen needs: the liveness task, the file to record to and the instructions HTML. */
class NegotiateHandler(
    val negotiate: Negotiate?,
    val creationData: File,
    val instructions: String,
)

/** What the photo screen needs: the file to shoot to and the instructions HTML. */
class PhotoHandler(
    val bioSampleFile: File,
    val instructionsHandlerBody: String,
)

/** Body of the negotiate call. */
class VerificationsNegotiateRequest(val metadata: MetaData)
