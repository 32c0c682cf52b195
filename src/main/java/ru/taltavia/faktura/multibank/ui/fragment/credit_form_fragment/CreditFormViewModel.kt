package ru.taltavia.faktura.multibank.ui.fragment.credit_form_fragment

import android.os.Bundle
import androidx.lifecycle.ViewModel

/**
 * The loan form's repeated blocks (cohabiting relatives...) as the client filled them, kept for
 * the activity so that going back a step of the form does not lose them: key of the block list,
 * then one bundle of field values per block.
 */
class CreditFormViewModel : ViewModel() {

    private val blocks = HashMap<String, ArrayList<Bundle>>()

    fun getBlocks(key: String): ArrayList<Bundle> = blocks.getOrPut(key) { ArrayList() }

    fun setBlocks(key: String, values: ArrayList<Bundle>) {
        blocks[key] = values
    }
}
