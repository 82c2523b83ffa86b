package messaging;

import com.auvchat.proto.base.AuvCommon;
import com.auvchat.proto.base.AuvMessage;
import com.belmenix.summa.socket.TcpConnectionManager;
import com.google.protobuf.Any;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

/**
 * Builds and reads the AuvMessage.Message frames of the IM socket.
 */
public class MessageUtils {

    /**
     * A request frame with a new seqno and the payload packed in its Any.
     */
    public static AuvMessage.Message buildMessage(int cate, int type, Message payload) {
        return buildAckMessage(cate, type, payload, TcpConnectionManager.nextSeqNo());
    }

    /**
     * A frame with the given seqno, e.g. the ack of a push, which carries the push's seqno.
     */
    public static AuvMessage.Message buildAckMessage(int cate, int type, Message payload, int seqno) {
        return AuvMessage.Message.newBuilder()
                .setMessageCate(cate)
                .setMessageType(type)
                .setSeqno(seqno)
                .setMessageObject(Any.pack(payload))
                .build();
    }

    /**
     * The CommonRsp in the frame; one with code -1 and the parse error when the payload is not a
     * CommonRsp.
     */
    public static AuvCommon.CommonRsp parseCommonRsp(AuvMessage.Message message) {
        try {
            return message.getMessageObject().unpack(AuvCommon.CommonRsp.class);
        } catch (InvalidProtocolBufferException e) {
            return AuvCommon.CommonRsp.newBuilder().setCode(-1).setMsg(String.valueOf(e.getMessage())).build();
        }
    }

    /**
     * False for heartbeats, which go out every 10 s and would flood the log.
     */
    public static boolean shouldLog(AuvMessage.Message message) {
        return !(message.getMessageCate() == 0
                && message.getMessageType() == AuvMessage.Message.Type.HEARTBEAT.getNumber());
    }
}
