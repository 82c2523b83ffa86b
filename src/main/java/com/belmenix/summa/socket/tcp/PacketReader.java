package com.belmenix.summa.socket.tcp;

import com.auvchat.proto.base.AuvMessage;

import java.io.EOFException;
import java.io.InputStream;

/**
 * Reads packets on one daemon thread: each frame is an AuvMessage.Message written with
 * writeDelimitedTo (see PacketWriter), handed to the connection as a ProtobufPacket.
 */
public class PacketReader {

    private Thread readerThread;
    private InputStream inputStream;
    private final TCPConnection connection;
    volatile boolean done;

    protected PacketReader(TCPConnection connection) throws ConnectionException {
        this.connection = connection;
        init();
    }

    /**
     * Runs from the constructor and again on every reconnect. It picks up the connection's current
     * input stream and resets the state. The thread runs only after start().
     */
    protected void init() throws ConnectionException {
        this.inputStream = connection.getInputStream();
        if (inputStream == null) {
            throw new ConnectionException.NotConnectedException();
        }

        done = false;

        readerThread = new Thread() {
            @Override
            public void run() {
                readLoop(this);
            }
        };
        readerThread.setName("Packet Reader");
        readerThread.setDaemon(true);
    }

    private void readLoop(Thread thisThread) {
        try {
            // A thread left over from an earlier init() stops here, because init() replaces
            // readerThread and it no longer matches.
            while (!done && readerThread == thisThread) {
                AuvMessage.Message message = AuvMessage.Message.parseDelimitedFrom(inputStream);
                if (message == null) {
                    throw new EOFException("The server closed the connection");
                }
                ProtobufPacket packet = new ProtobufPacket();
                packet.message = message;
                connection.onPacketReceived(packet);
            }
        } catch (Exception e) {
            // Errors after a deliberate shutdown or close, or on a thread replaced by init(), are
            // expected and not reported. Otherwise the reader stops itself and passes the error to
            // the connection.
            if (!(done || connection.isClosed()) && readerThread == thisThread) {
                shutdown();
                connection.handleError(e);
            }
        }
    }

    /**
     * A Thread can be started only once, so each reconnect must call init() before calling this
     * again.
     */
    public void start() {
        readerThread.start();
    }

    /**
     * Stops the reader. A read in progress ends when the socket closes.
     */
    public void shutdown() {
        done = true;
    }
}
