package ru.rt.ebs.cryptosdk.core.verification.adapter.entities.models

import java.net.URI

import ru.rt.ebs.cryptosdk.core.common.entities.models.Token

/**
 Данные сессии ЕБС: адрес и идентификатор сессии
 */
data class EbsSessionData(val ebsLocation: URI,
                          val sessionId: Token)
