/*
 * Shows an info screen with a banner ad and a back button that pops the top entry off the parent
 * fragment manager's back stack.
 */
package com.tornevo.sten.information

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ads.AdManager
import databinding.FragmentInfoBinding

class InfoFragment : Fragment() {

    /**
     * Inflated without a container on first access and kept for this fragment instance, so every
     * onCreateView returns the same root view.
     */
    private val binding: FragmentInfoBinding by lazy {
        FragmentInfoBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AdManager.loadBanner(binding.bannerAdContainer, requireActivity())
        binding.backBtn.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        return binding.root
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
