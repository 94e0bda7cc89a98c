package platform

import generator.Generator
import generator.platform.PlatformGenerator

/**
 * Platform services; subclasses pick what the running platform offers.
 */
open class PlatformImplementations {
    /**
     * Without platform support the suppressed exception is dropped.
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {}

    open fun createGenerator(): Generator = PlatformGenerator()
}
