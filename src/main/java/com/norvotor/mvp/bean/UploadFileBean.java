package com.norvotor.mvp.bean;

/**
 * Reply to a file upload: uuidName is the stored file id, originFileName the name shown.
 */
public class UploadFileBean extends BaseBean {

    /**
     * Null when the upload reply has no data key; check it before reading uuidName.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String uuidName;
        private String originFileName;

        public String getUuidName() {
            return uuidName;
        }

        public String getOriginFileName() {
            return originFileName;
        }
    }
}
