/*
 * Attaches one throwable to another as suppressed through Throwable.addSuppressed; subclasses
 * cannot override this.
 */
package exceptions

import platform.PlatformImplementations

open class SuppressedExceptionHandler : PlatformImplementations() {
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
