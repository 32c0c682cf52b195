package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.model.PfmCategory;
import ru.taltavia.faktura.multibank.model.PfmIcon;

/**
 * Moves an operation to another spending category; the category set ({@link #CATEGORY}) and the
 * operation's new icon ({@link #ICON}) come back.
 */
public class SetPfmCategoryRequest extends Request {
    public static final String CATEGORY = "pfm_cat";
    public static final String ICON = "pfm_ic";

    private final PfmCategory category;

    public SetPfmCategoryRequest(Long pfmOperationId, PfmCategory category) {
        super("json/setPfmCategory");
        this.category = category;
        appendParameter("pfmOperationId", valueOf(pfmOperationId));
        appendParameter("category", toJson(category));
    }

    @Override
    protected Bundle parseObject(JSONObject object) {
        Bundle result = new Bundle();
        result.putParcelable(CATEGORY, category);
        result.putParcelable(ICON, PfmIcon.parse(object.optJSONObject("pfmIcon")));
        return result;
    }
}
