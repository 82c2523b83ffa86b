package com.belmenix.summa.data;

import com.auvchat.proto.club9.Club9Common;

/**
 * A tip pushed by the server, shown as a small banner with an icon.
 */
public class TipNotify {
    private String icon_url;
    private String msg;

    public TipNotify() {
    }

    public TipNotify(Club9Common.TipNotify notify) {
        this.icon_url = notify.getIconUrl();
        this.msg = notify.getMsg();
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getMsg() {
        return msg;
    }
}
