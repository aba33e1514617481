/*
 * Round-trips text through QrWriter and QrReader and decodes it two ways: by detection, which
 * reports three points, and with the pure-barcode hint, which reports none. It also checks that
 * empty text is refused, and that RecursiveMultiReader wrapping QrReader finds two codes drawn
 * side by side. The test images come from image(), which paints the BitMatrix bits onto white ARGB
 * pixels.
 */
package app.qr;

import static org.junit.Assert.assertEquals;

import barcode.multi.RecursiveMultiReader;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;

public class QrCodeTest {

    /** Lays the matrices side by side, 20 white pixels apart, as one image. */
    static BinaryBitmap image(BitMatrix... codes) {
        // Width starts at the 20-pixel left margin and grows by each code's width plus 20. For
        // example, two 150-wide codes give 20 + 170 + 170 = 360 pixels, and the height is that of
        // the tallest code.
        int width = 20, height = 0;
        for (BitMatrix m : codes) {
            width += m.getWidth() + 20;
            height = Math.max(height, m.getHeight());
        }
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, 0xFFFFFFFF);
        int left = 20;
        for (BitMatrix m : codes) {
            for (int y = 0; y < m.getHeight(); y++)
                for (int x = 0; x < m.getWidth(); x++)
                    if (m.get(x, y)) pixels[y * width + left + x] = 0xFF000000;
            left += m.getWidth() + 20;
        }
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
    }

    @Test public void writtenCodeReadsBackOnBothPaths() throws Exception {
        BitMatrix code = new QrWriter().encode("room 17: join", BarcodeFormat.QR_CODE, 200, 200);
        assertEquals(200, code.getWidth());

        Result detected = new QrReader().decode(image(code));
        assertEquals("room 17: join", detected.getText());
        assertEquals(3, detected.getResultPoints().length);

        Result pure = new QrReader().decode(image(code),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE));
        assertEquals("room 17: join", pure.getText());
        assertEquals(0, pure.getResultPoints().length);
    }

    @Test(expected = IllegalArgumentException.class)
    public void emptyTextIsRefused() throws Exception {
        new QrWriter().encode("", BarcodeFormat.QR_CODE, 100, 100);
    }

    @Test public void multiReaderFindsTwoCodesSideBySide() throws Exception {
        BitMatrix first = new QrWriter().encode("first", BarcodeFormat.QR_CODE, 150, 150);
        BitMatrix second = new QrWriter().encode("second", BarcodeFormat.QR_CODE, 150, 150);

        Result[] found = new RecursiveMultiReader(new QrReader()).decodeMultiple(image(first, second));

        String[] texts = new String[found.length];
        for (int i = 0; i < found.length; i++) texts[i] = found[i].getText();
        // The results are sorted so the check does not depend on the order in which the multi
        // reader returns them.
        Arrays.sort(texts);
        assertEquals(Arrays.asList("first", "second"), Arrays.asList(texts));
    }
}
