package generator

import kotlin.random.Random

/**
 * A random number generator.
 */
abstract class Generator : Random()
