/*
 * A file button composite whose enabled state drives an overlay view and the clickability of its
 * inner container, and whose click listener is attached to that container.
 */
package ru.taltavia.faktura.multibank.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ru.taltavia.faktura.multibank.databinding.FileButtonLayoutBinding
import ru.taltavia.faktura.multibank.ext.setVisibility

class FileButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: FileButtonLayoutBinding = FileButtonLayoutBinding.inflate(LayoutInflater.from(context), this)

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.fileButtonDisableVIew.setVisibility(!enabled, false)
        binding.fileButtonContainer.isClickable = enabled
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        // Because the listener sits on the container, setEnabled(false) blocks clicks through
        // isClickable.
        binding.fileButtonContainer.setOnClickListener(l)
    }
}
