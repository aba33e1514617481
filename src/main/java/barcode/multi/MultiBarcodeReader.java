package barcode.multi;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;

import java.util.Map;

/**
 * Implementations of this interface can decode an image which may contain
 * multiple barcodes.
 */
public interface MultiBarcodeReader {

    /**
     * Locates and decodes all barcodes in an image.
     *
     * @param image image to decode
     * @return an array of Results on success
     * @throws NotFoundException if no barcodes is found
     */
    Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException;

    /**
     * Locates and decodes all barcodes in an image.
     *
     * @param image image to decode
     * @return an array of Results on success
     * @throws NotFoundException if no barcodes is found
     */
    Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType,?> hints)
            throws NotFoundException;

}
