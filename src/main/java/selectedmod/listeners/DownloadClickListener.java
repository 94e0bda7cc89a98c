/*
 * Handles the download button of the selected-mod screen. A premium-locked mod navigates to
 * R.id.subFragment instead. Otherwise storage permissions are checked first, and only if that
 * check passes is an interstitial shown and the carousel adapter's download of the mod's files
 * started, with DownloadFilesCallback receiving the result.
 */
package selectedmod.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.NavHostFragment;

import ads.AdManager;

import com.tornevo.sten.mods.selected.SelectedModFragment;

import ru.febroapps.jailbreak.R;

public final class DownloadClickListener implements View.OnClickListener {
    public final SelectedModFragment fragment;

    public DownloadClickListener(SelectedModFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // isPremiumLocked decides the branch; the locked path shows no ad and makes no permission
        // check.
        if(fragment.isPremiumLocked()){
            NavHostFragment.findNavController(fragment).navigate(R.id.subFragment, null);
        }else {
            FragmentActivity activity = fragment.requireActivity();
            boolean canDownload = true;
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
            // Permissions are only requested when both of them are missing.
            if (ContextCompat.checkSelfPermission(activity, perms[0]) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(activity, perms[1]) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 identifies this request in the activity's permission result;
                // canDownload stays false, so this click ends after the request.
                ActivityCompat.requestPermissions(activity, perms, 1);
                canDownload = false;
            }
            if (canDownload) {
                // The interstitial and the download start together; the download offers all
                // files of the selected mod and fetches the one picked.
                AdManager.INSTANCE.showInterstitial(false, fragment.requireActivity(), DownloadAdCallback.INSTANCE);
                fragment.carouselAdapter.getValue().download(fragment.selectedMod.getFiles().getDownloadFiles(), new DownloadFilesCallback(fragment));
            }
        }
    }
}
