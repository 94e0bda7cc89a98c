/*
 * Wraps a thrown exception in a serializable Failure marker so a failure can sit in an untyped
 * slot. exceptionOrNull gets the exception back and returns null for any other value.
 */
package app.soltenia

import java.io.Serializable

class Result<out T> : Serializable {

    class Failure(@JvmField val exception: Throwable) : Serializable {

        override fun toString(): String = "Failure($exception)"

        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception

        override fun hashCode(): Int = exception.hashCode()
    }

    companion object {

        @JvmStatic
        fun exceptionOrNull(result: Any?): Throwable? = if (result is Failure) result.exception else null
    }
}
