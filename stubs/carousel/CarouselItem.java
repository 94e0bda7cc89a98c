// Image carousel replacement (stubs/): one carousel item, an image by URL.
package carousel;

public final class CarouselItem {
    public final String imageUrl;

    public CarouselItem(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
