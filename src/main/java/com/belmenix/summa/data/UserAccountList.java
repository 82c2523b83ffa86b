package com.belmenix.summa.data;

import java.util.List;

/**
 * All accounts of the user.
 */
public class UserAccountList {
    private List<UserAccount> accounts;

    public List<UserAccount> getAccounts() {
        return accounts;
    }
}
