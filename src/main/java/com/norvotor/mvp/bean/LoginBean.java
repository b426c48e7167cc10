package com.norvotor.mvp.bean;

/**
 * Login response. The outer code is the request result; data.code 0 means logged in, otherwise
 * data.msg says why not.
 */
public class LoginBean extends BaseBean {

    /**
     * May be null. data.code only means something when data exists.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A missing code reads as 0, the logged-in value, so a data object without a code looks
         * like a success.
         */
        private int code;
        private String token;
        private String msg;
        private UserBean user;

        public int getCode() {
            return code;
        }

        public String getToken() {
            return token;
        }

        public String getMsg() {
            return msg;
        }

        public UserBean getUser() {
            return user;
        }

        /**
         * The logged-in user, stored whole in the preferences. userType "01" is a person and "02" a
         * company; pilotComp and ispilot are "1" when set; pilotNo is the pilot's number.
         */
        public static class UserBean {

            /**
             * The user is stored whole in the preferences, so a renamed field reads back null from
             * a copy saved earlier.
             */
            private String userId;
            private String username;
            private String idCard;
            private String mobile;
            /**
             * Compared as text. "01" and "02" keep their leading zero, which parsing to int would
             * lose.
             */
            private String userType;
            private String pilotComp;
            private String ispilot;
            private String pilotNo;

            public String getUserId() {
                return userId;
            }

            public String getUsername() {
                return username;
            }

            public String getIdCard() {
                return idCard;
            }

            public String getMobile() {
                return mobile;
            }

            /**
             * This is the user's only setter, so mobile is the one field that can change after
             * parsing.
             */
            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getUserType() {
                return userType;
            }

            public String getPilotComp() {
                return pilotComp;
            }

            public String getIspilot() {
                return ispilot;
            }

            public String getPilotNo() {
                return pilotNo;
            }
        }
    }
}
