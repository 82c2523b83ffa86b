/*
 * Manages one TCP client connection. connect2 tries the configured hosts in order until a socket
 * connects. initConnection then starts a PacketWriter and a PacketReader over that socket's
 * streams, plus a handler thread through which sendPacket passes packets to the writer. The
 * connected and closed flags are shared with those workers, and the writer checks isClosed() to
 * decide whether a write error goes back through handleError. closeConnection stops the workers
 * before closing the socket.
 */
package com.belmenix.summa.socket.tcp;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import filelog.AndroidFileLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class TCPConnection {
	private static final String TAG = "TCPConnection";

	private InputStream inputStream;
	private OutputStream outputStream;
	Socket socket;
	private volatile boolean connected;
	private volatile boolean closed;
	protected ConnectionEventDispatcher listeners;

	List<HostAddress> hosts;
	PacketReader packetReader;
	PacketWriter packetWriter;
	/**
	 * Returned by getTimeout and used by PacketWriter.shutdown as its longest wait, in
	 * milliseconds, for the writer thread to finish; it is set to 10 in the constructor.
	 */
	private final long timeoutMillis;

	private MessageHandler messageHandler;

	public TCPConnection() {
		timeoutMillis = 10;
		listeners = new ConnectionEventDispatcher();
		hosts = new ArrayList();
		connected = false;
		closed = false;
	}

	private void initConnection() throws ConnectionException, IOException {
		// On reconnects the existing writer and reader are reused, and init() rebinds them to the
		// streams that connect2 has just assigned. Those streams must therefore be set before this
		// runs.
		boolean isFirstInitialization = packetReader == null || packetWriter == null;
		try {
			if (isFirstInitialization) {
				packetWriter = new PacketWriter(this);
				packetReader = new PacketReader(this);
			} else {
				packetWriter.init();
				packetReader.init();
			}

			// Start the packet writer
			packetWriter.start();
			// Start the packet reader
			packetReader.start();

			// A new handler thread is created for each connection. closeConnection quits its
			// looper, and messages sent after that are not delivered to the writer.
			HandlerThread handlerThread = new HandlerThread("MessageHandler");
			handlerThread.start();
			messageHandler = new MessageHandler(handlerThread.getLooper(), packetWriter);

			connected = true;
			listeners.notifyConnected(this);
		}catch (ConnectionException e){
			closeConnection();

			AndroidFileLogger.error(TAG, "initConnection connect error");
			throw e;
		}
	}

	private void closeConnection() {
		if(packetReader != null) {
			packetReader.shutdown();
		}
		if(packetWriter != null) {
			packetWriter.shutdown();
		}
		if (messageHandler != null) {
			messageHandler.getLooper().quit();
		}

		// This is set before the socket closes, so a worker that fails on the closed socket can
		// see isClosed() and treat the failure as expected.
		closed = true;
		try {
			socket.close();
		} catch (Exception e) {
			AndroidFileLogger.error(TAG, "shutdown error");
		}

		connected = false;
	}

	public void connect2() throws ConnectionException, IOException {
		if (hosts != null && hosts.size() != 0) {
			AndroidFileLogger.debug(TAG, "connect lzf");
			Iterator iterator = hosts.iterator();
			Exception ex = null;
			List exceptions = new LinkedList();

			while (iterator.hasNext()) {
				ex = null;
				HostAddress hostAddress = (HostAddress) iterator.next();
				String host = hostAddress.getHost();
				int port = hostAddress.getPort();
				try {
					socket = new Socket();
					InetSocketAddress socketAddress = new InetSocketAddress(host, port);
					// Each host gets up to 8000 ms to accept the connection. On failure the
					// exception is stored on its HostAddress and the next host is tried. Only when
					// the last host fails is NoHostsException thrown, holding every failed
					// address.
					socket.connect(socketAddress, 8000);
				} catch (Exception e) {
					ex = e;
					AndroidFileLogger.error(TAG, "connect error", ex);
				}

				if (ex != null) {
					hostAddress.setException(ex);
					exceptions.add(hostAddress);
					if (!iterator.hasNext()) {
						throw new ConnectionException.NoHostsException(exceptions);
					}
					continue;
				}

				AndroidFileLogger.debug(TAG, "CONNECT " + hostAddress.getHost() + " : " + hostAddress.getPort());
				// Reads on the input stream give up after 16000 ms, and Nagle's algorithm is
				// disabled so small packets are sent at once.
				socket.setSoTimeout(16000);
				socket.setTcpNoDelay(true);
				inputStream = socket.getInputStream();
				outputStream = socket.getOutputStream();
				break;
			}
			// closeConnection leaves this flag true, and the writer suppresses its errors while
			// isClosed() is true, so it must be cleared before the workers start.
			closed = false;
			initConnection();
			return;
		} else {
			throw new ConnectionException.NoHostsException();
		}
	}

	public void connectToHosts(List<HostAddress> hostList) throws ConnectionException, IOException {
		if (hostList != null) {
			hosts.clear();
			hosts.addAll(hostList);
			connect2();
		}
	}

	public synchronized boolean disconnect() {
		if (!this.isConnected()) {
			return false;
		}

		closeConnection();

		listeners.notifyDisconnected();
		return true;
	}

	public synchronized void handleError(final Exception e) {
		// Returns early when each worker is absent or already done, so errors arriving after both
		// have stopped do not repeat the teardown or the listener notification.
		if ((packetReader == null || packetReader.done) && (packetWriter == null || packetWriter.done)) {
			return;
		}

		closeConnection();
		listeners.notifyError(e);
	}

	public void sendPacket(Packet packet) throws ConnectionException.NotConnectedException {
		// Only queues the packet on the handler thread and returns. The writer's queue is filled
		// on that thread, and a failure there is logged rather than thrown to this caller.
		if (!isConnected() || messageHandler == null) {
			throw new ConnectionException.NotConnectedException();
		}
		Objects.requireNonNull(packet, "Packet is null.");
		Message message = messageHandler.obtainMessage();
		message.what = MessageHandler.MSG_WHAT_SEND_PACKET;
		message.obj = packet;
		messageHandler.sendMessage(message);
	}

	public void addListener(ConnectionListener connectionListener) {
		listeners.addListener(connectionListener);
	}

	public InputStream getInputStream() {
		return inputStream;
	}

	public OutputStream getOutputStream() {
		return outputStream;
	}

	public long getTimeout() {
		return timeoutMillis;
	}

	public boolean isConnected() {
		return connected;
	}

	public boolean isClosed() {
		return closed;
	}
	protected void onPacketReceived(final Packet packet) {
		listeners.notifyPacketReceived(packet);
	}

	/**
	 * 实现异步发送的消息
	 */
	private static class MessageHandler extends Handler
	{
		private final PacketWriter packetWriter;

		private final static int MSG_WHAT_SEND_PACKET = 0;

		public MessageHandler(Looper looper, PacketWriter packetWriter)
		{
			super(looper);
			this.packetWriter = packetWriter;
		}

		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case MSG_WHAT_SEND_PACKET:
				{
					Packet p = (Packet) msg.obj;
					try {
						packetWriter.sendPacket(p);
					} catch (Exception e) {
						AndroidFileLogger.error("MessageHandler", "handleMessage error", e);
						e.printStackTrace();
					}
				}
				break;
				default:
					break;
			}
		}
	}
}
