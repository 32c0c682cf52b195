/*
 * Shows the outcome of registering a user certificate, with the icon, title and text from a
 * RegisterUserCertResponse, and two buttons that both call onBackPressed. newInstance is the entry
 * point that supplies the data, because it puts the response into the arguments that onCreateView
 * reads back before initUi fills the views.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.taltavia.faktura.multibank.databinding.FragmentSynchronizeFinalBinding
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment
import ru.taltavia.faktura.multibank.util.image.ImageWorker

class FcontrolSynchronizationFinalFragment : BaseFragment() {

    /**
     * Inflated only while still null, so later onCreateView calls reuse the same binding.
     */
    private var binding: FragmentSynchronizeFinalBinding? = null

    private var info: RegisterUserCertResponse? = null

    companion object {
        private const val REGISTER_USER_CERT_RESPONSE = "register_user_cert_response"

        @JvmStatic
        fun newInstance(response: RegisterUserCertResponse): FcontrolSynchronizationFinalFragment {
            val fragment = FcontrolSynchronizationFinalFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(REGISTER_USER_CERT_RESPONSE, response)
                }
            }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            binding = FragmentSynchronizeFinalBinding.inflate(inflater, container, false)
        }
        info = arguments?.let {
            // API 33 and above use the type-checked getter. Older versions use the deprecated one
            // with a safe cast, so a missing value or one of another type leaves info null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(REGISTER_USER_CERT_RESPONSE, RegisterUserCertResponse::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(REGISTER_USER_CERT_RESPONSE) as? RegisterUserCertResponse
            }
        }
        initUi()

        return binding?.root
    }

    /**
     * Requires onCreateView to have inflated binding first; otherwise the !! throws
     * NullPointerException.
     */
    fun initUi() {
        binding!!.synchronizeFinalCloseButton.setOnClickListener { onBackPressed() }
        binding!!.synchronizeFinalButton.setOnClickListener { onBackPressed() }
        setInfo(info)
    }

    private fun setInfo(info: RegisterUserCertResponse?) {
        // When info is null, the icon source, title and text are all passed as null.
        ImageWorker.loadUniversalIcon(null, info?.icon, binding!!.synchronizeFinalImage)
        binding!!.synchronizeFinalTitle.text = info?.title
        binding!!.synchronizeFinalBody.text = info?.text
    }
}
