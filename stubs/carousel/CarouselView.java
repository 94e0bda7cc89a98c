// Image carousel replacement (stubs/): a row of images that scrolls sideways; each image is fetched by URL off the
// main thread and shown once loaded.
package carousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CarouselView extends HorizontalScrollView {
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "CarouselLoader");
        thread.setDaemon(true);
        return thread;
    });
    private final LinearLayout row;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setData(List<CarouselItem> items) {
        row.removeAllViews();
        int width = getResources().getDisplayMetrics().widthPixels;
        for (CarouselItem item : items) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(scaleType);
            row.addView(image, new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT));
            LOADER.execute(() -> {
                try (InputStream in = new URL(item.imageUrl).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    image.post(() -> image.setImageBitmap(bitmap));
                } catch (Exception e) {
                    Log.w("CarouselView", "Cannot load " + item.imageUrl, e);
                }
            });
        }
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        for (int i = 0; i < row.getChildCount(); i++) {
            ((ImageView) row.getChildAt(i)).setScaleType(scaleType);
        }
    }
}
