/*
 * Zero-argument function type; its invoke is not marked as an operator.
 */
package functions

interface ZeroArgFunction<out R> : Function<R> {
    fun invoke(): R
}
