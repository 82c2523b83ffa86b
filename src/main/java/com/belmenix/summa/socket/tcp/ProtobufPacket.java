package com.belmenix.summa.socket.tcp;

import com.auvchat.proto.base.AuvMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A packet holding one AuvMessage.Message, the frame of the IM socket.
 */
public class ProtobufPacket extends Packet {

    public AuvMessage.Message message;

    public ProtobufPacket() {
    }

    /**
     * The seqno of the message.
     */
    public int getId() {
        return message == null ? 0 : message.getSeqno();
    }

    public String getDescription() {
        if (message == null) {
            return "empty";
        }
        return "seqno:" + message.getSeqno() + " cate:" + message.getMessageCate() + " type:"
                + message.getMessageType() + " " + getMessageTypeName(message);
    }

    /**
     * The message as written on the wire: its varint32 length, then its bytes.
     */
    @Override
    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            message.writeDelimitedTo(out);
        } catch (IOException e) {
            // A ByteArrayOutputStream does not fail.
        }
        return out.toByteArray();
    }

    /**
     * The simple name of the payload's type, e.g. "AuthRsp" for
     * "type.googleapis.com/com.auvchat.proto.base.AuthRsp"; "" when there is no payload.
     */
    public static String getMessageTypeName(AuvMessage.Message message) {
        if (message == null || !message.hasMessageObject()) {
            return "";
        }
        String typeUrl = message.getMessageObject().getTypeUrl();
        int start = Math.max(typeUrl.lastIndexOf('/'), typeUrl.lastIndexOf('.'));
        return typeUrl.substring(start + 1);
    }
}
