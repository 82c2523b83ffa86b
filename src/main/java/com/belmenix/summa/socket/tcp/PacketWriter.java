package com.belmenix.summa.socket.tcp;

import filelog.AndroidFileLogger;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Sends packets on one daemon thread. It takes them from a shared queue and writes them to the
 * connection's output stream in the order they were queued.
 */
public class PacketWriter {

    private Thread writerThread;
    private OutputStream outputStream;
    private final TCPConnection connection;
    /**
     * Shared by the threads calling sendPacket and the writer thread. init() reopens it with
     * resume() after shutdown() has closed it.
     */
    private final PacketQueue<Packet> queue = new PacketQueue<>(500, true);
    volatile boolean done;
    AtomicBoolean finished = new AtomicBoolean(false);

    protected PacketWriter(TCPConnection connection) {
        this.connection = connection;
        init();
    }

    /**
     * Returns null once done is set or if take() is interrupted. The caller skips null and checks
     * the loop condition again.
     */
    private Packet nextPacket() {
        // Wait until there's a packet or we're done.
        if (done) {
            return null;
        }

        Packet packet = null;
        try {
            packet = queue.take();
        } catch (InterruptedException e) {
            // The thread was interrupted
        }
        return packet;
    }

    private void writePacket(ProtobufPacket packet) throws IOException {
        if(outputStream != null) {
            long start = System.currentTimeMillis();
            new StringBuilder().append("writePacketToServer start:").append(packet.getId());
            // writeDelimitedTo puts a length prefix before each message, so the reader can find
            // where one message ends and the next begins.
            packet.message.writeDelimitedTo(outputStream);
            new StringBuilder().append("writePacketToServer end:").append(packet.getId())
                    .append(",cost:").append((System.currentTimeMillis() - start));
        }
    }

    private void writeLoop(Thread thisThread) {
        try {
            // A thread left over from an earlier init() stops here, because init() replaces
            // writerThread and it no longer matches.
            while (!done && writerThread == thisThread) {
                Packet nextPacket = nextPacket();
                if (nextPacket != null) {
                    if (nextPacket instanceof ProtobufPacket) {
                        ProtobufPacket packet = (ProtobufPacket)nextPacket;
                        writePacket(packet);
                    } else {
                        outputStream.write(nextPacket.toBytes());
                    }
                    // Flush out the packet if the queue is empty
                    if (queue.isEmpty()) {
                        outputStream.flush();
                    }
                }
            }
            // A thread left over from an earlier init() leaves the shared queue, the current
            // stream and the finished flag to the current writer thread.
            if (writerThread != thisThread) {
                return;
            }
            // Write out whatever is left in the queue.
            try {
                // After shutdown, leftover packets are written on a best-effort basis. A failure
                // is swallowed so the stream is still closed below.
                while (!queue.isEmpty()) {
                    Packet packet = queue.remove();
                    if (packet instanceof ProtobufPacket) {
                        writePacket((ProtobufPacket) packet);
                    } else {
                        outputStream.write(packet.toBytes());
                    }
                }
                outputStream.flush();
            } catch (Exception ignore) {

            }
            // Close the stream.
            queue.clear();
            try {
                outputStream.flush();
            } catch (Exception ignored) {
            } finally {
                try {
                    outputStream.close();
                } catch (Exception e) {
                }
            }
            // finished is set before notify, and shutdown() reads it under the same lock, so a
            // waiter either sees true or is woken.
            finished.set(true);
            synchronized(finished) {
                finished.notify();
            }
        }
        catch (Exception e) {
            // Errors after a deliberate shutdown or close, or on a thread replaced by init(), are
            // expected and not reported. Otherwise the writer stops itself and passes the error to
            // the connection.
            if (!(done || connection.isClosed()) && writerThread == thisThread) {
                shutdown();
                connection.handleError(e);
            }
        }
    }

    /**
     * Runs from the constructor and again on every reconnect. It picks up the connection's current
     * output stream and resets the state. The thread runs only after start().
     */
    protected void init() {
        this.outputStream = connection.getOutputStream();

        done = false;
        finished.set(false);
        queue.resume();

        // Create the thread that processes the queue; start() runs it
        writerThread = new Thread() {
            @Override
            public void run() {
                writeLoop(this);
            }
        };
        writerThread.setName("Smack Packet Writer");
        writerThread.setDaemon(true);
    }

    /**
     * Queues the specified Packet for sending to the server. The order in which the
     * packets were specified will be the same order in which they will be delivered
     * to the server.
     *
     * @param packet the packet to send.
     */
    public void sendPacket(Packet packet) throws ConnectionException.NotConnectedException {
        if (done) {
            throw new ConnectionException.NotConnectedException();
        }
        try {
            new StringBuilder().append("sendPacket:queue:").append(queue.size());
            queue.put(packet);
        } catch (InterruptedException e) {
            AndroidFileLogger.error("PacketWriter","sendPacket error", e);
            throw new ConnectionException.NotConnectedException();
        }
    }

    /**
     * Shuts down the packet writer. Once this method has been called, no further
     * packets will be written to the server.
     */
    public void shutdown() {
        // done is set first so sendPacket rejects new packets. The wait for the writer to flush
        // and close is bounded by connection.getTimeout() in ms.
        done = true;
        queue.close();
        synchronized (finished) {
            if (!finished.get()) {
                try {
                    finished.wait(connection.getTimeout());
                } catch (InterruptedException ignored) {

                }
            }
        }
    }

    /**
     * A Thread can be started only once, so each reconnect must call init() before calling this
     * again.
     */
    public void start() {
        writerThread.start();
    }
}
