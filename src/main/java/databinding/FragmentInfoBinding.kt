/*
 * Inflates the info screen and resolves its banner container and back button, failing at once if
 * either id is absent.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import ru.febroapps.jailbreak.R

class FragmentInfoBinding(val root: View) {
    val bannerAdContainer: FrameLayout = ViewCompat.requireViewById(root, R.id.bannerAdContainer)
    val backBtn: View = ViewCompat.requireViewById(root, R.id.backBtn)

    companion object {
        // There is no parent here: the caller attaches the returned root.
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = FragmentInfoBinding(inflater.inflate(R.layout.fragment_info, null, false))
    }
}
