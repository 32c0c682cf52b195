/*
 * Loads the questionnaire form, builds one label and one text field per question into a container,
 * and sends the trimmed answers keyed by question code. Both requests go through one helper that
 * runs them on the IO dispatcher within the view's lifecycle and turns failures into a message.
 * The send button is enabled only after the form arrives, disabled while sending, re-enabled on
 * failure, and hidden with the questions once sending succeeds.
 */
package ru.taltavia.faktura.multibank.ui.fragment.ebs.questionnaire_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.network.ApiResponse
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment

/** The bank's questionnaire after remote identification: its questions, then the client's answers. */
class RbiQuestionnaireFragment : BaseFragment() {

    private val interactor: RbiQuestionnaireInteractor by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_rbi_questionnaire, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val questions = view.findViewById<LinearLayout>(R.id.rbiQuestionnaireQuestions)
        val message = view.findViewById<TextView>(R.id.rbiQuestionnaireMessage)
        val button = view.findViewById<Button>(R.id.rbiQuestionnaireSendButton)
        // Keeps question order. A repeated question code keeps only the last field in the map,
        // though both fields stay on screen.
        val answers = linkedMapOf<String, EditText>()
        call(message, { interactor.getForm() }) { form ->
            form?.questions.orEmpty().forEach { question ->
                questions.addView(TextView(requireContext()).apply { text = question.title })
                answers[question.code] = EditText(requireContext()).also { questions.addView(it) }
            }
            button.isEnabled = true
        }
        button.setOnClickListener {
            button.isEnabled = false
            // Text is read at click time; for example, an answer typed as "  yes " is sent as
            // "yes".
            call(message, { interactor.send(answers.mapValues { it.value.text.toString().trim() }) }, { button.isEnabled = true }) {
                questions.isVisible = false
                button.isVisible = false
                message.setText(R.string.rbi_questionnaire_sent)
            }
        }
    }

    /** Runs [request] off the main thread; shows the server's error (then [onError]) or hands on the answer. */
    private fun <T> call(message: TextView, request: suspend () -> ApiResponse<T>, onError: () -> Unit = {}, onSuccess: (T?) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Launching in the view's lifecycle scope cancels the request when the view is
            // destroyed. Cancellation is rethrown so it is not shown as an error, while any other
            // exception becomes a null response and the generic message.
            val response = try {
                withContext(Dispatchers.IO) { request() }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            if (response is ApiResponse.Success) {
                message.text = ""
                onSuccess(response.data)
            } else {
                message.text = response?.message ?: getString(R.string.rbi_error)
                onError()
            }
        }
    }
}
