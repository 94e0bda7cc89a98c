/*
 * Sends the fragment home on every call, whatever the Boolean argument.
 */
package app.subscription

import com.tornevo.sten.subscription.SubFragment
import functions.OneArgFunction

class RefreshAction(val fragment: SubFragment) : OneArgFunction<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        fragment.navigateToHome()
    }
}
