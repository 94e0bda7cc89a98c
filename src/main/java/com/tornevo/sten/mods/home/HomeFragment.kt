/*
 * Builds the home screen: it loads a banner ad, attaches click listeners to the config and info
 * buttons, fills the recycler with a fixed list of seven integers, and hands updates from the
 * repository's mod list LiveData to a ModListObserver.
 */
package com.tornevo.sten.mods.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.home.ui.ModLoadingAdapter
import homeui.ConfigClickListener
import selectedmod.listeners.InfoClickListener
import homeui.ModListObserver
import app.modlist.ModListRepository
import androidx.fragment.app.Fragment
import ads.AdManager
import databinding.HomeBinding

class HomeFragment : Fragment() {
    /**
     * Inflated on first access with the fragment's own layoutInflater, so the inflater and
     * container passed to onCreateView are never used.
     */
    val binding: HomeBinding by lazy {
        HomeBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AdManager.loadBanner(binding.bannerAdContainer, requireActivity())
        binding.configBtn.setOnClickListener(ConfigClickListener(this))
        binding.infoBtn.setOnClickListener(InfoClickListener(this))

        val mods = listOf(1, 2, 3, 4, 5, 6, 7)
        binding.homeRecycler.adapter = ModLoadingAdapter(mods)

        val modList = ModListRepository.modListLiveData

        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed, even
        // while the fragment itself lives on.
        modList.observe(viewLifecycleOwner, ModListObserver(this))
        return binding.root
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
