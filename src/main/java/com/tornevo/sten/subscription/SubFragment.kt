/*
 * Subscription offer screen. It binds its views lazily and starts the billing connection when
 * BillingUtils reports it is disconnected. It fills the disclaimer from the pricing phases of the
 * first offer in BillingUtils.productDetails. The purchase and cancel buttons get listeners that
 * hold this fragment, and navigateToHome replaces this screen with home on the back stack.
 */
package com.tornevo.sten.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.subscription.BillingConnectionListener
import app.subscription.BillingUtils
import app.subscription.BuyClickListener
import app.subscription.SubscribeClickListener
import databinding.FragmentSubBinding
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import ru.febroapps.jailbreak.R

class SubFragment : Fragment() {
    val binding: FragmentSubBinding by lazy<FragmentSubBinding>(SubBindingFactory())

    private inner class SubBindingFactory : () -> FragmentSubBinding {
        override fun invoke(): FragmentSubBinding {
            // Updated before each lookup, so when a lookup fails, the exception message names the
            // first missing view.
            var missingId: Int
            val view = layoutInflater.inflate(
                R.layout.fragment_sub,
                null,
                false
            )
            // Each nested let runs only if the previous view was found. A null at any level skips
            // past the return and reaches the throw below.
            missingId = R.id.subCancelBtn
            (ViewBindings.findChildViewById<View>(view, missingId) as TextView?)?.let { subCancelBtn: TextView ->
                missingId = R.id.subDescription
                (ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout?)?.let { subDescription: LinearLayout ->
                    missingId = R.id.subDisclaimer
                    (ViewBindings.findChildViewById<View>(view, missingId) as TextView?)?.let { subDisclaimer: TextView ->
                        missingId = R.id.subPurchaseBtn
                        (ViewBindings.findChildViewById<View>(view, missingId) as Button?)?.let { subPurchaseBtn: Button ->
                            missingId = R.id.subTitle
                            (ViewBindings.findChildViewById<View>(view, missingId) as TextView?)?.let {
                                // subDescription and subTitle must exist but are not kept in the
                                // binding. The root must be a ScrollView.
                                return FragmentSubBinding(
                                    view as ScrollView,
                                    subCancelBtn,
                                    subDisclaimer,
                                    subPurchaseBtn
                                )
                            }
                        }
                    }
                }
            }
            // Reached only when one of the lookups above returned null.
            throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(
                        missingId
                    )
                }"
            )
        }
    }

    override fun onCreateView(

        inflater: LayoutInflater,

        container: ViewGroup?,

        savedInstanceState: Bundle?
    ): View {
        // startConnection returns before the connection is ready, so productDetails may still be
        // null below. In that case every disclaimer argument becomes an empty string.
        if (BillingUtils.disconnected) {
            BillingUtils.billingClient.startConnection(BillingConnectionListener())
        }
        // Free phase period, then price and period of the first paid phase
        binding.subDisclaimer.text = resources.getString(
            R.string.sub_disclaimer,
            *arrayOf<Any>(
                BillingUtils.productDetails?.subscriptionOfferDetails?.get(0)?.pricingPhases?.phaseList?.firstOrNull { phase ->
                    phase.priceAmount == 0L
                }?.billingPeriod?.let {
                    // Example: phases [price 0, P1W] then [nonzero price, P1M] give
                    // formatPeriod("P1W") here, then the P1M phase's formatted price and
                    // formatPeriod("P1M"). get(0) needs at least one offer in the list.
                    BillingUtils.formatPeriod(
                        it,

                        requireContext()
                    )
                } ?: "",
                BillingUtils.productDetails?.subscriptionOfferDetails?.get(0)?.pricingPhases?.phaseList?.firstOrNull { phase ->
                    phase.priceAmount != 0L
                }?.formattedPrice ?: "",
                BillingUtils.productDetails?.subscriptionOfferDetails?.get(0)?.pricingPhases?.phaseList?.firstOrNull { phase ->
                    phase.priceAmount != 0L
                }?.billingPeriod?.let {
                    // If no paid phase exists, this slot and the price slot both fall back to an
                    // empty string.
                    BillingUtils.formatPeriod(
                        it,
                        requireContext()
                    )
                } ?: ""
            )
        )
        // Both listeners receive this fragment to act on.
        binding.subPurchaseBtn.setOnClickListener(BuyClickListener(this))
        binding.subCancelBtn.setOnClickListener(SubscribeClickListener(this))
        return binding.root
    }

    fun navigateToHome() {
        // Popping subFragment inclusively means Back from home does not reopen the offer screen.
        NavHostFragment.findNavController(this).popBackStack(R.id.subFragment, true)
        NavHostFragment.findNavController(this).navigate(R.id.homeFragment, null)
    }

    companion object {
        const val unusedCode = 0
    }
}
