package app.subscription

import com.tornevo.sten.subscription.SubFragment

class RefreshAction(val fragment: SubFragment) : (Boolean) -> Unit {

    /**
     * The Boolean is ignored, and every call navigates home.
     */
    override fun invoke(p1: Boolean) {
        fragment.navigateToHome()
    }
}
