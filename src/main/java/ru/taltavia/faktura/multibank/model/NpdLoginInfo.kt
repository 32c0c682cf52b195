package ru.taltavia.faktura.multibank.model

/** Login data for the self-employed (NPD) cabinet; the statics feed the cabinet's web cookies. */
class NpdLoginInfo(
    val authToken: String?,
    val parthnerFakturaId: String?
) {
    companion object {
        @JvmField var AUTH_TOKEN: String? = null
        @JvmField var PARTHNER_FAKTURA_ID: String? = null

        @JvmStatic
        fun setStaticField(npdLoginInfo: NpdLoginInfo) {
            AUTH_TOKEN = npdLoginInfo.authToken
            PARTHNER_FAKTURA_ID = npdLoginInfo.parthnerFakturaId
        }
    }
}
