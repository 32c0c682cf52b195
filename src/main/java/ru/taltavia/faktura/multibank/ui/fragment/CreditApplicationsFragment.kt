/*
 * Shows the loan applications passed in the arguments as a two-line list, built with an
 * ArrayAdapter over a platform row layout. When there are none, the empty state shows instead.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.CreditApplication
import ru.taltavia.faktura.multibank.ui.view.ViewState
import ru.taltavia.faktura.multibank.util.analytics.Analytics

/**
 * The client's loan applications in work (json/getCreditProducts' creditApplications), each with
 * its state; a tap on one with an insurance schedule shows that schedule.
 */
class CreditApplicationsFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_simple_list, container, false)
        val viewState = ViewState(root, savedInstanceState, false)
        // A null list given to newInstance ends up here as an empty one.
        val applications = requireArguments().getParcelableArrayList<CreditApplication>(APPLICATIONS).orEmpty()
        if (applications.isEmpty()) {
            viewState.setEmptyShow(R.string.no_objects)
            // Returns before the list gets an adapter or a click handler.
            return root
        }
        val list = root.findViewById<ListView>(R.id.content)
        // The super call inflates or reuses the row, and both lines are then overwritten, so the
        // item's toString never shows.
        list.adapter = object : ArrayAdapter<CreditApplication>(inflater.context, android.R.layout.simple_list_item_2, android.R.id.text1, applications) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val row = super.getView(position, convertView, parent)
                val application = applications[position]
                row.findViewById<TextView>(android.R.id.text1).text = application.productName
                // Date and status, skipping nulls: an application with only a date shows just the
                // date.
                row.findViewById<TextView>(android.R.id.text2).text =
                    listOfNotNull(application.date, application.status).joinToString(", ")
                return row
            }
        }
        // Rows without a schedule ignore the tap.
        list.setOnItemClickListener { _, _, position, _ ->
            applications[position].schedule?.let { innerClick(InsuranceScheduleFragment.newInstance(it)) }
        }
        return root
    }

    override fun setTitle() {
        setTitle(R.string.credit_applications_title)
    }

    override fun onScreenView() {
        Analytics.onScreenView("screen_credit_applications", null)
    }

    companion object {
        private const val APPLICATIONS = "applications"

        @JvmStatic
        fun newInstance(applications: ArrayList<CreditApplication>?) = CreditApplicationsFragment().apply {
            arguments = Bundle().apply { putParcelableArrayList(APPLICATIONS, applications) }
        }
    }
}
