/*
 * Holds one value for ReadableState readers, reading NoValue.MARKER back as null; setValue skips
 * equal values and otherwise stores the new one under the lock while tracking progress in version.
 */
package app.flow

class StateHolder<T>(initialValue: Any?) : AbstractSharedFlow(), ReadableState<T> {
    @Volatile private var _state: Any? = initialValue
    @Suppress("UNCHECKED_CAST")
    override val value: T get() = _state.let { if (it === NoValue.MARKER) null else it } as T
    var version = 0

    fun setValue(value: T) {
        var current: Int
        synchronized(this) {
            if (_state == value) return
            _state = value
            current = version
            // version already odd: advance it by two and return
            if ((current and 1) != 0) {
                version = current + 2
                return
            }
            current++
            version = current
        }
        // Spins until no other setter has bumped version since the last look, then makes it even;
        // for example, 1 seen as 3 becomes 4.
        while (true) {
            synchronized(this) {
                val latest = version
                if (latest == current) {
                    version = current + 1
                    return
                }
                current = latest
            }
        }
    }
}
