/*
 * Base for functions that carry their arity; toString delegates to LambdaRendering.renderer.
 */
package lambda

import java.io.Serializable

abstract class AbstractFunction<out R>(
    override val arity: Int
) : FunctionWithArity<R>, Serializable {
    override fun toString(): String = LambdaRendering.renderer.renderLambdaToString(this)
}
