// Image carousel replacement (stubs/): one carousel item, an image by URL.
package ra;

public final class b_2 {
    public final String imageUrl;

    public b_2(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
