package com.belmenix.summa.socket.tcp;

import java.util.ArrayDeque;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A bounded blocking queue that can be closed: once closed, take() returns null instead of
 * waiting and put() fails, until resume() opens it again. Elements left in it stay until removed
 * or cleared.
 */
public class PacketQueue<T> {

    private final ArrayDeque<T> items;
    private final int capacity;
    private final ReentrantLock lock;
    private final Condition notEmpty;
    private final Condition notFull;
    private boolean closed;

    public PacketQueue(int capacity, boolean fair) {
        this.capacity = capacity;
        this.items = new ArrayDeque<>(capacity);
        this.lock = new ReentrantLock(fair);
        this.notEmpty = lock.newCondition();
        this.notFull = lock.newCondition();
    }

    /**
     * Waits while the queue is full. Throws InterruptedException when interrupted or when the
     * queue is (or becomes) closed.
     */
    public void put(T item) throws InterruptedException {
        lock.lockInterruptibly();
        try {
            while (!closed && items.size() >= capacity) {
                notFull.await();
            }
            if (closed) {
                throw new InterruptedException("queue closed");
            }
            items.addLast(item);
            notEmpty.signal();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Waits for an element; returns null once the queue is closed.
     */
    public T take() throws InterruptedException {
        lock.lockInterruptibly();
        try {
            while (!closed && items.isEmpty()) {
                notEmpty.await();
            }
            if (closed) {
                return null;
            }
            T item = items.removeFirst();
            notFull.signal();
            return item;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Removes the head without waiting, whether or not the queue is closed.
     *
     * @throws java.util.NoSuchElementException when the queue is empty
     */
    public T remove() {
        lock.lock();
        try {
            T item = items.removeFirst();
            notFull.signal();
            return item;
        } finally {
            lock.unlock();
        }
    }

    public boolean isEmpty() {
        return size() == 0;
    }

    public int size() {
        lock.lock();
        try {
            return items.size();
        } finally {
            lock.unlock();
        }
    }

    public void clear() {
        lock.lock();
        try {
            items.clear();
            notFull.signalAll();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Wakes every waiting take() and put().
     */
    public void close() {
        lock.lock();
        try {
            closed = true;
            notEmpty.signalAll();
            notFull.signalAll();
        } finally {
            lock.unlock();
        }
    }

    public void resume() {
        lock.lock();
        try {
            closed = false;
        } finally {
            lock.unlock();
        }
    }
}
