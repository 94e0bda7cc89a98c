/*
 * Shows an interstitial through AdManager and, in the same click, navigates to the info
 * destination; navigation is issued as soon as showInterstitial returns, not from InfoAdCallback.
 */
package selectedmod.listeners;

import android.view.View;

import ads.AdManager;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import ru.febroapps.jailbreak.R;

public final class InfoClickListener implements View.OnClickListener {
    public final Fragment fragment;

    public InfoClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AdManager.INSTANCE.showInterstitial(false, fragment.requireActivity(), InfoAdCallback.INSTANCE);
        NavHostFragment.findNavController(fragment).navigate(R.id.infoFragment, null);
    }
}
