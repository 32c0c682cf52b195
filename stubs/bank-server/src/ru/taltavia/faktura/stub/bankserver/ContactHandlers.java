/*
 * Stand-in for the bank web service's client contact calls: the chat with the bank, whose bot
 * answers from chat-data.txt (`chatbot` records). Part of the bank-server stand-in: BankServer
 * hands it the calls no other handler answers.
 */
package ru.taltavia.faktura.stub.bankserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ContactHandlers {
    private final List<String[]> bot = new ArrayList<>();

    static ContactHandlers load(Path file) throws IOException {
        ContactHandlers handlers = new ContactHandlers();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            if (!"chatbot".equals(f[0])) throw new IllegalArgumentException("Unknown record: " + line);
            handlers.bot.add(f);
        }
        return handlers;
    }

    /** The answer to a contact call, or null when the call is not one of these. */
    BankServer.Answer call(String login, String method, Map<String, String> form) {
        switch (method) {
            case "chatSendMessage":
                String message = form.get("message");
                if (message == null || message.isBlank()) {
                    return BankServer.Answer.error(BankServer.BAD_REQUEST, "Напишите сообщение");
                }
                return BankServer.Answer.ok(BankServer.Json.object("messages",
                        List.of(BankServer.Json.object("isBot", true, "messageText", botAnswer(message)))));
            default:
                return null;
        }
    }

    private String botAnswer(String message) {
        String text = message.toLowerCase(Locale.ROOT);
        for (String[] b : bot) {
            if (b[1].isEmpty() || text.contains(b[1])) return b[2];
        }
        return null;
    }
}
