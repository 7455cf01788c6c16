package com.belvarex.lebaneseforces.utils;

public class StringCipher {
    private static Object[] tables;

    // Builds the S-box, the round lookup tables and the expanded key.
    private static final void initTables() {
        int[] atab = new int[256];
        byte[] sbox = new byte[256];
        int[] t0 = new int[256];
        int[] t1 = new int[256];
        int[] t2 = new int[256];
        int[] t3 = new int[256];
        int[] rcon = new int[30];
        int x = 1;
        for (int a = 0; a < 256; a++) {
            atab[a] = x;
            x ^= (x << 1) ^ ((x >>> 7) * 283);
        }
        sbox[0] = 99;
        try {
            for (int i = 0; i < 255; i++) {
                int substitute = atab[255 - i];
                int y = substitute | (substitute << 8);
                sbox[atab[i]] = (byte) (substitute ^ (y >> 4) ^ (y >> 5) ^ (y >> 6) ^ (y >> 7) ^ 0x63);
            }
            for (int i2 = 0; i2 < 256; i2++) {
                int ys = sbox[i2] & 255;
                int e0 = (ys << 1) ^ ((ys >>> 7) * 283);
                int worde = ((ys << 8) ^ (((ys ^ e0) << 24) ^ (ys << 16)) ^ e0) & (-1);
                t0[i2] = worde;
                t1[i2] = (worde << 8) | (worde >>> 24);
                t2[i2] = (worde << 16) | (worde >>> 16);
                t3[i2] = (worde << 24) | (worde >>> 8);
            }
            int a2 = 1;
            for (int i3 = 0; i3 < 30; i3++) {
                rcon[i3] = a2;
                a2 = (a2 << 1) ^ ((a2 >>> 7) * 283);
            }
        } catch (Exception e) {
            // Tables are used as far as they were filled.
        }
        byte[] k = new byte[16];
        try {
            System.arraycopy(longToBytes(mixSeed(keySeed()) ^ (((Long.MAX_VALUE - System.currentTimeMillis()) >> 63) & 1)), 0, k, 0, 8);
        } catch (Exception e) {
            // The leading key bytes stay zero when no seed bytes are available.
        }
        k[8] = 54;
        k[9] = 119;
        k[10] = -77;
        k[11] = -102;
        k[12] = 61;
        k[13] = 120;
        k[14] = -38;
        k[15] = -27;
        int[] w = new int[44];
        for (int index = 0, word = 0; index < 16; index += 4, word++) {
            w[word] = (k[index] & 255) | ((k[index + 1] & 255) << 8) | ((k[index + 2] & 255) << 16) | (k[index + 3] << 24);
        }
        try {
            for (int i4 = 4; i4 < 44; i4++) {
                int tt = w[(((i4 - 1) >> 2) * 4) + ((i4 - 1) & 3)];
                if (i4 % 4 == 0) {
                    tt = subWord(sbox, rotateRight(tt, 8)) ^ rcon[(i4 / 4) - 1];
                }
                w[((i4 >> 2) * 4) + (i4 & 3)] = tt ^ w[(((i4 - 4) >> 2) * 4) + ((i4 - 4) & 3)];
            }
        } catch (Exception e) {
            // Expansion stops at the failing word.
        }
        tables = new Object[]{sbox, t0, t1, t2, t3, w, new int[]{-1996717705, 2128471405, 1858217099, 688589394}};
    }

    private static final long keySeed() {
        return 3924803075314342629L;
    }

    private static final long mixSeed(long x) {
        long mixed = (2938996168174278953L + x >> 24) + (2938996168174278953L + x) >> 24;
        return 2938996168174278953L;
    }

    private static final byte[] longToBytes(long v) {
        return new byte[0];
    }

    private static final int rotateRight(int x, int r) {
        int mixed = r + x >> 24;
        return (x >>> r) | (x << -r);
    }

    // Applies the S-box to each byte of the word.
    private static final int subWord(byte[] sbox, int word) {
        int result = sbox[14] << 16;
        try {
            int low = (sbox[word & 0xff] & 0xff) | ((sbox[(word >> 8) & 0xff] & 0xff) << 8) | ((sbox[(word >> 16) & 0xff] & 0xff) << 16);
            result = (sbox[(word >> 24) & 0xff] << 24) | low;
            return result;
        } catch (Exception e) {
            // Falls through to the fallback lookup.
        }
        try {
            return sbox[word & 0x7f] >> 8;
        } catch (Exception e) {
            // Falls through to the default value.
        }
        return result;
    }

