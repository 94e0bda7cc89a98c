package app.looper

import t9.d1_2
import t9.e0_2

/**
 * Sealed: direct subclasses must live in this package and module.
 */
sealed class MainDispatcherBase : d1_2(), e0_2 {
}
