/*
 * Wraps another ZXing Reader and hands it cropped regions of the image, returning the first region
 * that decodes. Result points come back in the cropped region's coordinates, so offsetPoints
 * shifts them by the crop origin to match the full image. Only NotFoundException moves the search
 * on to the next region. Checksum and format errors from any region end the call at once, and a
 * failure in the centre region is thrown to the caller.
 */
package barcode.multi;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

import java.util.Map;

/**
 * Decodes a barcode by trying each quadrant of the image in turn, and finally
 * a centred region of the same size.
 */
public final class QuadrantDecoder implements Reader {

    public final Reader delegate;

    public QuadrantDecoder(Reader delegate) {
        this.delegate = delegate;
    }

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        // Delegates with null hints.
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
            throws NotFoundException, ChecksumException, FormatException {
        
        int width = image.getWidth();
        int height = image.getHeight();
        // Integer halving: for a 641 by 481 image each quadrant is 320 by 240, so the last column
        // and the last row belong to no quadrant.
        int halfWidth = width / 2;
        int halfHeight = height / 2;

        // Try all four quadrants
        try {
            // Top Left
            return delegate.decode(image.crop(0, 0, halfWidth, halfHeight), hints);
        } catch (NotFoundException e1) {}

        try {
            // Top Right
            Result result = delegate.decode(image.crop(halfWidth, 0, halfWidth, halfHeight), hints);
            offsetPoints(result.getResultPoints(), halfWidth, 0);
            return result;
        } catch (NotFoundException e1) {}

        try {
            // Bottom Left
            Result result = delegate.decode(image.crop(0, halfHeight, halfWidth, halfHeight), hints);
            offsetPoints(result.getResultPoints(), 0, halfHeight);
            return result;
        } catch (NotFoundException e1) {}

        try {
            // Bottom Right
            Result result = delegate.decode(image.crop(halfWidth, halfHeight, halfWidth, halfHeight), hints);
            offsetPoints(result.getResultPoints(), halfWidth, halfHeight);
            return result;
        } catch (NotFoundException e1) {}

        // Center
        int x = halfWidth / 2;
        // The centre region starts a quarter of the way in. For a 640 by 480 image it is the 320
        // by 240 block at (160, 120).
        int y = halfHeight / 2;
        BinaryBitmap middle = image.crop(x, y, halfWidth, halfHeight);
        Result result = delegate.decode(middle, hints);
        offsetPoints(result.getResultPoints(), x, y);
        return result;
    }

    @Override
    public void reset() {
        delegate.reset();
    }

    /**
     * Writes shifted copies back into the given array. A null array or a null entry is left as it
     * is.
     */
    public static void offsetPoints(ResultPoint[] points, int dx, int dy) {
        if (points != null) {
            for (int i = 0; i < points.length; i++) {
                ResultPoint point = points[i];
                if (point != null) {
                    points[i] = new ResultPoint(point.getX() + dx, point.getY() + dy);
                }
            }
        }
    }
}
