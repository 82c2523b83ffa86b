package com.belmenix.summa.data;

/**
 * Answer of the returning-user reward check and claim.
 */
public class GoldAwardResp {
}
