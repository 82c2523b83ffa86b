package com.belmenix.summa.data;

/**
 * Answer of the pay option detail.
 */
public class PayDetailResp {
}
