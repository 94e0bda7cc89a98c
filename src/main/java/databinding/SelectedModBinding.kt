/*
 * Inflates the mod detail layout and resolves nine views: the banner slot, the back and info
 * buttons, the carousel, two titles, the body text, the download button and its progress bar. Each
 * requireViewById throws when its id is absent, so a layout that drops one fails at inflation
 * rather than on first use.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import carousel.CarouselView
import ru.febroapps.jailbreak.R

class SelectedModBinding(val root: View) {
    val bannerAdContainer: FrameLayout = ViewCompat.requireViewById(root, R.id.bannerAdContainer)
    val backBtn: View = ViewCompat.requireViewById(root, R.id.backBtn)
    val infoBtn: View = ViewCompat.requireViewById(root, R.id.infoBtn)
    val carousel: CarouselView = ViewCompat.requireViewById(root, R.id.carousel)
    val topTitle: TextView = ViewCompat.requireViewById(root, R.id.topTitle)
    val modTitle: TextView = ViewCompat.requireViewById(root, R.id.modTitle)
    val modContent: TextView = ViewCompat.requireViewById(root, R.id.modContent)
    val downloadBtn: Button = ViewCompat.requireViewById(root, R.id.downloadBtn)
    val downloadProgress: ProgressBar = ViewCompat.requireViewById(root, R.id.downloadProgress)

    companion object {
        // The layout is inflated with no parent; the caller attaches root.
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = SelectedModBinding(inflater.inflate(R.layout.selected_mod, null, false))
    }
}
