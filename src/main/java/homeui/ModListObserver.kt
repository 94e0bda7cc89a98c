/*
 * Each catalogue update replaces Home's list adapter with a fresh ModAdapter over the new list.
 * Rows show a mod's title. A tap packs the mod under the "modification" key and navigates to the
 * selected-mod destination, where SelectedModViewModel reads it back.
 */
package homeui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.tornevo.sten.mods.data.ModList
import com.tornevo.sten.mods.data.Modification
import com.tornevo.sten.mods.home.HomeFragment
import ru.febroapps.jailbreak.R

/**
 * Replaces Home's loading rows with the catalogue; a tap on a mod opens its screen.
 */
class ModListObserver(private val fragment: HomeFragment) : Observer<ModList> {
    override fun onChanged(value: ModList) {
        // A new adapter is built each time, so the old rows are dropped rather than diffed.
        fragment.binding.homeRecycler.adapter = ModAdapter(value)
    }

    inner class ModAdapter(private val mods: List<Modification>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_mod, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The item_mod root must be a TextView; otherwise the cast below throws.
            val mod = mods[position]
            (holder.itemView as TextView).text = mod.title.text
            holder.itemView.setOnClickListener {
                // This key must match the one SelectedModViewModel.fromBundle reads.
                val args = Bundle().apply { putSerializable("modification", mod) }
                NavHostFragment.findNavController(fragment).navigate(R.id.selectedModFragment, args)
            }
        }

        override fun getItemCount() = mods.size
    }
}
