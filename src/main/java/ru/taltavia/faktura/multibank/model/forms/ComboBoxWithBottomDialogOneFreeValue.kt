/*
 * Builds a form control that shows a field name and a chosen value, and opens a bottom dialog of
 * itemsList entries plus an optional free item when its container is tapped. setProperties stores
 * the name, items, title, host fragment and callbacks. initializeViews binds the views and
 * installs the click handler. Choosing an item in the dialog records it through setSelectedItem,
 * while the default choice resets the control through setPlaiceHolder; both then forward to the
 * caller's listener. The shared selectedItem feeds getValue, and validate checks that value
 * against the validators.
 */
package ru.taltavia.faktura.multibank.model.forms

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.adapter.ComboboxAdapter
import ru.taltavia.faktura.multibank.ui.dialog.BottomDialogWithFreeValue
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment
import ru.taltavia.faktura.multibank.ui.view.HideEmptyTextView
import ru.taltavia.faktura.multibank.util.getStringFromRemote

class ComboBoxWithBottomDialogOneFreeValue @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ValidateControl(context, attrs, defStyleAttr) {

    private var nameTextView: HideEmptyTextView? = null

    internal var valueTextView: HideEmptyTextView? = null

    private var selectedItem: ComboboxAdapter.IItem? = null

    private var frame: ImageView? = null

    private var containerView: ConstraintLayout? = null

    /**
     * The text is pushed to nameTextView only when it is already bound; before that, only the
     * field is stored.
     */
    var fieldName: String? = null
        set(value) {
            Log.d("my_logs", "set fieldName : $value")

            nameTextView?.text = value
            field = value
        }


    /**
     * Assigning this value reapplies the placeholder, which also clears selectedItem. Any
     * assignment, including the one inside setProperties, therefore drops the current selection.
     */
    var freeItemText: String? = null
        set(value) {
            field = value
            setPlaiceHolder()
        }

    var itemsList: List<ComboboxAdapter.IItem>? = null

    var target: DataDroidFragment? = null

    var dialogTitle: String? = null

    var selectItemListener: ((item: ComboboxAdapter.IItem) -> Unit)? = null

    var defaultItemListener: (() -> Unit)? = null

    fun setProperties(
        name: String,
        itemsList: List<ComboboxAdapter.IItem>,
        dialogTitle: String,
        target: DataDroidFragment,
        freeItemText: String? = null,
        defaultItemListener: (() -> Unit)? = null,
        selectItemListener: (ComboboxAdapter.IItem) -> Unit,
    ) {
        this.fieldName = name
        this.itemsList = itemsList
        this.dialogTitle = dialogTitle
        this.target = target
        this.freeItemText = freeItemText
        this.defaultItemListener = defaultItemListener
        this.selectItemListener = selectItemListener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        nameTextView?.outlineProvider = null
    }

    override fun getLayout(): Int = R.layout.combobox_with_bottom_dialog

    /**
     * Validators run only when checkValidators reports some. A null or empty error string counts
     * as valid and restores the normal frame, while any message shows the error and the red frame.
     * The value checked is the selected id, which is null after a placeholder reset.
     */
    override fun validate(): Boolean {
        var errorString: String? = null
        val hasValidators = checkValidators()
        if (hasValidators) {
            errorString = Validator.validate(context, validators, value, Field.Input.COMBOBOX, false)
        }
        if (TextUtils.isEmpty(errorString)) {
            hideError()
            frame?.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_frame_edit_text, null))
            return true
        } else {
            showError(errorString)
            frame?.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_frame_edit_text_red, null))
        }

        return false
    }

    override fun isReadOnly(): Boolean = false


    override fun findViews() {
        nameTextView?.text = fieldName
    }

    override fun initializeViews(context: Context) {
        super.initializeViews(context)
        Log.d("my_logs", "initializeViews")
        containerView = findViewById(R.id.container)
        valueTextView = findViewById(R.id.valueText)
        nameTextView = findViewById(R.id.fieldName)
        frame = findViewById(R.id.image_frame)
        // isReadOnly is fixed to false here, so every tap builds the dialog.
        containerView?.setOnClickListener {
            if (!isReadOnly()) {
                BottomDialogWithFreeValue.newInstance(
                    itemsList = itemsList,
                    title = dialogTitle ?: fieldName ?: "",
                    target = target,
                    selectItemListener = {
                        setSelectedItem(valueTextView, it)
                        selectItemListener?.invoke(it)
                    },
                    defaultItemListener = {
                        setPlaiceHolder()
                        defaultItemListener?.invoke()
                    },
                    freeItemText = freeItemText
                ).also {
                    // Without a target fragment, the dialog is built but never shown.
                    target?.parentFragmentManager?.let { manager ->
                        it.showNow(manager, "up")
                    }
                }
            }
        }
    }

    fun setPlaiceHolder() {
        // freeItemText takes priority over the remote "not selected" string. The grey color marks
        // the text as a placeholder, and clearing selectedItem makes getValue return null.
        val placeholderValue = freeItemText ?: getStringFromRemote(R.string.doesnt_selected)
        valueTextView?.text = placeholderValue
        valueTextView?.setTextColor(ResourcesCompat.getColor(resources, R.color.text_9397A1_60, null))
        selectedItem = null
    }

    override fun getValue(): String? {
        return selectedItem?.id
    }

    override fun setDefValue(defaultValue: String?) {

    }

    override fun setReadOnly(readOnly: Boolean) {

    }

    /**
     * Shows the item's id itself as the visible text, in the dark color, and records the item as
     * the selection.
     */
    internal fun setSelectedItem(textView: HideEmptyTextView?, item: ComboboxAdapter.IItem) {
        textView?.run {
            text = item.id
            setTextColor(
                ResourcesCompat.getColor(this@ComboBoxWithBottomDialogOneFreeValue.resources, R.color.text_3D4047, null)
            )
        }
        this.selectedItem = item
    }
}
