/*
 * Shows a bottom sheet with an image, a title and a vertical list of action buttons given by the
 * caller. The constructor stores the image, title and actions in fields, and onViewCreated pushes
 * them into the views. The list goes to an ActionsAdapter, which runs a button's callback and then
 * dismisses this dialog. Cancelling the sheet logs an analytics event chosen by the fragment tag.
 */
package ru.taltavia.faktura.multibank.ui.fragment.action_dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import ru.taltavia.faktura.multibank.databinding.DialogActionBinding
import ru.taltavia.faktura.multibank.ui.dialog.BaseAnalyticBottomSheetDialogFragment
import ru.taltavia.faktura.multibank.util.analytics.Analytics

class ActionDialog : BaseAnalyticBottomSheetDialogFragment {

    private lateinit var binding: DialogActionBinding
    private var title = ""
    private lateinit var actionsAdapter: ActionsAdapter
    private var actions = ArrayList<Action>()

    @DrawableRes
    private var imageRes = 0

    constructor() : super()

    /**
     * Only this constructor fills imageRes, title and actions; the no-argument one leaves an empty
     * title, a zero image resource and no actions.
     */
    constructor(
            @DrawableRes imageRes: Int, title: String, actions: ArrayList<Action>) : super() {
        this.imageRes = imageRes
        this.title = title
        this.actions = actions
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The binding is inflated once and reused when the view is recreated
        if (!::binding.isInitialized) {
            binding = DialogActionBinding.inflate(inflater, container, false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.actionDialogImage.setImageResource(imageRes)
        binding.actionDialogTitle.text = title
        initRecyclerView()
    }

    /**
     * Any tag other than COPY_PHONE_NUMBER, including COPY_CARD_PAN_NUMBER or no tag, logs the
     * card-number close event.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (tag == COPY_PHONE_NUMBER) {
            Analytics.logEvent("DialogfoundPhoneInBuffer_close")
        } else {
            Analytics.logEvent("DialogfoundPanInBuffer_close")
        }
    }

    /**
     * The adapter is created on each call, so a recreated view gets a fresh adapter that is filled
     * from the same actions list.
     */
    private fun initRecyclerView() {
        actionsAdapter = ActionsAdapter(this)
        binding.actionDialogActionsList.adapter = actionsAdapter

        // With no attached context the layout manager is skipped, and the RecyclerView then has
        // nothing to lay out its rows.
        context?.let {
            binding.actionDialogActionsList.layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
        }

        // Setting items last makes the adapter refresh once with the full list; the adapter keeps
        // this same list instance, not a copy.
        actionsAdapter.items = actions
    }

    companion object {

        /**
         * Tag values that onCancel compares against to pick the analytics event.
         */
        const val COPY_PHONE_NUMBER = "copy_phone_number_key"
        const val COPY_CARD_PAN_NUMBER = "copy_card_pan_number_key"

        @JvmStatic
        fun newInstance(
                @DrawableRes imageRes: Int, title: String, actions: ArrayList<Action>): ActionDialog {
            return ActionDialog(imageRes, title, actions)
        }
    }
}
