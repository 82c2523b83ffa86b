package com.belmenix.summa.socket.rsp;

import android.text.TextUtils;

import com.auvchat.proto.base.AuvCommon;
import com.auvchat.proto.base.AuvMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import utils.ToastUtils;

/**
 * The reply frame of a socket request.
 */
public class SocketRsp {

    private final AuvMessage.Message message;

    public SocketRsp(AuvMessage.Message message) {
        this.message = message;
    }

    public AuvMessage.Message getMessage() {
        return message;
    }

    /**
     * The payload as the given type, or null when the payload is of another type or unreadable.
     */
    public <T extends com.google.protobuf.Message> T getRsp(Class<T> clazz) {
        if (message == null) {
            return null;
        }
        try {
            return message.getMessageObject().unpack(clazz);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * The payload when it is a CommonRsp, else null.
     */
    public AuvCommon.CommonRsp getCommonRsp() {
        return getRsp(AuvCommon.CommonRsp.class);
    }

    /**
     * For a CommonRsp whose code is not 0, shows its text and returns true; otherwise false.
     */
    public boolean showCommonRspFailMsg() {
        AuvCommon.CommonRsp commonRsp = getCommonRsp();
        if (commonRsp == null || commonRsp.getCode() == 0) {
            return false;
        }
        if (!TextUtils.isEmpty(commonRsp.getMsg())) {
            ToastUtils.showToast(commonRsp.getMsg());
        }
        return true;
    }

    @Override
    public String toString() {
        return "SocketRsp{" + message + "}";
    }
}
