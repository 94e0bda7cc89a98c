/*
 * Sends a back press to the fragment's host activity on click, so the view behaves like the system
 * back button.
 */
package selectedmod.listeners;

import android.view.View;

import com.tornevo.sten.mods.selected.SelectedModFragment;

public final class BackClickListener implements View.OnClickListener {
    public final SelectedModFragment fragment;

    public BackClickListener(SelectedModFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requireActivity().onBackPressed();
    }
}
