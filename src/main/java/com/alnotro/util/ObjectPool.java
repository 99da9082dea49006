package com.alnotro.util;

/**
 * A pool of reusable objects reached from a free list.
 * Subclassable to actually make objects when pool is empty
 *
 */
public abstract class ObjectPool<R> {
    private Entry<R> next = null;

    /**
     * Entry in the pool; link to the next Entry if this is in the list of released objects, otherwise null
     */
    public static class Entry<S> {
	S item;
	Entry<S> nextEntry;

	Entry(S item,Entry<S> next) {
	    this.item = item;
	    nextEntry = next;
	}

	/**
	 * Get the object being pooled
	 */
	public S get() {
	    return item;
	}
    }

    /**
     * Get the next object in the pool
     */
    public Entry<R> reserve() {
	if (next == null) {
	    next = new Entry<R>(itemForPool(),null);
	}
	Entry<R> res = next;

	next = res.nextEntry;
	res.nextEntry = null;
	return res;
    }

    /**
     * Put the object specified by entry back in the pool
     */
    public void release(Entry<R> arg) {
	arg.nextEntry = next;
	next = arg;
    }

    protected abstract R itemForPool();
}
