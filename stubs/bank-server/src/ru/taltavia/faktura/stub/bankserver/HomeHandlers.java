/*
 * Stand-in for the bank web service's home screen calls: the bank's stories with their slides
 * (getStories). Part of the bank-server stand-in: seeded by home-data.txt (story, storypage); its
 * application records are the clients' loan applications served by NetHandlers' getCreditProducts.
 */
package ru.taltavia.faktura.stub.bankserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.taltavia.faktura.stub.bankserver.BankServer.Answer;
import ru.taltavia.faktura.stub.bankserver.BankServer.Json;

final class HomeHandlers {
    /** story|storyId|previewTitle|previewImage */
    private final List<String[]> stories = new ArrayList<>();
    /** storypage|storyId|image|title|text|buttonText|buttonLink */
    private final List<String[]> pages = new ArrayList<>();
    /** The stand-in's address: the stories' images are paths on it (the app loads them as full addresses). */
    private String url;

    static HomeHandlers load(Path data, NetHandlers net, String url) throws IOException {
        HomeHandlers home = new HomeHandlers();
        home.url = url;
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "story": home.stories.add(f); break;
                case "storypage": home.pages.add(f); break;
                // application|login|id|productId|productName|amount|date|status
                case "application": net.creditApplications.add(Json.object("login", f[1], "id", Long.parseLong(f[2]), "productId", f[3],
                        "productName", f[4], "amount", new java.math.BigDecimal(f[5]), "date", f[6], "status", f[7])); break;
                default: break;
            }
        }
        return home;
    }

    /** The answer to one of these calls, or null when the call is not one of them. */
    Answer call(String login, String method, Map<String, String> form) {
        if (!"getStories".equals(method)) return null;
        List<Object> list = new ArrayList<>();
        for (String[] s : stories) {
            List<Object> slides = new ArrayList<>();
            for (String[] p : pages) {
                if (p[1].equals(s[1])) {
                    slides.add(Json.object("image", url + p[2], "title", p[3], "text", p[4],
                            "buttonText", p[5].isEmpty() ? null : p[5], "buttonLink", p[6].isEmpty() ? null : p[6]));
                }
            }
            list.add(Json.object("id", s[1], "previewTitle", s[2], "previewImage", url + s[3], "pages", slides));
        }
        return Answer.ok(Json.object("stories", list));
    }
}
