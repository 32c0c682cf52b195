package ru.taltavia.faktura.multibank.api.datadroid.request;

import ru.taltavia.faktura.multibank.model.TemplateServiceSettings;

/**
 * Saves a template's settings (its name, SMS code, regular payment schedule) as JSON; the user
 * confirms it with a code when the server asks.
 */
public class UpdateTemplateRequest extends Request {
    public UpdateTemplateRequest(TemplateServiceSettings settings) {
        super("json/updateTemplate");
        appendParameter("settings", toJson(settings));
    }
}
