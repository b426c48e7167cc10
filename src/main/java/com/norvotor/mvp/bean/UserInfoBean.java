package com.norvotor.mvp.bean;

/**
 * Profile of the logged-in user; data is also sent back whole when the profile is saved.
 */
public class UserInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * sex "1" is male; bjUsername is the login name shown in the ID-card row.
     */
    public static class DataBean {

        private String username;
        private String bjUsername;
        private String email;
        private String mobile;
        private String sex;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getBjUsername() {
            return bjUsername;
        }

        public void setBjUsername(String bjUsername) {
            this.bjUsername = bjUsername;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }
}
