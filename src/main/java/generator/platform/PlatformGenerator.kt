package generator.platform

import generator.Generator
import java.util.concurrent.ThreadLocalRandom

/**
 * Random numbers from the platform's thread-local generator.
 */
class PlatformGenerator : Generator() {
    override fun nextBits(bitCount: Int): Int =
        ThreadLocalRandom.current().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
