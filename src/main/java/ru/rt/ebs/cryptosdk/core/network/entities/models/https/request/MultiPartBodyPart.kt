package ru.rt.ebs.cryptosdk.core.network.entities.models.https.request

import java.io.InputStream

/**
 * Класс, обозначающий одну часть(файл или параметр) в FormDataBody в случае multipart-запроса
 * Например, если это json-файл с зашифрованным сообщением, то:
 *  @param name = "data"
 *  @param type = "application/json"
 *  в разделе с заголовками к запросу появится строка:
 *  Content-Disposition: form-data; name="data"
 *  @param inputStream - поток байтов файла
 *  @param filename - название загружаемого файла
 */
data class MultiPartBodyPart(
    val name: String,
    val type: String,
    val inputStream: InputStream,
    val filename: String? = null
)