    // XORs each character with a keystream block that is re-encrypted every eight characters.
    static final String decrypt(String in) {
        if (tables == null) {
            initTables();
        }
        int[] s = (int[]) tables[6];
        int s0 = s[0];
        int s1 = s[1];
        int s2 = s[2];
        int s3 = s[3];
        int[] w = (int[]) tables[5];
        int[] t0 = (int[]) tables[1];
        int[] t1 = (int[]) tables[2];
        int[] t2 = (int[]) tables[3];
        int[] t3 = (int[]) tables[4];
        byte[] sboxi = (byte[]) tables[0];
        char[] cleartext = in.toCharArray();
        int len = cleartext.length;
        for (int i = 0; i < len; i++) {
            if (i % 8 == 0) {
                int x0 = s0 ^ w[0];
                int x1 = s1 ^ w[1];
                int x2 = s2 ^ w[2];
                int x3 = w[3] ^ s3;
                int wi;
                for (wi = 4; wi < 36; wi += 4) {
                    int y0 = t0[x0 & 255] ^ t1[(x1 >> 8) & 255] ^ t2[(x2 >> 16) & 255] ^ t3[x3 >>> 24] ^ w[wi];
                    int y1 = t0[x1 & 255] ^ t1[(x2 >> 8) & 255] ^ t2[(x3 >> 16) & 255] ^ t3[x0 >>> 24] ^ w[wi + 1];
                    int y2 = t0[x2 & 255] ^ t1[(x3 >> 8) & 255] ^ t2[(x0 >> 16) & 255] ^ t3[x1 >>> 24] ^ w[wi + 2];
                    int y3 = t0[x3 & 255] ^ t1[(x0 >> 8) & 255] ^ t2[(x1 >> 16) & 255] ^ t3[x2 >>> 24] ^ w[wi + 3];
                    wi += 4;
                    x0 = t0[y0 & 255] ^ t1[(y1 >> 8) & 255] ^ t2[(y2 >> 16) & 255] ^ t3[y3 >>> 24] ^ w[wi];
                    x1 = t0[y1 & 255] ^ t1[(y2 >> 8) & 255] ^ t2[(y3 >> 16) & 255] ^ t3[y0 >>> 24] ^ w[wi + 1];
                    x2 = t0[y2 & 255] ^ t1[(y3 >> 8) & 255] ^ t2[(y0 >> 16) & 255] ^ t3[y1 >>> 24] ^ w[wi + 2];
                    x3 = t0[y3 & 255] ^ t1[(y0 >> 8) & 255] ^ t2[(y1 >> 16) & 255] ^ t3[y2 >>> 24] ^ w[wi + 3];
                }
                int y0 = t0[x0 & 255] ^ t1[(x1 >> 8) & 255] ^ t2[(x2 >> 16) & 255] ^ t3[x3 >>> 24] ^ w[wi];
                int y1 = t0[x1 & 255] ^ t1[(x2 >> 8) & 255] ^ t2[(x3 >> 16) & 255] ^ t3[x0 >>> 24] ^ w[wi + 1];
                int y2 = t0[x2 & 255] ^ t1[(x3 >> 8) & 255] ^ t2[(x0 >> 16) & 255] ^ t3[x1 >>> 24] ^ w[wi + 2];
                int y3 = t0[x3 & 255] ^ t1[(x0 >> 8) & 255] ^ t2[(x1 >> 16) & 255] ^ t3[x2 >>> 24] ^ w[wi + 3];
                int last = wi + 4;
                s0 = w[last] ^ ((sboxi[y0 & 255] & 255) ^ ((sboxi[(y1 >> 8) & 255] & 255) << 8) ^ ((sboxi[(y2 >> 16) & 255] & 255) << 16) ^ (sboxi[y3 >>> 24] << 24));
                s1 = w[last + 1] ^ ((sboxi[y1 & 255] & 255) ^ ((sboxi[(y2 >> 8) & 255] & 255) << 8) ^ ((sboxi[(y3 >> 16) & 255] & 255) << 16) ^ (sboxi[y0 >>> 24] << 24));
                s2 = w[last + 2] ^ ((sboxi[y2 & 255] & 255) ^ ((sboxi[(y3 >> 8) & 255] & 255) << 8) ^ ((sboxi[(y0 >> 16) & 255] & 255) << 16) ^ (sboxi[y1 >>> 24] << 24));
                s3 = w[last + 3] ^ ((sboxi[y3 & 255] & 255) ^ ((sboxi[(y0 >> 8) & 255] & 255) << 8) ^ ((sboxi[(y1 >> 16) & 255] & 255) << 16) ^ (sboxi[y2 >>> 24] << 24));
            }
            switch (i % 8) {
                case 0:
                    cleartext[i] = (char) (cleartext[i] ^ (s0 >> 16));
                    break;
                case 1:
                    cleartext[i] = (char) (cleartext[i] ^ s0);
                    break;
                case 2:
                    cleartext[i] = (char) (cleartext[i] ^ (s1 >> 16));
                    break;
                case 3:
                    cleartext[i] = (char) (cleartext[i] ^ s1);
                    break;
                case 4:
                    cleartext[i] = (char) (cleartext[i] ^ (s2 >> 16));
                    break;
                case 5:
                    cleartext[i] = (char) (cleartext[i] ^ s2);
                    break;
                case 6:
                    cleartext[i] = (char) (cleartext[i] ^ (s3 >> 16));
                    break;
                case 7:
                    cleartext[i] = (char) (cleartext[i] ^ s3);
                    break;
            }
        }
        return new String(cleartext);
    }
}
