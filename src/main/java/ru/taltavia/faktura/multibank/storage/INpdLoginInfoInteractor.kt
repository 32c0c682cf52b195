/*
 * Takes NpdLoginInfo through update only; this contract declares no getter.
 */
package ru.taltavia.faktura.multibank.storage

import ru.taltavia.faktura.multibank.model.NpdLoginInfo

interface INpdLoginInfoInteractor {
    fun update(npdLoginInfo: NpdLoginInfo)
}
