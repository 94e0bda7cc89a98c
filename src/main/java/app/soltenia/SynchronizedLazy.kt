/*
 * Computes the value once with double-checked locking. The volatile field is first read without
 * the lock. A caller enters the lock only while the field still holds the LazyUtils marker, and
 * then re-checks, runs the initializer and publishes the result.
 */
package app.soltenia

import java.io.Serializable

class SynchronizedLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
    @JvmField var initializer: (() -> T)? = initializer

    // LazyUtils serves as the "not yet initialized" marker
    @Volatile @JvmField var _value: Any? = LazyUtils
    @JvmField val lock: Any = this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== LazyUtils) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = _value
                if (_v2 !== LazyUtils) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Dropping the initializer after use lets whatever it captured be released.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== LazyUtils

    override fun toString(): String = if (_value !== LazyUtils) value.toString() else "Lazy value not initialized yet."
}
