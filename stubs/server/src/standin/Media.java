// Stand-in server (stubs/server): the placeholder image, the short sound and the HLS stream the
// server serves for every image and stream URL in its data, all made by code here.
package standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

final class Media {
    private Media() {
    }

    /** A plain 320x180 PNG of one colour. */
    static byte[] png() {
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x3F51B5));
        g.fillRect(0, 0, 320, 180);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Two seconds of a 440 Hz tone: 8 kHz, 16-bit mono PCM in a WAV file. */
    static byte[] wav() {
        int rate = 8000;
        int samples = rate * 2;
        int dataSize = samples * 2;
        byte[] b = new byte[44 + dataSize];
        put(b, 0, "RIFF");
        le(b, 4, 36 + dataSize, 4);
        put(b, 8, "WAVE");
        put(b, 12, "fmt ");
        le(b, 16, 16, 4);
        le(b, 20, 1, 2);
        le(b, 22, 1, 2);
        le(b, 24, rate, 4);
        le(b, 28, rate * 2, 4);
        le(b, 32, 2, 2);
        le(b, 34, 16, 2);
        put(b, 36, "data");
        le(b, 40, dataSize, 4);
        for (int n = 0; n < samples; n++) {
            le(b, 44 + 2 * n, (int) (8000 * Math.sin(2 * Math.PI * 440 * n / rate)), 2);
        }
        return b;
    }

    /** A finished HLS media playlist of one two-second segment. */
    static String playlist(String segment) {
        return "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:3\n#EXT-X-MEDIA-SEQUENCE:0\n"
                + "#EXTINF:2.016,\n" + segment + "\n#EXT-X-ENDLIST\n";
    }

    /** 2.016 seconds of silence as MPEG-1 Layer III: 56 mono frames of 32 kbit/s at 32 kHz, 144 bytes each. */
    static byte[] mp3() {
        byte[] b = new byte[56 * 144];
        for (int at = 0; at < b.length; at += 144) {
            // frame header; the side information and the data after it stay zero (no coded samples)
            le(b, at, 0xC018FBFF, 4);
        }
        return b;
    }

    private static void put(byte[] b, int at, String text) {
        for (int k = 0; k < text.length(); k++) b[at + k] = (byte) text.charAt(k);
    }

    private static void le(byte[] b, int at, int value, int size) {
        for (int k = 0; k < size; k++) b[at + k] = (byte) (value >> (8 * k));
    }
}
