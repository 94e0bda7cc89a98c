/*
 * Bundles four views the caller supplies: the scrolling root, the cancel text, the disclaimer and
 * the purchase button.
 */
package databinding

import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView

class FragmentSubBinding(
    val root: ScrollView,
    val subCancelBtn: TextView,
    val subDisclaimer: TextView,
    val subPurchaseBtn: Button
)
