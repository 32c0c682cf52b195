/*
 * Turns a billing-table JSON object into rows of cells. parse walks the "rows" array and skips
 * entries that are not objects. Each Row reads its id, its name and its "cells" array, and hands
 * each cell to Field.parse. A missing "rows" or "cells" array leaves that list null rather than
 * empty, so callers of getRows and getCells must check for null.
 */
package ru.taltavia.faktura.multibank.model.forms;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/**
 * A table of a provider's billing form (meter readings and the like): rows, each a named row of
 * cells, each cell a form field.
 */
public class BillingTable {
    private List<Row> rows;

    /** Null for a missing object. */
    public static BillingTable parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        BillingTable table = new BillingTable();
        JSONArray array = json.optJSONArray("rows");
        if (array != null) {
            // Sized to the JSON array, but the list can end up shorter because non-object entries
            // are skipped; [{...}, 5, {...}] gives two rows.
            table.rows = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                JSONObject row = array.optJSONObject(i);
                if (row != null) {
                    table.rows.add(new Row(row));
                }
            }
        }
        return table;
    }

    public List<Row> getRows() {
        return rows;
    }

    public static class Row {
        private final String id;
        private final String rowname;
        private List<Field> cells;

        Row(JSONObject json) {
            id = JsonParser.getNullableString(json, "id");
            rowname = JsonParser.getNullableString(json, "rowname");
            JSONArray array = json.optJSONArray("cells");
            if (array != null) {
                cells = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    // Every position is kept, holding whatever Field.parse returns even for a
                    // non-object entry, so cell indexes match the JSON array's indexes.
                    cells.add(Field.parse(array.optJSONObject(i)));
                }
            }
        }

        public String getId() {
            return id;
        }

        public String getRowname() {
            return rowname;
        }

        public List<Field> getCells() {
            return cells;
        }
    }
}
