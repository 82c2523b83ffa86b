package com.belmenix.summa.data;

/**
 * Answer of one account.
 */
public class UserAccountResp {
    private UserAccount account;

    public UserAccount getAccount() {
        return account;
    }
}
