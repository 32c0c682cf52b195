/*
 * Shows the waiting step of the package flow: the fragment inflates a shared step layout, hides
 * its button and mirrors the view model's timer state. Waiting updates the countdown text. Ready
 * hands over to the signing web view, and TimeOut to the end screen with a negative result. Error
 * only replaces the text and leaves the user on this screen. The package id travels in the
 * arguments under the signing screen's key and is passed on unchanged to the next screen.
 */
package ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.timer_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.end_fragment.BBOEndFragment
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.sign_fragment.BBOSignFragment.Companion.PACKAGE_ID
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.webview_fragment.BBOWebViewFragment

/** Counts down while the bank prepares the package, then opens its signing page. */
@AndroidEntryPoint
class BBOTimerFragment : Hilt_BBOTimerFragment() {

    private val viewModel: BBOTimerFragmentViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_bbo_step, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val packageId = requireArguments().getString(PACKAGE_ID).orEmpty()
        val text = view.findViewById<TextView>(R.id.bboText)
        view.findViewById<Button>(R.id.bboButton).visibility = View.GONE
        // The observer is tied to the view's lifecycle, so a re-created view receives the last
        // posted state again and, for Ready or TimeOut, moves on at once.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BBOTimerFragmentViewModel.TimerState.Waiting ->
                    text.text = getString(R.string.bbo_timer_text, state.secondsLeft)
                is BBOTimerFragmentViewModel.TimerState.Ready ->
                    replaceLastFragment(BBOWebViewFragment.newInstance(packageId))
                is BBOTimerFragmentViewModel.TimerState.TimeOut ->
                    replaceLastFragment(BBOEndFragment.newInstance(false))
                is BBOTimerFragmentViewModel.TimerState.Error ->
                    text.text = state.message ?: getString(R.string.network_error)
            }
        }
        // Polling starts only on a fresh creation; after a configuration change the retained view
        // model keeps its running job, and the observer above picks up its latest state.
        if (savedInstanceState == null) viewModel.start(packageId)
    }

    companion object {
        fun newInstance(packageId: String) = BBOTimerFragment().apply {
            arguments = Bundle().apply { putString(PACKAGE_ID, packageId) }
        }
    }
}
