package com.belmenix.summa.data;

/**
 * A kind of account record, for filtering the records.
 */
public class TransType {
    private long id;
    private String type_desc;

    public long getId() {
        return id;
    }

    public String getType_desc() {
        return type_desc;
    }
}
