package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.ChatBotMessage
import ru.taltavia.faktura.multibank.util.analytics.Analytics

/**
 * The chat with the bank (the chat tab): the bot's greeting, then the messages the user writes in
 * this session, the user's on the right. The conversation survives a recreation of the screen.
 */
class ChatFragment : BaseFragment() {

    private val messages = ArrayList<ChatBotMessage>()
    private var list: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getStringArrayList(USER_MESSAGES_KEY)?.forEach {
            messages.add(ChatBotMessage(false, null, it))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_chat, container, false)
        list = view.findViewById(R.id.chatMessages)
        addMessageView(ChatBotMessage(true, R.string.chat_greeting, null))
        messages.forEach { addMessageView(it) }
        val input = view.findViewById<EditText>(R.id.chatInput)
        view.findViewById<View>(R.id.chatSend).setOnClickListener {
            val text = input.text.toString().trim()
            if (text.isNotEmpty()) {
                val message = ChatBotMessage(false, null, text)
                messages.add(message)
                addMessageView(message)
                input.text = null
                Analytics.logEvent("chat_send_message")
                view.findViewById<ScrollView>(R.id.chatScroll).post {
                    view.findViewById<ScrollView>(R.id.chatScroll)?.fullScroll(View.FOCUS_DOWN)
                }
            }
        }
        return view
    }

    private fun addMessageView(message: ChatBotMessage) {
        val container = list ?: return
        val textView = TextView(container.context).apply {
            text = message.messageInt?.let { getString(it) } ?: message.messageText
            setTextColor(if (message.isBot) 0xFF1F2933.toInt() else 0xFFFFFFFF.toInt())
            setBackgroundColor(if (message.isBot) 0xFFE7EAED.toInt() else 0xFF1E63B6.toInt())
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = if (message.isBot) Gravity.START else Gravity.END
            topMargin = (8 * container.resources.displayMetrics.density).toInt()
        }
        container.addView(textView, params)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList(USER_MESSAGES_KEY, ArrayList(messages.mapNotNull { it.messageText }))
    }

    override fun setTitle() = setTitle(R.string.chat_title)

    override fun onScreenView() {
        Analytics.onScreenView("screen_chat", null)
    }

    override fun onDestroyView() {
        list = null
        super.onDestroyView()
    }

    companion object {
        private const val USER_MESSAGES_KEY = "chat_user_messages"
    }
}
