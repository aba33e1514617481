package barcode.multi;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Decodes one barcode, then recurses into the areas left of, above, right of
 * and below it to find further codes.
 */
public final class RecursiveMultiReader implements MultiBarcodeReader {

    public final Reader delegate;
    /**
     * A strip beside a found code is searched only when it is wider or taller than this many
     * pixels.
     */
    public static final int MIN_DIMENSION_TO_RECURSE = 100;
    /**
     * The first call is depth 0, so decoding runs on at most five nested levels.
     */
    public static final int MAX_DEPTH = 4;

    public RecursiveMultiReader(Reader delegate) {
        this.delegate = delegate;
    }

    @Override
    public Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
        return decodeMultiple(image, null);
    }

    @Override
    public Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException {
        List<Result> results = new ArrayList<>();
        decodeRecursive(image, hints, results, 0, 0, 0);
        if (results.isEmpty()) {
            throw NotFoundException.getNotFoundInstance();
        }
        return results.toArray(new Result[results.size()]);
    }

    public final void decodeRecursive(BinaryBitmap image,
                                      Map<DecodeHintType,?> hints,
                                      List<Result> results,
                                      int xOffset,
                                      int yOffset,
                                      int depth) {
        
        if (depth > MAX_DEPTH) {
            return;
        }

        Result result;
        try {
            // Any ReaderException, not only NotFoundException, ends this branch without an error.
            result = delegate.decode(image, hints);
        } catch (ReaderException re) {
            // No code found in this subarea
            return;
        }

        // Check for duplicates based on result text
        boolean alreadyFound = false;
        // Codes count as the same only by text, so two codes with equal text are reported once.
        for (Result existing : results) {
            if (existing.getText().equals(result.getText())) {
                alreadyFound = true;
                break;
            }
        }

        // A duplicate is still used as the split point below, so the search goes on around it.
        if (!alreadyFound) {
            // Translate points to the global coordinate space before adding
            results.add(translateResult(result, xOffset, yOffset));
        }

        // Now try to split the image around the found code to find OTHER codes.
        // We use a simple heuristic: check the bounding box of the found code.
        ResultPoint[] points = result.getResultPoints();
        // Without points there is no bounding box to split around.
        if (points == null || points.length == 0) return;

        // Calculate bounding box of the code relative to CURRENT sub-image
        float minX = image.getWidth();
        // Minimums start at the sub-image size and maximums at zero, so every non-null point
        // narrows the box.
        float minY = image.getHeight();
        float maxX = 0.0f;
        float maxY = 0.0f;

        for (ResultPoint p : points) {
            if (p == null) continue;
            float x = p.getX();
            float y = p.getY();
            if (x < minX) minX = x;
            if (y < minY) minY = y;
            if (x > maxX) maxX = x;
            if (y > maxY) maxY = y;
        }

        // Try splitting around the code if there's enough room
        // 1. Left of code
        if (minX > MIN_DIMENSION_TO_RECURSE) {
            // Left and top strips start at the sub-image origin, so the offsets pass through
            // unchanged. The two strips overlap in the top-left corner.
            decodeRecursive(image.crop(0, 0, (int) minX, image.getHeight()), hints, results, xOffset, yOffset, depth + 1);
        }
        // 2. Top of code
        if (minY > MIN_DIMENSION_TO_RECURSE) {
            decodeRecursive(image.crop(0, 0, image.getWidth(), (int) minY), hints, results, xOffset, yOffset, depth + 1);
        }
        // 3. Right of code
        if (maxX < image.getWidth() - MIN_DIMENSION_TO_RECURSE) {
            // In a 500-wide sub-image with maxX 320, this strip starts at x 320 and is 180 wide.
            // The code's own right edge is included, and 320 is added to xOffset.
            decodeRecursive(image.crop((int) maxX, 0, image.getWidth() - (int) maxX, image.getHeight()), hints, results, xOffset + (int) maxX, yOffset, depth + 1);
        }
        // 4. Bottom of code
        if (maxY < image.getHeight() - MIN_DIMENSION_TO_RECURSE) {
            decodeRecursive(image.crop(0, (int) maxY, image.getWidth(), image.getHeight() - (int) maxY), hints, results, xOffset, yOffset + (int) maxY, depth + 1);
        }
    }

    /**
     * Builds a new Result with shifted points, leaving the original's point array as it was. A
     * null array returns the original itself, and null entries stay null.
     */
    public static Result translateResult(Result original, int xOffset, int yOffset) {
        ResultPoint[] points = original.getResultPoints();
        if (points == null) return original;

        ResultPoint[] newPoints = new ResultPoint[points.length];
        for (int i = 0; i < points.length; i++) {
            if (points[i] != null) {
                newPoints[i] = new ResultPoint(points[i].getX() + xOffset, points[i].getY() + yOffset);
            }
        }

        Result newResult = new Result(
            original.getText(),
            original.getRawBytes(),
            original.getNumBits(),
            newPoints,
            original.getBarcodeFormat(),
            original.getTimestamp()
        );
        // The constructor does not carry metadata, so it is copied across here.
        newResult.putAllMetadata(original.getResultMetadata());
        return newResult;
    }
}
