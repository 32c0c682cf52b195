package ru.taltavia.faktura.multibank.model.forms;

import java.util.ArrayList;
import java.util.List;

/**
 * Entity for sending fields from custom form
 * to server respecting its JSON format
 */
public class FieldToServer {
    private String reqKey;
    private String value;
    private Table table;

    public FieldToServer(String reqKey, String value) {
        this.reqKey = reqKey;
        this.value = value;
    }

    /**
     * Only one of value and table is set: this constructor leaves value null, and the other one
     * leaves table null.
     */
    public FieldToServer(String reqKey, BillingTable table) {
        this.reqKey = reqKey;
        this.table = new Table(table);
    }

    public String getReqKey() {
        return reqKey;
    }

    public String getValue() {
        return value;
    }

    /**
     * Convert entity class from project Model to entity corresponding its server JSON format
     */
    public static class Table {
        private List<Row> rows;

        public Table(BillingTable table) {
            List<BillingTable.Row> rows = table.getRows();
            // A null row list leaves rows null instead of an empty list.
            if (rows != null) {
                this.rows = new ArrayList<>(rows.size());
                for (BillingTable.Row row : rows) {
                    this.rows.add(new Row(row));
                }
            }
        }
    }

    /**
     * Convert entity class from project Model to entity corresponding its server JSON format
     */
    public static class Row {
        private String id;
        private String rowname;
        private List<Cell> cells;

        public Row(BillingTable.Row row) {
            id = row.getId();
            rowname = row.getRowname();
            List<Field> cells = row.getCells();
            // As with rows, a null cell list leaves cells null.
            if (cells != null) {
                this.cells = new ArrayList<>(cells.size());
                for (Field field : cells) {
                    this.cells.add(new Cell(field));
                }
            }
        }
    }

    /**
     * Convert entity class from project Model to entity corresponding its server JSON format
     */
    public static class Cell {
        private String reqKey;
        private String value;

        /**
         * A null Field still adds a Cell with null reqKey and value, so the cells list keeps its
         * size and order.
         */
        public Cell(Field cell) {
            if (cell != null) {
                reqKey = cell.getReqKey();
                // The value sent is the Field's default value.
                value = cell.getDefValue();
            }
        }
    }
}
