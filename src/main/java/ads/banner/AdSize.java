/*
 * Wraps an AdDimensions value and offers a fixed set of predefined sizes as constants built in the
 * static initializer. Equality, hashing and the string form all come from the wrapped dimensions,
 * so an AdSize acts as a value whose identity is those dimensions.
 */
package ads.banner;

import androidx.annotation.RecentlyNonNull;

import ads.sdk.client.api.AdDimensions;

@Deprecated
public final class AdSize {
    @RecentlyNonNull
    public static final AdSize FLUID;
    /**
     * Every method below reads only this field.
     */
    public final AdDimensions delegate;

    @RecentlyNonNull
    public static final AdSize BANNER;

    @RecentlyNonNull
    public static final AdSize MEDIUM_RECTANGLE;

    @RecentlyNonNull
    public static final AdSize FULL_BANNER;

    @RecentlyNonNull
    public static final AdSize LEADERBOARD;

    @RecentlyNonNull
    public static final AdSize WIDE_SKYSCRAPER;

    static {
        // The width and height, -1 and -2, go to AdDimensions exactly as the fixed sizes do.
        FLUID = new AdSize(-1, -2, "mb");
        BANNER = new AdSize(320, 50, "mb");
        MEDIUM_RECTANGLE = new AdSize(300, 250, "as");
        FULL_BANNER = new AdSize(468, 60, "as");
        LEADERBOARD = new AdSize(728, 90, "as");
        WIDE_SKYSCRAPER = new AdSize(160, 600, "as");
    }

    public AdSize(int width, int height, String type) {
        AdDimensions dimensions = new AdDimensions(width, height);
        this.delegate = dimensions;
    }

    @Override
    public final boolean equals(@RecentlyNonNull Object object) {
        // A null argument or any other type fails instanceof, so the result is false and nothing
        // is dereferenced.
        if (!(object instanceof AdSize)) {
            return false;
        }
        return this.delegate.equals(((AdSize)object).delegate);
    }

    @Override
    public final int hashCode() {
        // This agrees with equals because both use the same delegate.
        return this.delegate.hashCode();
    }

    @Override
    @RecentlyNonNull
    public final String toString() {
        return this.delegate.description;
    }

    /**
     * The given instance itself is stored, not a new AdDimensions.
     */
    public AdSize(@RecentlyNonNull AdDimensions dimensions) {
        this.delegate = dimensions;
    }
}
