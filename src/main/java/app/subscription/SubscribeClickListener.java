/*
 * On click, asks AdManager to show an interstitial over the fragment's activity, passing a
 * RefreshAction bound to the same fragment.
 */
package app.subscription;

import android.view.View;

import ads.AdManager;

import com.tornevo.sten.subscription.SubFragment;

public final class SubscribeClickListener implements View.OnClickListener {
    public final SubFragment subFragment;

    public SubscribeClickListener(SubFragment fragment) {
        this.subFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SubFragment fragment = this.subFragment;
        AdManager.INSTANCE.showInterstitial(true, fragment.requireActivity(), new RefreshAction(fragment));
    }
}
