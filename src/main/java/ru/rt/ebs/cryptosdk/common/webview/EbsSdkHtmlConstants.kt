/*
 * HTML content type and UTF-8 encoding constants, visible only inside this module.
 */
package ru.rt.ebs.cryptosdk.common.webview

internal const val MIME_TYPE = "text/html"
internal const val ENCODING = "UTF-8"
