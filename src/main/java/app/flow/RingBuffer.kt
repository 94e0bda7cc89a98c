/*
 * Stores elements in a circular array that starts at two slots and doubles when full, addressing
 * them by Long indices masked to the array size. enqueue appends under the object lock, drops the
 * oldest element once count exceeds capacity, and moves tail just past the newest; with capacity 0
 * it stores nothing.
 */
package app.flow

class RingBuffer<T>(val capacity: Int, extraCapacity: Int, overflow: kotlinx.coroutines.channels.BufferOverflow): AbstractSharedFlow() {

    var buffer: Array<Any?>? = null
    var head: Long = 0
    var tail: Long = 0
    var count = 0

    fun removeFirst() {
        val buffer = buffer!!
        buffer[buffer.mask(getFirstIndex())] = null
        count--
        val next = getFirstIndex() + 1
        if (head < next) head = next
        if (tail < next) tail = next
    }

    fun addLast(element: Any?) {
        val size = count
        var buffer = buffer
        if (buffer == null) {
            buffer = resize(null, 0, 2)
        } else if (size >= buffer.size) {
            buffer = resize(buffer, size, buffer.size * 2)
        }
        buffer!![buffer.mask(getFirstIndex() + size)] = element
    }

    /**
     * Masking acts as a modulo because sizes stay powers of two: index 5 in a four-slot array
     * lands in slot 1.
     */
    private fun Array<Any?>.mask(index: Long): Int {
        return index.toInt() and (size - 1)
    }

    fun resize(
        buffer: Array<Any?>?,
        fromIndex: Int,
        newCapacity: Int
    ): Array<Any?> {
        check(newCapacity > 0) { "Buffer size overflow" }
        val array = arrayOfNulls<Any?>(newCapacity)
        this.buffer = array
        if (buffer == null) return array // nothing to copy
        val head = getFirstIndex()
        // Copies fromIndex elements into the slots their same Long indices map to under the new
        // size.
        for (i in 0 until fromIndex) array[(head + i).toInt() and (newCapacity - 1)] = buffer[buffer.mask(head + i)]
        return array
    }

    fun enqueue(value: Any?) { synchronized(this) {
        if (capacity != 0) {
            addLast(value)
            if (++count > capacity) removeFirst()
            tail = getFirstIndex() + count
        }
    } }

    fun getFirstIndex(): Long = minOf(tail, head)
}
