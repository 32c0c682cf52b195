/*
 * Posts the document's numeric id and its online offer id to json/freeDocIsRead, keeping the base
 * class's default answer parsing.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

/** Marks an offer document as read. */
public class FreeDocIsReadRequest extends Request {
    public FreeDocIsReadRequest(long id, String onlineOfferId) {
        super("json/freeDocIsRead");
        appendParameter("id", String.valueOf(id));
        appendParameter("onlineOfferId", onlineOfferId);
    }
}
