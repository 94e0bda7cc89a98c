// Ads SDK stand-in (stubs/): the ad manager that loads one ad; the stand-in always gets a plain ad.
package adclient;

import android.os.Bundle;
import android.os.RemoteException;

import adinternal.ClientUtil;
import adinternal.OpenAdLoadListener;

public final class RemoteAdManager {
    private OpenAdLoadListener listener;

    public void setOrientation(OrientationParcel orientation) throws RemoteException {
    }

    public void setLoadListener(OpenAdLoadListener listener) throws RemoteException {
        this.listener = listener;
    }

    public void loadAd(Bundle request) throws RemoteException {
        OpenAdLoadListener target = listener;
        if (target != null) {
            ClientUtil.mainHandler.post(target::onAdLoaded);
        }
    }
}
