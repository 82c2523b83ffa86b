package com.belmenix.summa.data;

import java.util.List;

/**
 * One page of account records with the record types to filter by.
 */
public class RspRecordsBillParams<T, U> {
    private List<T> records;
    private List<U> trans_types;

    public List<T> getRecords() {
        return records;
    }

    public List<U> getTrans_types() {
        return trans_types;
    }
}
