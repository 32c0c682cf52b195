package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import org.json.JSONObject
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.listener.OverContentRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.request.GetFreeDocTypesRequest

/** The kinds of application the client can send to the bank about the given group of products. */
class FreeDocTypesFragment : DataDroidFragment() {

    private var list: LinearLayout? = null

    override fun setTitle() {
        setTitle(R.string.submit_application)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val content = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        list = content
        val type = arguments?.getString(TYPE_KEY)?.let { GetFreeDocTypesRequest.Type.valueOf(it) }
            ?: GetFreeDocTypesRequest.Type.CARDS_AND_ACCOUNTS
        sendRequest(GetFreeDocTypesRequest(type).addListener(TypesListener(this)))
        return content
    }

    private fun showTypes(json: String?) {
        val layout = list ?: return
        val types = json?.let { JSONObject(it).optJSONArray("types") } ?: return
        for (i in 0 until types.length()) {
            val name = types.optJSONObject(i)?.optString("name") ?: continue
            layout.addView(TextView(requireContext()).apply { text = name })
        }
    }

    private class TypesListener(fragment: FreeDocTypesFragment) :
        OverContentRequestListener<FreeDocTypesFragment>(fragment) {
        override fun setBundle(resultData: Bundle) {
            fragment.showTypes(resultData.getString("json/getFreeDocTypes"))
        }
    }

    companion object {
        private const val TYPE_KEY = "free_doc_type"

        @JvmStatic
        fun newInstance(type: GetFreeDocTypesRequest.Type) = FreeDocTypesFragment().apply {
            arguments = Bundle().apply { putString(TYPE_KEY, type.name) }
        }
    }
}
