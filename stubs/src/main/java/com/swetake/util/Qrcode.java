// Stand-in for the swetake QR code encoder (com.swetake.util, not served by any registry): computes the QR module
// matrix with ZXing's encoder. calQrcode returns [x][y], true for a dark module.
package com.swetake.util;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

public class Qrcode {

    private ErrorCorrectionLevel level = ErrorCorrectionLevel.M;

    /** 'L', 'M', 'Q' or 'H'. */
    public void setQrcodeErrorCorrect(char level) {
        switch (Character.toUpperCase(level)) {
            case 'L':
                this.level = ErrorCorrectionLevel.L;
                break;
            case 'Q':
                this.level = ErrorCorrectionLevel.Q;
                break;
            case 'H':
                this.level = ErrorCorrectionLevel.H;
                break;
            default:
                this.level = ErrorCorrectionLevel.M;
                break;
        }
    }

    /** 'B' (bytes), 'A' (alphanumeric) or 'N' (numeric); the encoder picks the mode the data allows. */
    public void setQrcodeEncodeMode(char mode) {
    }

    public boolean[][] calQrcode(byte[] data) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "ISO-8859-1");
        try {
            QRCode code = Encoder.encode(new String(data, StandardCharsets.ISO_8859_1), level, hints);
            ByteMatrix matrix = code.getMatrix();
            boolean[][] modules = new boolean[matrix.getWidth()][matrix.getHeight()];
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    modules[x][y] = matrix.get(x, y) == 1;
                }
            }
            return modules;
        } catch (WriterException e) {
            return new boolean[0][0];
        }
    }
}
