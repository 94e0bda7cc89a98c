/*
 * Inflates the home layout and finds its banner container, its config and info buttons and the
 * list; any missing id throws during construction.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import ru.febroapps.jailbreak.R

class HomeBinding(val root: View) {
    val bannerAdContainer: FrameLayout = ViewCompat.requireViewById(root, R.id.bannerAdContainer)
    val configBtn: View = ViewCompat.requireViewById(root, R.id.configBtn)
    val infoBtn: View = ViewCompat.requireViewById(root, R.id.infoBtn)
    val homeRecycler: RecyclerView = ViewCompat.requireViewById(root, R.id.homeRecycler)

    companion object {
        // The root is inflated without a parent, for the caller to attach.
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = HomeBinding(inflater.inflate(R.layout.home, null, false))
    }
}
