/*
 * Reads the mod screen's argument back from a Bundle under the "modification" key.
 */
package selectedmod.listeners

import android.os.Bundle
import androidx.navigation.NavArgs
import com.tornevo.sten.mods.data.Modification

/**
 * The mod screen's navigation argument.
 */
data class SelectedModViewModel(val modification: Modification?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectedModViewModel {
            // The app's class loader is set before the serializable is unparcelled.
            bundle.classLoader = SelectedModViewModel::class.java.classLoader
            // A missing key yields a null modification.
            return SelectedModViewModel(bundle.getSerializable("modification") as Modification?)
        }
    }
}
