/*
 * Binary signal built on a semaphore whose permit count stays at 0 or 1 through set(). set() makes
 * one permit available, and each successful waitOne consumes it, so one waiter passes and the
 * event goes back to unsignalled by itself. reset() discards any pending permit, and isSignalled()
 * only reports the count at the moment of the call.
 */
package com.alletor;

public class AutoResetEvent

    {
        private final java.util.concurrent.Semaphore semaphore;
        /**
         * Private monitor for set(), so the permit check and the release happen as one step and
         * two concurrent set() callers cannot both add a permit.
         */
        private final Integer lock;

        public AutoResetEvent(boolean isSignalled)

        {
            // Passing true starts with one permit, so the first waitOne returns at once.
            this.semaphore = new java.util.concurrent.Semaphore((isSignalled) ? 1 : 0);
            lock = new Integer(-1);
        }

        /**
         * 发出信号
         */
        public void set() {
            synchronized (lock) {
                // Releasing only when no permit is available keeps repeated set() calls from
                // piling up: three calls before any wait still let only one waiter through.
                if (this.semaphore.availablePermits() == 0)
                    this.semaphore.release();
            }
        }

        /**
         * 不发出信号
         */
        public void reset() {
            // drainPermits removes whatever permit exists without blocking, so this works whether
            // or not the event was signalled.
            this.semaphore.drainPermits();
        }

        /**
         * 等待发出信号
         *
         * @throws InterruptedException
         */
        public void waitOne() throws InterruptedException {
            this.semaphore.acquire();
        }

        /**
         * 等待发出信号
         *
         * @param timeout  等待超时时间
         * @param timeUnit 时间单位
         * @throws InterruptedException
         */
        public boolean waitOne(final int timeout, java.util.concurrent.TimeUnit timeUnit) throws InterruptedException {
            // Returns false when the timeout passes with no permit, and true after consuming one.
            return this.semaphore.tryAcquire(timeout, timeUnit);
        }

        /**
         * 是否已经发出信号
         */
        public boolean isSignalled() {
            return this.semaphore.availablePermits() > 0;
        }

        /**
         * 等待发出信号
         *
         * @param millisecond 等待超时毫秒数
         * @throws InterruptedException
         */
        public boolean waitOne(final int millisecond) throws InterruptedException {
            return this.waitOne(millisecond, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }
