package com.belmenix.summa.socket.tcp;

/**
 * One unit written to or read from the connection.
 */
public abstract class Packet {

    /**
     * The bytes PacketWriter writes for a packet that is not a ProtobufPacket.
     */
    public abstract byte[] toBytes();
}
