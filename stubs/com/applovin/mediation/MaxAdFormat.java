// Stand-in for the AppLovin MAX SDK ad formats: a label and a size per format.
package com.applovin.mediation;

/**
 * Has only five formats, where the SDK also has MREC among others.
 */
public final class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER", 320, 50);
    public static final MaxAdFormat LEADER = new MaxAdFormat("LEADER", 728, 90);
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("INTERSTITIAL", -1, -1);
    public static final MaxAdFormat REWARDED = new MaxAdFormat("REWARDED", -1, -1);
    public static final MaxAdFormat NATIVE = new MaxAdFormat("NATIVE", -1, -1);

    private final String label;
    private final Size size;

    private MaxAdFormat(String label, int width, int height) {
        this.label = label;
        this.size = new Size(width, height);
    }

    public Size getSize() {
        return size;
    }

    @Override
    public String toString() {
        return label;
    }

    public static final class Size {
        private final int width;
        private final int height;

        private Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
