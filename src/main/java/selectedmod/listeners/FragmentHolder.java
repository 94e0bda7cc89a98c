/*
 * Holds a reference to a SelectedModFragment in a single final field and has no behaviour of its
 * own.
 */
package selectedmod.listeners;

import com.tornevo.sten.mods.selected.SelectedModFragment;

public final class FragmentHolder {
    public final SelectedModFragment fragment;

    public FragmentHolder(SelectedModFragment fragment) {
        this.fragment = fragment;
    }
}
