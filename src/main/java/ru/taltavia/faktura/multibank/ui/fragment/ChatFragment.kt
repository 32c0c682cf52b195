/*
 * Runs a chat inside one screen. Each trimmed, non-empty input is added as a right-aligned bubble
 * and sent with the selected bank's id, and a spinner holds its place until the reply comes. The
 * bubbles are plain views in a LinearLayout, rebuilt from the messages list, which is saved and
 * restored as two parallel arrays.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.request.ChatRequest
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.model.ChatBotMessage
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.network.listener.RequestListener
import ru.taltavia.faktura.network.request.Request

/**
 * The chat with the bank (the chat tab): the bot's greeting, then the messages the user writes in
 * this session, the user's on the right, each sent to the bank (json/chatSendMessage) and followed
 * by the bank's answers, the bot's apart; the search animation shows while an answer is awaited.
 * The conversation survives a recreation of the screen.
 */
class ChatFragment : DataDroidFragment() {

    /**
     * The user's messages and the bank's replies in arrival order. Neither the greeting nor the
     * spinner placeholder is stored here, so neither is saved.
     */
    private val messages = ArrayList<ChatBotMessage>()
    /**
     * Null while there is no view, which makes addMessageView do nothing. A reply that arrives
     * then is still stored in messages and drawn when the view is created again.
     */
    private var list: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fromBot = savedInstanceState?.getBooleanArray(FROM_BOT_KEY)
        // Pairs each saved text with the flag at the same index; a missing flag array or index
        // counts as a user message. Restored messages carry only text, never a string resource.
        savedInstanceState?.getStringArrayList(USER_MESSAGES_KEY)?.forEachIndexed { i, text ->
            messages.add(ChatBotMessage(fromBot?.getOrNull(i) == true, null, text))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_chat, container, false)
        list = view.findViewById(R.id.chatMessages)
        // The greeting is drawn anew for every view and sits above the restored messages.
        addMessageView(ChatBotMessage(true, R.string.chat_greeting, null))
        messages.forEach { addMessageView(it) }
        val input = view.findViewById<EditText>(R.id.chatInput)
        view.findViewById<View>(R.id.chatSend).setOnClickListener {
            val text = input.text.toString().trim()
            if (text.isNotEmpty()) {
                val message = ChatBotMessage(false, null, text)
                // Stored before the request goes out, so the message stays in the conversation
                // even if sending fails.
                messages.add(message)
                addMessageView(message)
                input.text = null
                Analytics.logEvent("chat_send_message")
                send(text)
            }
        }
        return view
    }

    /** Sends the user's message; the search animation shows until the bank's answers replace it. */
    private fun send(text: String) {
        val search = ChatBotMessage(true, null, null, true)
        val searchView = addMessageView(search)
        sendRequest(ChatRequest(BanksHelper.getSelectedBankId(), text).addListener(object : RequestListener {
            override fun onRequestFinished(request: Request, resultData: Bundle?) {
                list?.removeView(searchView)
                // Null result data appends nothing; the spinner is removed either way.
                resultData?.let { ChatRequest.replies(it) }?.forEach {
                    messages.add(it)
                    addMessageView(it)
                }
            }

            // A connection failure takes the same path as a server error, with code -1 and the
            // connection message.
            override fun onRequestConnectionError(request: Request, message: String?) =
                onRequestCustomError(request, CustomRequestException(-1, message))

            override fun onRequestCustomError(request: Request, ex: CustomRequestException?) {
                list?.removeView(searchView)
                showCustomErrorDialog(ex)
            }
        }))
    }

    private fun addMessageView(message: ChatBotMessage): View? {
        val container = list ?: return null
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = if (message.isBot) Gravity.START else Gravity.END
            // 8 dp in pixels: at density 2.75 this is 8 × 2.75 = 22 px.
            topMargin = (8 * container.resources.displayMetrics.density).toInt()
        }
        // The placeholder is returned so send can remove exactly that view; no scroll is posted
        // for it.
        if (message.isAnimSearch) {
            return ProgressBar(container.context).also { container.addView(it, params) }
        }
        val textView = TextView(container.context).apply {
            // A string resource, when set, wins over the message text.
            text = message.messageInt?.let { getString(it) } ?: message.messageText
            setTextColor(if (message.isBot) 0xFF1F2933.toInt() else 0xFFFFFFFF.toInt())
            setBackgroundColor(if (message.isBot) 0xFFE7EAED.toInt() else 0xFF1E63B6.toInt())
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        container.addView(textView, params)
        // Posted so the scroll runs after the new view is laid out; it only happens when the
        // list's parent is a ScrollView.
        container.post { (container.parent as? ScrollView)?.fullScroll(View.FOCUS_DOWN) }
        return textView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Two lists of the same length and order; a message with no text is saved as an empty
        // string.
        outState.putStringArrayList(USER_MESSAGES_KEY, ArrayList(messages.map { it.messageText.orEmpty() }))
        outState.putBooleanArray(FROM_BOT_KEY, messages.map { it.isBot }.toBooleanArray())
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
        private const val FROM_BOT_KEY = "chat_from_bot"
    }
}
