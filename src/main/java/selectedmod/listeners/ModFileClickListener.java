/*
 * Reacts to a click on a mod file in one of four modes fixed at construction. Modes 1 and 2 show
 * an interstitial and pass their mode and the file to runDownloadProgress. Mode 3 opens the
 * already downloaded file from the app's external Downloads folder in a single fixed package
 * through a chooser. Mode 0 downloads the whole file list through the carousel adapter, and any
 * other mode does nothing.
 */
package selectedmod.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import ads.AdManager;

import com.tornevo.sten.mods.data.DownloadFile;
import com.tornevo.sten.mods.selected.SelectedModFragment;

import java.io.File;

public final class ModFileClickListener implements View.OnClickListener {
    public final int mode;
    public final SelectedModFragment fragment;
    public final DownloadFile file;

    public ModFileClickListener(int mode, SelectedModFragment fragment, DownloadFile file) {
        this.mode = mode;
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        switch (mode){
            case 1:
                AdManager.INSTANCE.showInterstitial(false, fragment.requireActivity(), ModeOneAdCallback.INSTANCE);
                fragment.runDownloadProgress(1, file);
                break;
            case 2:
                AdManager.INSTANCE.showInterstitial(false, fragment.requireActivity(), ModeTwoAdCallback.INSTANCE);
                fragment.runDownloadProgress(2, file);
                break;
            case 3:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Context context = fragment.requireContext();
                // The file is expected at getExternalFilesDir(DIRECTORY_DOWNLOADS) plus its name;
                // that path must lie under a location the provider authority exposes, or
                // getUriForFile throws IllegalArgumentException.
                File toInstall = new File(fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), file.getName());
                Uri uri = FileProvider.getUriForFile(context, "ru.febroapps.jailbreak.provider", toInstall);
                intent.setType(".mcpack");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // The MIME type is taken from the URI's extension; when MimeTypeMap knows none,
                // text/plain is used, and setDataAndType then replaces the earlier setType value.
                String typename = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
                if (typename == null) {
                    typename = "text/plain";
                }
                intent.setDataAndType(uri, typename);
                intent.setPackage("com.mojang.minecraftpe");
                fragment.requireContext().startActivity(Intent.createChooser(intent, "Open with"));
                break;
            case 0:
                // Mode 0 offers every file of the selected mod, not just this one.
                fragment.carouselAdapter.getValue().download(fragment.selectedMod.getFiles().getDownloadFiles(), new ModFilesCallback(fragment));
                break;
        }
    }
}
