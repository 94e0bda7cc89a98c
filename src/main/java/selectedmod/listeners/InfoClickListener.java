package selectedmod.listeners;

import android.view.View;

import ads.AdManager;

import com.tornevo.sten.mods.selected.SelectedModFragment;

import navigation.NavigationHelper;

import ru.febroapps.jailbreak.R;

public final class InfoClickListener implements View.OnClickListener {
    public final SelectedModFragment fragment;

    public InfoClickListener(SelectedModFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The ad is requested before navigating, and navigation does not wait for the ad callback.
        AdManager.INSTANCE.showInterstitial(false, fragment.requireActivity(), InfoAdCallback.INSTANCE);
        NavigationHelper.findNavController(fragment).navigate(R.id.infoFragment, null);
    }
}
