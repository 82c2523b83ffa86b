package com.belmenix.summa.data;

import com.google.gson.annotations.SerializedName;

/**
 * The operational activity running now: a lottery (type 1) or a first-charge offer (type 2).
 */
public class OperationalActivityVo {
    private int type;
    private Lottery lottery;
    private FirstChargeActivityVO first_charge;

    public static final int TYPE_LOTTERY = 1;
    public static final int TYPE_FIRST_CHARGE = 2;

    public boolean isLottery() {
        return type == TYPE_LOTTERY;
    }

    public boolean isFirstCharge() {
        return type == TYPE_FIRST_CHARGE;
    }

    public Lottery getLottery() {
        return lottery;
    }

    public FirstChargeActivityVO getFirst_charge() {
        return first_charge;
    }

    /**
     * A lottery: whether the user has taken part, how long (ms) its entry is still shown, and the
     * prize the server drew for the user, which the draw reveals and confirms.
     */
    public static class Lottery {
        private long id;
        private boolean participated;
        @SerializedName("remain_display_time")
        private long remainDisplayTime;
        private long won_result_id;
        private String won_result_name;

        public long getId() {
            return id;
        }

        public boolean getParticipated() {
            return participated;
        }

        public long getRemainDisplayTime() {
            return remainDisplayTime;
        }

        public long getWon_result_id() {
            return won_result_id;
        }

        public String getWon_result_name() {
            return won_result_name;
        }
    }
}
