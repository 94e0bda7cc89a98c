/*
 * Settings screen with two switches, one for update checks and one for mod recovery, backed by the
 * host activity's private preferences. A banner ad is loaded into the view, and each toggle writes
 * its new state straight back under the matching key.
 */
package com.tornevo.sten.configuration

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton.OnCheckedChangeListener
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import ads.AdManager
import databinding.FragmentConfigBinding
import ru.febroapps.jailbreak.R

class ConfigFragment : Fragment() {
    /**
     * The binding is built on first access and then kept, so later onCreateView calls reuse the
     * same views.
     */
    val binding by lazy {
        FragmentConfigBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AdManager.loadBanner(binding.bannerAdContainer, requireActivity())

        binding.backBtn.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        val preference = requireActivity().getPreferences(Context.MODE_PRIVATE)

        // When a key has never been written, update checks default to on and recovery to off.
        binding.confCheckUp.isChecked = preference.getBoolean("updates", true)
        binding.confRecoverMod.isChecked = preference.getBoolean("recover", false)

        // One listener serves both switches and picks the key by view id. It reads preferences
        // through activity at change time, so nothing is written once the fragment is detached.
        val onCheckedChangeListener =
            OnCheckedChangeListener { buttonView, isChecked ->
                activity
                    ?.getPreferences(Context.MODE_PRIVATE)
                    ?.edit {
                        when (buttonView.id) {
                            R.id.conf_check_up -> {
                                putBoolean("updates", isChecked)
                            }
                            R.id.conf_recover_mod -> {
                                putBoolean("recover", isChecked)
                            }
                        }
                    }
            }

        binding.confCheckUp.setOnCheckedChangeListener(onCheckedChangeListener)
        binding.confRecoverMod.setOnCheckedChangeListener(onCheckedChangeListener)

        return binding.root
    }
}
