package com.belmenix.summa.data;

import java.util.List;

/**
 * One page of a list: its records, its page number, the total count and whether more pages follow.
 */
public class RspRecordsParams<T> {
    private List<T> records;
    private boolean has_more;
    private int page;
    private int total;

    public List<T> getRecords() {
        return records;
    }

    public boolean getHas_more() {
        return has_more;
    }

    public int getPage() {
        return page;
    }

    public int getTotal() {
        return total;
    }
}
