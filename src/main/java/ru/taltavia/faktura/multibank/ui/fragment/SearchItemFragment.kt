package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import androidx.fragment.app.Fragment

/**
 * Full-screen search for a form field with many possible values (a country, a bank, an
 * organisation): the field is found again through the screen that opened it ([Host] or, for
 * fields inside nested layouts, [NestedHost]) by its ids, offers its values through [Searchable]
 * and gets the chosen one back.
 */
class SearchItemFragment : BaseFragment() {

    /** A screen whose form fields can be found by id. */
    interface Host {
        fun getChildById(id: Int): View?
    }

    /** A screen whose form fields sit in nested layouts: the field is found inside the layout [parentId]. */
    interface NestedHost {
        fun getChildById(parentId: Int, id: Int): View?
    }

    /** A field searched by this screen. */
    interface Searchable {
        /** The values matching [query] (all of them for an empty one). */
        fun search(query: String): List<String>
        fun onItemSelected(item: String)
    }

    companion object {
        private const val PARENT_ID = "parent_id"
        private const val CONTROL_ID = "control_id"

        @JvmStatic
        fun newInstance(parentId: Int, controlId: Int, target: Fragment): SearchItemFragment =
            SearchItemFragment().apply {
                arguments = Bundle().apply {
                    putInt(PARENT_ID, parentId)
                    putInt(CONTROL_ID, controlId)
                }
                @Suppress("DEPRECATION")
                setTargetFragment(target, 0)
            }
    }

    private fun findControl(): Searchable? {
        val args = arguments ?: return null
        val parentId = args.getInt(PARENT_ID)
        val controlId = args.getInt(CONTROL_ID)
        @Suppress("DEPRECATION")
        val view = when (val target = targetFragment) {
            is NestedHost -> target.getChildById(parentId, controlId)
            is Host -> target.getChildById(controlId)
            else -> null
        }
        return view as? Searchable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val query = EditText(context)
        val list = ListView(context)
        root.addView(query, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val control = findControl()
        fun show(text: String) {
            list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, control?.search(text).orEmpty())
        }
        list.setOnItemClickListener { parent, _, position, _ ->
            control?.onItemSelected(parent.getItemAtPosition(position) as String)
            onBackPressed()
        }
        query.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = show(s?.toString().orEmpty())
        })
        show("")
        return root
    }
}
