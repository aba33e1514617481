package banner;

/**
 * Maps a looping banner's adapter position onto its data list.
 */
public final class BannerPositionUtil {

    private BannerPositionUtil() {
    }

    /**
     * The data index of adapter position {@code position} in a list of {@code pageSize} items; 0
     * for an empty list.
     */
    public static int getRealPosition(int position, int pageSize) {
        return pageSize <= 0 ? 0 : Math.abs(position) % pageSize;
    }
}
