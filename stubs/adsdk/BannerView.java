// Ads SDK stand-in (stubs/): a banner. Loading shows a plain grey placeholder of the banner's size marked "Ad".
package adsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class BannerView extends FrameLayout {
    private String adUnitId;
    private BannerSize adSize = BannerSize.DEFAULT_SIZE;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    public BannerSize getAdSize() {
        return adSize;
    }

    /**
     * Unlike the real library, which fetches an ad, this ignores the request and unit and adds a
     * placeholder.
     */
    public void loadAd(AdRequest request) {
        TextView ad = new TextView(getContext());
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.BLACK);
        ad.setBackgroundColor(Color.LTGRAY);
        float density = getResources().getDisplayMetrics().density;
        int height = adSize.height > 0 ? adSize.height : BannerSize.DEFAULT_SIZE.height;
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, Math.round(height * density)));
    }
}
