package com.belmenix.summa.data;

import java.util.List;

/**
 * The coin reward for a returning user: the balance before it, the coins given, and users shown
 * with it.
 */
public class GoldAwardData {
    private List<User> users;
    private int balance_before;
    private int reward_coins;

    public List<User> getUsers() {
        return users;
    }

    public int getBalance_before() {
        return balance_before;
    }

    public int getReward_coins() {
        return reward_coins;
    }
}
