/*
 * Two-argument function type; unlike the one-argument form, it is not a fun interface.
 */
package functions

interface TwoArgFunction<in P1, in P2, out R> : Function<R> {
    /**
     * Function invocation.
     */
    operator fun invoke(p1: P1, p2: P2): R
}
