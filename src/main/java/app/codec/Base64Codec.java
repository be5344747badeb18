/*
 * Converts between byte arrays and standard Base64 text with '=' padding through two lookup tables
 * filled once in the static initializer. encode turns each 3 input bytes into four 6-bit indexes
 * into encodeTable and pads a leftover one or two bytes. decode strips whitespace, checks length,
 * alphabet and padding bits, and reports malformed input by returning null.
 */
package app.codec;

/**
 * Base64 编解码
 */
public final class Base64Codec {

    /**
     * Maps a character code below 128 to its 6-bit value: 'A'-'Z' give 0-25, 'a'-'z' 26-51,
     * '0'-'9' 52-61, '+' 62, '/' 63; all others, '=' included, stay -1.
     */
    public static final byte[] decodeTable = new byte[128];
    public static final char[] encodeTable;

    static {
        int i;
        for (i = 0; i < 128; i++) {
            decodeTable[i] = -1;
        }
        for (i = 90; i >= 65; i--) {
            decodeTable[i] = (byte) (i - 65);
        }
        for (i = 122; i >= 97; i--) {
            decodeTable[i] = (byte) ((i - 97) + 26);
        }
        for (i = 57; i >= 48; i--) {
            decodeTable[i] = (byte) ((i - 48) + 52);
        }
        decodeTable[43] = (byte) 62;
        decodeTable[47] = (byte) 63;
        encodeTable = new char[64];
        for (i = 0; i <= 25; i++) {
            encodeTable[i] = (char) (65 + i);
        }
        int count = 0;
        for (i = 26; i <= 51; i++) {
            encodeTable[i] = (char) (97 + count);
            count++;
        }
        count = 0;
        for (i = 52; i <= 61; i++) {
            encodeTable[i] = (char) (48 + count);
            count++;
        }
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    /**
     * Returns null for null and "" for an empty array; otherwise the output has four characters
     * per started 3-byte group, e.g. 5 bytes give 8 characters.
     */
    public static String encode(byte[] arrayOctet) {
        if (arrayOctet == null) {
            return null;
        }
        int bitLen = arrayOctet.length * 8;
        if (bitLen == 0) {
            return "";
        }
        int fewerThan24bits = bitLen % 24;
        int imax = bitLen / 24;
        char[] base64 = new char[(fewerThan24bits != 0 ? imax + 1 : imax) * 4];
        int x = 0;
        int r = 0;
        for (int i = 0; i < imax; i++) {
            byte b1 = arrayOctet[x++];
            byte b2 = arrayOctet[x++];
            byte b3 = arrayOctet[x++];
            // Each group yields the top 6 bits of b1, then b1's low 2 bits (k) over b2's top 4,
            // then b2's low 4 (l) over b3's top 2, then b3's low 6; e.g. 77, 97, 110 give 19, 22,
            // 5, 46, i.e. "TWFu".
            byte l = (byte) (b2 & 0xf);
            byte k = (byte) (b1 & 3);
            // 负数右移会带符号扩展，需清除高位
            int v1 = b1 >> 2;
            // Example: b1 = -1 shifts to -1; XOR with 0xc0 clears bits 6 and 7, and the byte cast
            // keeps 63.
            if ((b1 & ~0x7f) != 0) {
                v1 ^= 0xc0;
            }
            byte val1 = (byte) v1;
            int v2 = b2 >> 4;
            if ((b2 & ~0x7f) != 0) {
                v2 ^= 0xf0;
            }
            byte val2 = (byte) v2;
            byte val3 = (byte) ((b3 & ~0x7f) == 0 ? b3 >> 6 : b3 >> 6 ^ 0xfc);
            base64[r++] = encodeTable[val1];
            base64[r++] = encodeTable[k << 4 | val2];
            base64[r++] = encodeTable[l << 2 | val3];
            base64[r++] = encodeTable[b3 & 0x3f];
        }
        // One leftover byte fills two characters, the second padded with zero bits, then two '=';
        // e.g. 77 becomes "TQ==".
        if (fewerThan24bits == 8) {
            byte b1 = arrayOctet[x];
            byte k = (byte) (b1 & 3);
            int v1 = b1 >> 2;
            byte val1 = (byte) ((b1 & ~0x7f) != 0 ? v1 ^ 0xc0 : v1);
            base64[r++] = encodeTable[val1];
            base64[r++] = encodeTable[k << 4];
            base64[r++] = '=';
            base64[r] = '=';
        } else if (fewerThan24bits == 16) {
            byte b1 = arrayOctet[x];
            x++;
            byte b2 = arrayOctet[x];
            byte l = (byte) (b2 & 0xf);
            byte k = (byte) (b1 & 3);
            int v1 = b1 >> 2;
            byte val1 = (byte) ((b1 & ~0x7f) != 0 ? v1 ^ 0xc0 : v1);
            int v2 = b2 >> 4;
            byte val2 = (byte) ((b2 & ~0x7f) != 0 ? v2 ^ 0xf0 : v2);
            base64[r++] = encodeTable[val1];
            base64[r++] = encodeTable[val2 | k << 4];
            base64[r++] = encodeTable[l << 2];
            base64[r] = '=';
        }
        return new String(base64);
    }

    public static boolean isBase64Char(char c) {
        if (c < 128 && decodeTable[c] != -1) {
            return true;
        }
        return false;
    }

    public static boolean isPadding(char c) {
        if (c == '=') {
            return true;
        }
        return false;
    }

    /**
     * Returns null for null input, a whitespace-free length not divisible by 4, a character
     * outside the alphabet in the first two positions of any group or anywhere in an earlier
     * group, or padding whose dropped bits are non-zero; empty or all-whitespace input gives an
     * empty array.
     */
    public static byte[] decode(String arrayOctet) {
        byte[] result = null;
        if (arrayOctet == null) {
            return null;
        }
        char[] base64 = arrayOctet.toCharArray();
        int r;
        if (base64 == null) {
            r = 0;
        } else {
            // 去除空白字符
            r = 0;
            int len = base64.length;
            for (int i = 0; i < len; i++) {
                char c = base64[i];
                // Whitespace is compacted out in place, so r ends as the kept count and characters
                // after r are ignored.
                if (!(c == ' ' || c == '\r' || c == '\n' || c == '\t')) {
                    base64[r] = base64[i];
                    r++;
                }
            }
        }
        // 判断是不是4的倍数
        if (r % 4 != 0) {
            return null;
        }
        int n = r / 4;
        if (n == 0) {
            return new byte[0];
        }
        byte[] ret = new byte[n * 3];
        int i = 0;
        int j = 0;
        int q = 0;
        for (; i < n - 1; i++) {
            char c1 = base64[j++];
            if (!isBase64Char(c1)) {
                return null;
            }
            char c2 = base64[j++];
            if (!isBase64Char(c2)) {
                return null;
            }
            char c3 = base64[j++];
            if (!isBase64Char(c3)) {
                return null;
            }
            char c4 = base64[j++];
            if (!isBase64Char(c4)) {
                return null;
            }
            byte b1 = decodeTable[c1];
            byte b2 = decodeTable[c2];
            byte b3 = decodeTable[c3];
            byte b4 = decodeTable[c4];
            // Rebuilds 24 bits from four 6-bit values; the byte casts drop bits shifted above 8,
            // e.g. 19, 22, 5, 46 give 77, 97, 110.
            ret[q++] = (byte) (b1 << 2 | b2 >> 4);
            ret[q++] = (byte) ((b2 & 0xf) << 4 | b3 >> 2 & 0xf);
            ret[q++] = (byte) (b3 << 6 | b4);
        }
        // 最后一组可能带有填充
        char c1 = base64[j++];
        if (isBase64Char(c1)) {
            char c2 = base64[j++];
            if (isBase64Char(c2)) {
                byte b1 = decodeTable[c1];
                byte b2 = decodeTable[c2];
                char c3 = base64[j];
                char c4 = base64[j + 1];
                if (isBase64Char(c3) && isBase64Char(c4)) {
                    byte b3 = decodeTable[c3];
                    byte b4 = decodeTable[c4];
                    ret[q] = (byte) (b1 << 2 | b2 >> 4);
                    ret[q + 1] = (byte) ((b2 & 0xf) << 4 | b3 >> 2 & 0xf);
                    ret[q + 2] = (byte) (b4 | b3 << 6);
                    return ret;
                }
                if (isPadding(c3) && isPadding(c4)) {
                    // "xx==" carries 8 bits, so b2's low 4 bits must be zero; "TQ==" gives b2 = 16
                    // and the single byte 76 | 1 = 77.
                    if ((b2 & 0xf) != 0) {
                        return null;
                    }
                    int copyLen = i * 3;
                    byte[] tt = new byte[copyLen + 1];
                    System.arraycopy(ret, 0, tt, 0, copyLen);
                    tt[q] = (byte) (b1 << 2 | b2 >> 4);
                    return tt;
                }
                if (!isPadding(c3) && isPadding(c4)) {
                    byte b3 = decodeTable[c3];
                    // "xxx=" carries 16 bits, so b3's low 2 bits must be zero; the two bytes come
                    // from b1, b2 and b3's top 4 bits.
                    if ((b3 & 3) != 0) {
                        return null;
                    }
                    int copyLen = i * 3;
                    result = new byte[copyLen + 2];
                    System.arraycopy(ret, 0, result, 0, copyLen);
                    result[q] = (byte) (b1 << 2 | b2 >> 4);
                    result[q + 1] = (byte) (b3 >> 2 & 0xf | (b2 & 0xf) << 4);
                }
            }
        }
        // result stays null unless the "xxx=" branch filled it, so shapes such as "x=xx" or "xx=x"
        // return null.
        return result;
    }
}
