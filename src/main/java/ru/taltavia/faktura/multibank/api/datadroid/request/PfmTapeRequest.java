package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.datamanager.PfmCategoriesHelper;
import ru.taltavia.faktura.multibank.model.PfmCategory;
import ru.taltavia.faktura.multibank.model.PfmFilter;
import ru.taltavia.faktura.multibank.model.PfmOperationsList;

/**
 * A page of the operations history (the tape) matching a filter and, for the search, a text; the
 * page comes back under the path, the text searched for under {@link #SEARCH_STRING}.
 */
public class PfmTapeRequest extends Request {
    public static final String SEARCH_STRING = "pfm.srch.s";

    private String searchString;

    public PfmTapeRequest(PfmFilter filter, int page) {
        super("json/getPfmTape");
        appendParameter("filter", toJson(filter));
        appendParameter("page", String.valueOf(page));
    }

    /** Only operations whose texts contain this. */
    public PfmTapeRequest addSearchString(String searchString) {
        this.searchString = searchString;
        appendParameter("searchString", searchString);
        return this;
    }

    @Override
    protected Bundle parseObject(JSONObject object) {
        Bundle result = new Bundle();
        result.putParcelable(getUrl(), fromJson(object, PfmOperationsList.class));
        result.putString(SEARCH_STRING, searchString);
        // The categories an operation may be moved to come with the tape.
        if (object.has("pfmCategories")) {
            PfmCategoriesHelper.setCategories(listFromJson(object.optJSONArray("pfmCategories"), PfmCategory.class));
        }
        return result;
    }
}
