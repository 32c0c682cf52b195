package ru.taltavia.faktura.multibank.util;

import java.util.List;

/** A list of ids read by Gson from a remote config value of the form {"list": [1, 2]}. */
public class LongList {

    private List<Long> list;

    public List<Long> getList() {
        return list;
    }
}
