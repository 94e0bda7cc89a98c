/*
 * Iterates an array through its public index field.
 */
package lambda

import java.util.NoSuchElementException

class ArrayIterator<T>(@JvmField val array: Array<out T>) : Iterator<T> {
    @JvmField
    var index = 0

    override fun hasNext() = index < array.size

    override fun next(): T {
        try {
            return array[index++]
        }
        catch (e: ArrayIndexOutOfBoundsException) {
            // index++ has already run, so this restores index to array.size before
            // NoSuchElementException replaces the array error.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
