/*
 * Shows one inflated loading row per list entry; only the list's size matters, never the values in
 * it.
 */
package app.home.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.febroapps.jailbreak.R

/**
 * One placeholder row per item while the catalogue loads.
 */
class ModLoadingAdapter(private val items: List<Int>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_loading, parent, false)) {}

    /**
     * There is nothing to bind, since every placeholder row looks the same.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    override fun getItemCount() = items.size
}
