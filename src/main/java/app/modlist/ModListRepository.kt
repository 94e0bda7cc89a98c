package app.modlist

import androidx.lifecycle.MutableLiveData
import com.tornevo.sten.mods.data.ModList

/**
 * The mod catalogue, once the content server has answered.
 */
object ModListRepository {
    val modListLiveData = MutableLiveData<ModList>()
}
