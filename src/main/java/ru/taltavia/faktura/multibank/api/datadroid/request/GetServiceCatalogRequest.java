package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import ru.taltavia.faktura.multibank.api.db.ServicesDbHelper;
import ru.taltavia.faktura.multibank.model.FoundService;

/**
 * The bank's catalogue of payments: its categories (kept through {@link ServicesDbHelper}, which the
 * payment lists and the search read) and the services of each, under {@link #CATEGORY_IDS},
 * {@link #CATEGORY_NAMES} and {@link #SERVICES} + the category id.
 */
public class GetServiceCatalogRequest extends Request {
    public static final String CATEGORY_IDS = "catalogue_category_ids";
    public static final String CATEGORY_NAMES = "catalogue_category_names";
    public static final String SERVICES = "catalogue_services_";

    public GetServiceCatalogRequest() {
        super("json/getServiceCatalog");
    }

    @Override
    protected Bundle parseObject(JSONObject object) {
        Bundle result = new Bundle();
        JSONArray categories = object.optJSONArray("categories");
        List<Pair<Integer, String>> saved = new ArrayList<>();
        int[] ids = new int[categories == null ? 0 : categories.length()];
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            JSONObject category = categories.optJSONObject(i);
            ids[i] = category.optInt("id");
            names.add(category.optString("name"));
            saved.add(new Pair<>(ids[i], names.get(i)));
            result.putParcelableArrayList(SERVICES + ids[i], listFromJson(category.optJSONArray("services"), FoundService.class));
        }
        ServicesDbHelper.saveCategories(saved);
        result.putIntArray(CATEGORY_IDS, ids);
        result.putStringArrayList(CATEGORY_NAMES, names);
        return result;
    }
}
