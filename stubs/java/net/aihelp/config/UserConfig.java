// Stand-in for AIHelp (net.aihelp, not served): who the user is to support.
package net.aihelp.config;

public class UserConfig {
    private final String userId;
    private final String userName;

    private UserConfig(Builder builder) {
        this.userId = builder.userId;
        this.userName = builder.userName;
    }

    /**
     * Unlike AIHelp's builder, this one takes no server id, tags or custom data.
     */
    public static class Builder {
        private String userId;
        private String userName;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public UserConfig build() {
            return new UserConfig(this);
        }
    }

    @Override
    public String toString() {
        return "UserConfig{userId=" + userId + ", userName=" + userName + "}";
    }
}
