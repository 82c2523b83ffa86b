package com.belmenix.summa.data;

/**
 * The JSON the upload storage answers with: the stored file.
 */
public class UploadJsonResp {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * The stored file: its id and URL.
     */
    public static class Data {
        private long id;
        private String img;

        public long getId() {
            return id;
        }

        public String getImg() {
            return img;
        }
    }
}
