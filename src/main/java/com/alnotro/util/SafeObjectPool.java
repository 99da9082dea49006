package com.alnotro.util;

/**
 * An ObjectPool whose reserve and release are synchronized.
 *
 */
public abstract class SafeObjectPool<R> extends ObjectPool<R> {
    public synchronized void release(Entry<R> arg) {
        super.release(arg);
    }

    public synchronized Entry<R> reserve() {
        return super.reserve();
    }
}
