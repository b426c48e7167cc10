package com.norvotor.mvp.bean;

/**
 * Profile of the logged-in user; data is also sent back whole when the profile is saved.
 */
public class UserInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * sex "1" is male; bjUsername is the login name shown in the ID-card row.
     */
    public static class DataBean {

        private String username;
        private String bjUsername;
        private String email;
        private String mobile;
        /**
         * Kept as a String code, not a boolean or enum.
         */
        private String sex;

        public String getUsername() {
            return username;
        }

        public String getBjUsername() {
            return bjUsername;
        }

        public String getEmail() {
            return email;
        }

        /**
         * The only setter. Because data is sent back whole, an email set here goes out together
         * with every other field unchanged.
         */
        public void setEmail(String email) {
            this.email = email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSex() {
            return sex;
        }
    }
}
