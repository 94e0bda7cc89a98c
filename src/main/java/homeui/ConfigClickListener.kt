/*
 * Click handler that opens the config destination through the home fragment's navigation
 * controller.
 */
package homeui

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.tornevo.sten.mods.home.HomeFragment
import ru.febroapps.jailbreak.R

class ConfigClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        NavHostFragment.findNavController(fragment).navigate(R.id.configFragment)
    }
}
