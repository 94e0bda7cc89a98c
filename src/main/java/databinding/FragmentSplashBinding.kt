/*
 * Holds the splash screen's root and progress bar, which are passed in ready-made.
 */
package databinding

import android.widget.FrameLayout
import android.widget.ProgressBar

class FragmentSplashBinding(val root: FrameLayout, val progressBar: ProgressBar)
