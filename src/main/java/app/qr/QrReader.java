package app.qr;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.qrcode.decoder.Decoder;
import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;
import com.google.zxing.qrcode.detector.Detector;

import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode QR Codes in an image.
 *
 */
public class QrReader implements Reader {

	/**
	 * Shared zero-length array for results that have no detected corner points, such as the
	 * pure-barcode path.
	 */
	public static final ResultPoint[] EMPTY_ARRAY = {};
	public final Decoder decoder = new Decoder();

	public final Decoder getDecoder() {
		return decoder;
	}

	/**
	 * Locates and decodes a QR code in an image.
	 * 
	 * @return the decoded result
	 * @throws NotFoundException if a QR code cannot be found
	 * @throws FormatException if a QR code cannot be decoded
	 * @throws ChecksumException if error correction fails
	 */
	@Override
	public Result decode(BinaryBitmap iamge) throws NotFoundException,
			ChecksumException, FormatException {
		return decode(iamge, null);
	}

	@Override
	public final Result decode(BinaryBitmap image,
			Map<DecodeHintType,?> hints)
			throws NotFoundException, ChecksumException, FormatException {
		DecoderResult decoderResult;
		ResultPoint[] points;
		// Only the key's presence is checked, so any PURE_BARCODE value, even false, takes this
		// fast path, and the result carries no points.
		if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
			BitMatrix bits = extractPureBits(image.getBlackMatrix());
			decoderResult = decoder.decode(bits, hints);
			points = EMPTY_ARRAY;
		} else {
			DetectorResult detectorResult = new Detector(image.getBlackMatrix()).detect(hints);
			decoderResult = decoder.decode(detectorResult.getBits(), hints);
			points = detectorResult.getPoints();
		}

		// Pass the result points to the decoder's metadata, if there is any
		if (decoderResult.getOther() instanceof QRCodeDecoderMetaData) {
			((QRCodeDecoderMetaData) decoderResult.getOther()).applyMirroredCorrection(points);
		}

		Result result = new Result(decoderResult.getText(),
				decoderResult.getRawBytes(), points, BarcodeFormat.QR_CODE);
		List<byte[]> byteSegments = decoderResult.getByteSegments();
		if (byteSegments != null) {
			result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
		}
		String ecLevel = decoderResult.getECLevel();
		if (ecLevel != null) {
			result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
		}
		if (decoderResult.hasStructuredAppend()) {
			result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE,
					decoderResult.getStructuredAppendSequenceNumber());
			result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY,
					decoderResult.getStructuredAppendParity());
		}
		return result;
	}

	@Override
	public void reset() {
		// do nothing
	}


	/**
	 * This method detects a code in a "pure" image -- that is, pure monochrome image
	 * which contains only an unrotated, unskewed, image of a code, with some white border
	 * around it. This is a specialized method that works exceptionally fast in this special
	 * case.
	 */

	private static BitMatrix extractPureBits(BitMatrix image) throws NotFoundException {

		int[] leftTopBlack = image.getTopLeftOnBit();
		int[] rightBottomBlack = image.getBottomRightOnBit();
		// Either corner coming back null means there is nothing dark to locate, so the image holds
		// no code.
		if (leftTopBlack == null || rightBottomBlack == null) {
			throw NotFoundException.getNotFoundInstance();
		}

		float moduleSize = moduleSize(leftTopBlack, image);

		int top = leftTopBlack[1];
		int bottom = rightBottomBlack[1];
		int left = leftTopBlack[0];
		int right = rightBottomBlack[0];
		if (left >= right || top >= bottom) {
			throw NotFoundException.getNotFoundInstance();
		}
		int matrixHeight = bottom - top;

		// Width is forced to equal height, and the region must still fit inside the image width.
		if (matrixHeight != right - left) {
			// Special case for non-square images: make the sampled region square
			right = left + matrixHeight;
			if (right >= image.getWidth()) {
				throw NotFoundException.getNotFoundInstance();
			}
		}

		// Edges are inclusive pixel coordinates, hence +1. For example, a 21-module code at 4 px
		// per module spans 84 px: (83 + 1) / 4 = 21.
		int matrixWidth = Math.round((right - left + 1) / moduleSize);
		matrixHeight = Math.round((matrixHeight + 1) / moduleSize);
		if (matrixWidth <= 0 || matrixHeight <= 0) {
			throw NotFoundException.getNotFoundInstance();
		}
		if (matrixHeight != matrixWidth) {
			// Only possibly decode square regions
			throw NotFoundException.getNotFoundInstance();
		}

		// Push in the "border" by half the module width so that we start
		// sampling in the middle of the module. Just in case the image is a
		// little off, this will help recover.
		int nudge = (int) (moduleSize / 2.0f);
		// The nudge is zero when a module is under 2 px wide.
		top += nudge;
		left += nudge;

		// But careful that this does not sample off the edge
		int nudgedTooFarRight = left + (int) ((matrixWidth - 1) * moduleSize) - right;
		if (nudgedTooFarRight > 0) {
			if (nudgedTooFarRight > nudge) {
				// Neither way fits; abort
				throw NotFoundException.getNotFoundInstance();
			}
			left -= nudgedTooFarRight;
		}
		// Same check for the last sampled row against bottom.
		int nudgedTooFarDown = top + (int) ((matrixHeight - 1) * moduleSize) - bottom;
		if (nudgedTooFarDown > 0) {
			if (nudgedTooFarDown > nudge) {
				// Neither way fits; abort
				throw NotFoundException.getNotFoundInstance();
			}
			top -= nudgedTooFarDown;
		}

		// Now just read off the bits
		BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
		for (int y = 0; y < matrixHeight; y++) {
			int iOffset = top + (int) (y * moduleSize);
			for (int x = 0; x < matrixWidth; x++) {
				if (image.get(left + (int) (x * moduleSize), iOffset)) {
					bits.set(x, y);
				}
			}
		}
		return bits;
	}

	public static float moduleSize(int[] leftTopBlack, BitMatrix image) throws NotFoundException {
		int height = image.getHeight();
		int width = image.getWidth();
		int x = leftTopBlack[0];
		int y = leftTopBlack[1];
		boolean inBlack = true;
		int transitions = 0;
		// Walks diagonally from the top-left black pixel. Starting in black, the fifth colour
		// change is the first white pixel past the 1:1:3:1:1 finder pattern, so the walk covers 7
		// modules.
		while (x < width && y < height) {
			if (inBlack != image.get(x, y)) {
				if (++transitions == 5) {
					break;
				}
				inBlack = !inBlack;
			}
			x++;
			y++;
		}
		// Reaching an edge before the fifth change means no complete finder pattern was found.
		if (x == width || y == height) {
			throw NotFoundException.getNotFoundInstance();
		}

		// For example, 28 px walked gives 4 px per module.
		return (x - leftTopBlack[0]) / 7.0f;
	}
}
