/*
 * Functional interface for a one-argument function, so a lambda can stand in for it.
 */
package functions

fun interface OneArgFunction<in P1, out R> : Function<R> {
    /**
     * Function invocation.
     */
    operator fun invoke(p1: P1): R
}
