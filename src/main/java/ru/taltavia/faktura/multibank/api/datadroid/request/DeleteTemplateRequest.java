/*
 * Deletes one template by id; a null id is passed as null, not as the text "null".
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

/** Deletes a payment template. */
public class DeleteTemplateRequest extends Request {
    public DeleteTemplateRequest(Long templateId) {
        super("json/deleteTemplate");
        appendParameter("templateId", templateId == null ? null : String.valueOf(templateId));
    }
}
