/*
 * Each createGenerator call returns a new PlatformGenerator, and subclasses cannot override that
 * choice; suppression handling comes from the parent class.
 */
package exceptions.impl

import exceptions.SuppressedExceptionHandler
import generator.Generator
import generator.platform.PlatformGenerator

open class DefaultExceptionHandler : SuppressedExceptionHandler() {
    final override fun createGenerator(): Generator {
        return PlatformGenerator()
    }
}
