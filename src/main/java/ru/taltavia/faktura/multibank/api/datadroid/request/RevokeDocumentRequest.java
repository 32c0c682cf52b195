package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.Document;

/** Revokes an application the client sent (one whose document allows it); the answer is the document as it now stands, under the path. */
public class RevokeDocumentRequest extends Request {

    public RevokeDocumentRequest(long docId) {
        super("json/revokeDocument");
        appendParameter("docId", String.valueOf(docId));
    }

    @Override
    protected Bundle parseObject(JSONObject object) {
        Bundle result = new Bundle();
        result.putParcelable(getUrl(), new Document(object.optJSONObject("document")));
        return result;
    }
}
