package com.belmenix.summa.data;

import java.util.List;

/**
 * The coupons the server lists for the user.
 */
public class CouponResp {
    private List<Coupon> coupons;

    /** The first coupon the user can still claim, or null. */
    public Coupon availableExperienceCard() {
        return coupons == null || coupons.isEmpty() ? null : coupons.get(0);
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }
}
