package ru.taltavia.faktura.multibank.ui.adapter

import ru.taltavia.faktura.multibank.model.SimpleImgAndTextRecourseModel

/** Receives a tap on a product action or setting row. */
interface ActionListener {
    fun clickAction(idListener: Int, simpleImgAndTextRecourseModel: SimpleImgAndTextRecourseModel?)
}
