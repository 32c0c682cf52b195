package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import ru.taltavia.faktura.multibank.model.ChatBotMessage;

/**
 * The chat with the bank: the client's message goes to the bank ({@code json/chatSendMessage}),
 * the answer holds the bank's replies ({@code messages}: isBot, messageText), read as
 * {@link #REPLIES} (the texts) and {@link #FROM_BOT} (whether each comes from the bank's bot).
 */
public class ChatRequest extends Request {
    public static final String REPLIES = "chat_replies";
    public static final String FROM_BOT = "chat_from_bot";

    public ChatRequest(long bankId, String message) {
        super("json/chatSendMessage");
        appendParameter("bankId", String.valueOf(bankId));
        appendParameter("message", message);
    }

    @Override
    protected Bundle parseObject(JSONObject object) {
        JSONArray messages = object.optJSONArray("messages");
        ArrayList<String> texts = new ArrayList<>();
        boolean[] bot = new boolean[messages == null ? 0 : messages.length()];
        for (int i = 0; i < bot.length; i++) {
            JSONObject message = messages.optJSONObject(i);
            texts.add(message.optString("messageText"));
            bot[i] = message.optBoolean("isBot");
        }
        Bundle result = new Bundle();
        result.putStringArrayList(REPLIES, texts);
        result.putBooleanArray(FROM_BOT, bot);
        return result;
    }

    /** The replies of an answer as the chat shows them. */
    public static ArrayList<ChatBotMessage> replies(Bundle result) {
        ArrayList<ChatBotMessage> list = new ArrayList<>();
        ArrayList<String> texts = result.getStringArrayList(REPLIES);
        boolean[] bot = result.getBooleanArray(FROM_BOT);
        for (int i = 0; texts != null && bot != null && i < texts.size(); i++) {
            list.add(new ChatBotMessage(bot[i], null, texts.get(i), false));
        }
        return list;
    }
}
