package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.listener.PartOfContentRequestListener;
import ru.taltavia.faktura.multibank.model.FilialOffice;
import ru.taltavia.faktura.multibank.model.forms.SelectDepartmentControl;
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment;

/**
 * The bank's departments in a city where a product can be received ({filials: [...]}); the answer
 * stays as JSON text under the path and {@link GetDepartmentsListener} puts the departments into
 * the department control.
 */
public class GetCityFilialsRequest extends Request {
    public static final String CARD_REISSUE = "CARD_REISSUE";

    private GetCityFilialsRequest(long bankId, String city, String purpose) {
        super("json/getCityFilials");
        appendParameter("bankId", String.valueOf(bankId));
        appendParameter("city", city);
        appendParameter("purpose", purpose);
    }

    /** The departments that hand out reissued cards. */
    public static GetCityFilialsRequest forCardReissue(long bankId, String city) {
        return new GetCityFilialsRequest(bankId, city, CARD_REISSUE);
    }

    /** The departments of an answer; an unreadable one gives none. */
    public static ArrayList<FilialOffice> getFilials(Bundle resultData) {
        String json = resultData == null ? null : resultData.getString("json/getCityFilials");
        try {
            return json == null ? new ArrayList<>()
                    : listFromJson(new JSONObject(json).optJSONArray("filials"), FilialOffice.class);
        } catch (JSONException e) {
            return new ArrayList<>();
        }
    }

    /** Puts the departments into the screen's department control (by its view id). */
    public static class GetDepartmentsListener extends PartOfContentRequestListener<DataDroidFragment> {
        private final int controlId;

        public GetDepartmentsListener(DataDroidFragment fragment, int controlId) {
            super(fragment);
            this.controlId = controlId;
        }

        @Override
        public void setBundle(Bundle resultData) {
            View root = fragment == null ? null : fragment.getView();
            View control = root == null ? null : root.findViewById(controlId);
            if (control instanceof SelectDepartmentControl) {
                ((SelectDepartmentControl) control).setDepartments(getFilials(resultData));
            }
        }
    }
}
