package com.belmenix.summa.data.event;

import com.belmenix.http.model.CommonLoginData;
import com.belmenix.http.rsp.CommonRsp;

/**
 * Posted by the account login page with the login answer.
 */
public class SummaEventOtherLoginSync {
    private final CommonRsp<CommonLoginData> resp;

    public SummaEventOtherLoginSync(CommonRsp<CommonLoginData> resp) {
        this.resp = resp;
    }

    public CommonRsp<CommonLoginData> getResp() {
        return resp;
    }
}
