package lambda

/**
 * Implementers supply arity; AbstractFunction takes it in its constructor.
 */
interface FunctionWithArity<out R> : Function<R> {
    /**
     * The arity of a function.
     */
    val arity: Int
}
