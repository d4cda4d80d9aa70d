package wtcl.lib.utils;

public final class WTPools {

    private static final String logTag = "WTPools";

    private static final int defaultPoolSize = 3;

    private WTPools() {
    }

    /**
     * Interface for managing a pool of objects.
     *
     * @param <T> The pooled type.
     */
    public interface Pool<T> {

        /**
         * Acquire an instance from the pool.
         *
         * @return An instance from the pool if such, null otherwise.
         */
        T acquire();

        /**
         * Release an instance to the pool.
         *
         * @param instance The instance to release.
         * @return Whether the instance was put in the pool.
         */
        boolean release(T instance);
    }

    /**
     * Simple (non-synchronized) pool of objects.
     *
     * @param <T> The pooled type.
     */
    public static class SimplePool<T> implements Pool<T> {

        /**
         * Used as a stack: slots [0, size) hold pooled instances and every slot from size up is
         * null.
         */
        private final Object[] elements;

        private int size;

        /**
         * Creates a new instance.
         *
         * @param maxPoolSize The max pool size; values not greater than zero fall back to a default size.
         */
        public SimplePool(int maxPoolSize) {
            // Non-positive sizes fall back to 3 after logging, e.g. both 0 and -5 give a capacity
            // of 3.
            if (maxPoolSize <= 0) {
                SLog.e(logTag, "The max pool size must be > 0");
                maxPoolSize = defaultPoolSize;
            }
            elements = new Object[maxPoolSize];
        }

        @SuppressWarnings("unchecked")
        @Override
        public T acquire() {
            // Last in, first out. An empty pool returns null.
            if (size > 0) {
                final int lastPooledIndex = size - 1;
                T instance = (T) elements[lastPooledIndex];
                // The slot is cleared so the pool keeps no reference to an instance it handed out.
                elements[lastPooledIndex] = null;
                size--;
                return instance;
            }
            return null;
        }

        /**
         * Check in an element.
         *
         * @param instance The element to return.
         * @return Returns true if the element was successfully added to the pool,
         * false if it is already in the pool or the pool is full.
         */
        @Override
        public boolean release(T instance) {
            // Duplicates are detected by identity (==) with a linear scan.
            if (contains(instance)) {
                SLog.e(logTag, "Already in the pool!");
                return false;
            }
            if (size < elements.length) {
                elements[size] = instance;
                size++;
                return true;
            }
            // When the pool is full, the instance is not stored and stays with the caller.
            return false;
        }

        private boolean contains(T instance) {
            for (int i = 0; i < size; i++) {
                if (elements[i] == instance) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Synchronized pool of objects.
     *
     * @param <T> The pooled type.
     *
     * @see SimplePool
     */
    public static class SynchronizedPool<T> extends SimplePool<T> {

        /**
         * A private lock, so outside code synchronizing on the pool object does not contend with
         * it.
         */
        private final Object lock = new Object();

        /**
         * Creates a new instance.
         *
         * @param maxPoolSize The max pool size.
         */
        public SynchronizedPool(int maxPoolSize) {
            // The same capacity fallback applies.
            super(maxPoolSize);
        }

        @Override
        public T acquire() {
            synchronized (lock) {
                return super.acquire();
            }
        }

        @Override
        public boolean release(T instance) {
            synchronized (lock) {
                return super.release(instance);
            }
        }
    }
}
