/*
 * Inflates the config screen and looks up its banner container, back button and two toggles; each
 * lookup throws if its id is missing from the layout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import ru.febroapps.jailbreak.R

class FragmentConfigBinding(val root: View) {
    val bannerAdContainer: FrameLayout = ViewCompat.requireViewById(root, R.id.bannerAdContainer)
    val backBtn: View = ViewCompat.requireViewById(root, R.id.backBtn)
    val confCheckUp: CompoundButton = ViewCompat.requireViewById(root, R.id.conf_check_up)
    val confRecoverMod: CompoundButton = ViewCompat.requireViewById(root, R.id.conf_recover_mod)

    companion object {
        // The layout is inflated with no parent, so the caller attaches the root itself.
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = FragmentConfigBinding(inflater.inflate(R.layout.fragment_config, null, false))
    }
}
