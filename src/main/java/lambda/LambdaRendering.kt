package lambda

object LambdaRendering {
    @JvmField
    val renderer = Renderer()

    class Renderer {
        /**
         * The function's generic type as Java sees it, without the kotlin.jvm.functions prefix,
         * e.g. "Function1<java.lang.Integer, java.lang.String>".
         */
        fun renderLambdaToString(function: Function<*>): String {
            val type = function.javaClass.genericInterfaces.firstOrNull() ?: function.javaClass.genericSuperclass
            return type.toString().removePrefix("kotlin.jvm.functions.")
        }
    }
}
