/*
 * Encodes a byte array as a padded char array in a Base64-like form. Each group of three bytes has
 * its 24 bits rearranged into four 6-bit values, and each value indexes a 64-character table. A
 * second table maps each table character back to its index and every other ASCII code to -1. Both
 * tables are filled once at class load, and the encode table is filled first because the reverse
 * table is built from it.
 */
package com.geetest.sdk;

public class Base64Encoder {

    /**
     * Indexes 0-25 hold A-Z, 26-51 hold a-z and 52-61 hold 0-9; the last two slots are set from
     * numeric char codes.
     */
    private static char[] encodeTable = new char[64];

    static {
        int i = 0;
        for (char c = 'A'; c <= 'Z'; c = (char) (1 + c)) {
            encodeTable[i++] = c;
        }
        for (char c = 'a'; c <= 'z'; c = (char) (1 + c)) {
            encodeTable[i++] = c;
        }
        for (char c = '0'; c <= '9'; c = (char) (1 + c)) {
            encodeTable[i++] = c;
        }
        encodeTable[i++] = 40;
        encodeTable[i++] = 41;
    }

    private static byte[]   decodeTable     = new byte[128];

    static {
        for (int i = 0; i < decodeTable.length; i++) {
            decodeTable[i] = (byte)-1;
        }
        for (int i = 0; i < 64; i++) {
            decodeTable[encodeTable[i]] = (byte)i;
        }
    }

    public static char[] encode(byte[] data) {
        return encode(data, data.length);
    }
    /**
     * <code>对字节数组以3个为单位进行处理，每个三元组拆成4个6bit元素，各自经过位重排后由encodeTable映射</code>
     */
    public static char[] encode(byte[] data, int count) {
        // 未被数据填满的位置以 '.' 补齐
        int len = (count * 4 + 2) / 3;
        // len is the count of meaningful chars, rounded up. out is padded to a multiple of 4. For
        // example, count=1 gives len 2 and out 4, so there are two '.'; count=2 gives len 3, so
        // there is one '.'. count=0 returns an empty array.
        char[] out = new char[(count + 2) / 3 * 4];
        int i = 0;
        int o = 0;
        // Bytes past count read as 0, so a short final group still yields four sextets, and only
        // its last two may become '.'.
        while (i < count) {
            int byte0 = data[i++] & 0xff;
            int byte1 = i < count ? data[i++] & 0xff : 0;
            int byte2 = i < count ? data[i++] & 0xff : 0;
            // 一个完整的3byte, 处理成由4个char组成
            int sextet0 = ((byte0 & 0x60) >>> 1 | byte0 & 0x0f);
            int sextet1 = ((byte0 & 0x80) >>> 2 |
                       (byte0 & 0x10) |
                       (byte1 & 0x80) >>> 4 |
                       (byte1 & 0x30) >>> 3 | (byte1 & 0x04) >>> 2);
            int sextet2 = ((byte1 & 0x03) << 2 |
                       (byte1 & 0x40) >>> 1 |
                       (byte1 & 0x08) << 1 |
                       (byte2 & 0x10) >>> 3 | (byte2 & 0x04) >>> 2);
            int sextet3 = ((byte2 & 0xe0) >>> 2 |
                       (byte2 & 0x08) >> 1 | (byte2 & 0x03));
            out[o++] = encodeTable[sextet0];
            out[o++] = encodeTable[sextet1];
            if (o < len) {
                out[o] = encodeTable[sextet2];
            } else {
                out[o] = '.';
            }
            o++;
            if (o < len) {
                out[o] = encodeTable[sextet3];
            } else {
                out[o] = '.';
            }
            o++;
        }
        return out;
    }

}
