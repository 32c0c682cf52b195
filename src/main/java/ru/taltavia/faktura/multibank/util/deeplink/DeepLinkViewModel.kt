package ru.taltavia.faktura.multibank.util.deeplink

import androidx.lifecycle.ViewModel
import ru.taltavia.faktura.multibank.model.FormParams

/**
 * ViewModel для хранения параметров для заполнения форм, полученных из диплинков.
 */
class DeepLinkViewModel : ViewModel() {
    // если true то в formParams находятся данные
    var isFormParams = false

    // если true то нажата кнопка в диалоге, требуется заполнить форму
    var isPressOkInDialog = false

    /**
     * Any assignment, even of null, marks params as present and clears the dialog press, so the
     * form waits for a new OK.
     */
    var formParams: FormParams? = null
        set(value) {
            field = value
            isFormParams = true
            isPressOkInDialog = false
        }

    fun dataReaded() {
        isFormParams = false
        isPressOkInDialog = false
    }
}
