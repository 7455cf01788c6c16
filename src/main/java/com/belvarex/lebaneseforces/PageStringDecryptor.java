/*
 * Turns an encoded string back into text by XOR-ing each char with a keystream made by encrypting
 * a 128-bit block again and again with AES-128. The first call builds the lookup tables, round
 * keys and starting block and keeps them in one static array. Each later call reuses them. Every
 * call starts the keystream from the same block, so one input always yields the same output.
 * Because XOR undoes itself, running the result through decrypt again gives back the input.
 */
package com.belvarex.lebaneseforces;

/**
 * Decrypts string constants by XOR-ing them with an AES-based keystream.
 */
public class PageStringDecryptor
{
    /**
     * Holds, in order: S-box, four T-tables, 44 round-key words and the starting block, set once
     * by initTables.
     */
    private static Object[] tables;

    static final String decrypt(String encoded)
    {
        if (tables == null) {
            initTables();
        }
        // The starting block is read into locals so the shared array is never changed between
        // calls.
        int[] initialState = (int[]) tables[6];
        int state0 = initialState[0];
        int state1 = initialState[1];
        int state2 = initialState[2];
        int state3 = initialState[3];
        int[] roundKeys = (int[]) tables[5];
        int[] te0 = (int[]) tables[1];
        int[] te1 = (int[]) tables[2];
        int[] te2 = (int[]) tables[3];
        int[] te3 = (int[]) tables[4];
        byte[] sbox = (byte[]) tables[0];
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            // every 8 chars the state is encrypted again to produce the next keystream block
            if (index % 8 == 0) {
                // The first round-key step XORs the block with key words 0 to 3.
                int x0 = state0 ^ roundKeys[0];
                int x1 = state1 ^ roundKeys[1];
                int x2 = state2 ^ roundKeys[2];
                int x3 = roundKeys[3] ^ state3;
                int round;
                // Each pass does two full rounds, so four passes use key words 4 to 35, and the
                // loop leaves round at 36.
                for (round = 4; round < 36; round += 4) {
                    int y0 = te0[x0 & 0xff] ^ te1[x1 >> 8 & 0xff] ^ te2[x2 >> 16 & 0xff] ^ te3[x3 >>> 24] ^ roundKeys[round];
                    int y1 = te0[x1 & 0xff] ^ te1[x2 >> 8 & 0xff] ^ te2[x3 >> 16 & 0xff] ^ te3[x0 >>> 24] ^ roundKeys[round + 1];
                    int y2 = te0[x2 & 0xff] ^ te1[x3 >> 8 & 0xff] ^ te2[x0 >> 16 & 0xff] ^ te3[x1 >>> 24] ^ roundKeys[round + 2];
                    int y3 = te0[x3 & 0xff] ^ te1[x0 >> 8 & 0xff] ^ te2[x1 >> 16 & 0xff] ^ te3[x2 >>> 24] ^ roundKeys[round + 3];
                    round += 4;
                    x0 = te0[y0 & 0xff] ^ te1[y1 >> 8 & 0xff] ^ te2[y2 >> 16 & 0xff] ^ te3[y3 >>> 24] ^ roundKeys[round];
                    x1 = te0[y1 & 0xff] ^ te1[y2 >> 8 & 0xff] ^ te2[y3 >> 16 & 0xff] ^ te3[y0 >>> 24] ^ roundKeys[round + 1];
                    x2 = te0[y2 & 0xff] ^ te1[y3 >> 8 & 0xff] ^ te2[y0 >> 16 & 0xff] ^ te3[y1 >>> 24] ^ roundKeys[round + 2];
                    x3 = te0[y3 & 0xff] ^ te1[y0 >> 8 & 0xff] ^ te2[y1 >> 16 & 0xff] ^ te3[y2 >>> 24] ^ roundKeys[round + 3];
                }
                // The ninth full round uses key words 36 to 39.
                int y0 = te0[x0 & 0xff] ^ te1[x1 >> 8 & 0xff] ^ te2[x2 >> 16 & 0xff] ^ te3[x3 >>> 24] ^ roundKeys[round];
                int y1 = te0[x1 & 0xff] ^ te1[x2 >> 8 & 0xff] ^ te2[x3 >> 16 & 0xff] ^ te3[x0 >>> 24] ^ roundKeys[round + 1];
                int y2 = te0[x2 & 0xff] ^ te1[x3 >> 8 & 0xff] ^ te2[x0 >> 16 & 0xff] ^ te3[x1 >>> 24] ^ roundKeys[round + 2];
                int y3 = te0[x3 & 0xff] ^ te1[x0 >> 8 & 0xff] ^ te2[x1 >> 16 & 0xff] ^ te3[x2 >>> 24] ^ roundKeys[round + 3];
                int last = round + 4;
                // The last round leaves out the column mixing, so it uses the plain S-box with key
                // words 40 to 43; the top byte needs no mask because the sign bits shift out past
                // bit 31.
                state0 = roundKeys[last] ^ (sbox[y0 & 0xff] & 0xff ^ (sbox[y1 >> 8 & 0xff] & 0xff) << 8
                        ^ (sbox[y2 >> 16 & 0xff] & 0xff) << 16 ^ sbox[y3 >>> 24] << 24);
                state1 = roundKeys[last + 1] ^ (sbox[y1 & 0xff] & 0xff ^ (sbox[y2 >> 8 & 0xff] & 0xff) << 8
                        ^ (sbox[y3 >> 16 & 0xff] & 0xff) << 16 ^ sbox[y0 >>> 24] << 24);
                state2 = roundKeys[last + 2] ^ (sbox[y2 & 0xff] & 0xff ^ (sbox[y3 >> 8 & 0xff] & 0xff) << 8
                        ^ (sbox[y0 >> 16 & 0xff] & 0xff) << 16 ^ sbox[y1 >>> 24] << 24);
                state3 = roundKeys[last + 3] ^ (sbox[y3 & 0xff] & 0xff ^ (sbox[y0 >> 8 & 0xff] & 0xff) << 8
                        ^ (sbox[y1 >> 16 & 0xff] & 0xff) << 16 ^ sbox[y2 >>> 24] << 24);
            }
            // Each 32-bit state word covers two chars, high half first; for example index 9 gives
            // 9 % 8 = 1, the low 16 bits of state0 in the second block.
            switch (index % 8) {
                case 0:
                    // The char cast keeps only the low 16 bits of the shifted word.
                    chars[index] = (char) (state0 >> 16 ^ chars[index]);
                    break;
                case 1:
                    chars[index] ^= state0;
                    break;
                case 2:
                    chars[index] = (char) (state1 >> 16 ^ chars[index]);
                    break;
                case 3:
                    chars[index] ^= state1;
                    break;
                case 4:
                    chars[index] = (char) (state2 >> 16 ^ chars[index]);
                    break;
                case 5:
                    chars[index] ^= state2;
                    break;
                case 6:
                    chars[index] = (char) (state3 >> 16 ^ chars[index]);
                    break;
                case 7:
                    chars[index] ^= state3;
                    break;
                default:
                    break;
            }
        }
        return new String(chars);
    }

    /**
     * Runs each of the word's four bytes through the S-box, keeping byte positions.
     */
    private static final int subWord(byte[] sbox, int word)
    {
        try {
            int low = sbox[word & 0xff] & 0xff | (sbox[word >> 8 & 0xff] & 0xff) << 8 | (sbox[word >> 16 & 0xff] & 0xff) << 16;
            return sbox[word >> 24 & 0xff] << 24 | low;
        } catch (Exception e) {
            return sbox[word & 0x7f] >> 8;
        }
    }

    private static final byte[] toBytes(long value)
    {
        return new byte[]{};
    }

    private static final void initTables()
    {
        // powers[i] holds 3 to the power i in GF(2^8), which lists every nonzero field element
        // once across indices 0 to 254.
        int[] powers = new int[256];
        byte[] sbox = new byte[256];
        int[] te0 = new int[256];
        int[] te1 = new int[256];
        int[] te2 = new int[256];
        int[] te3 = new int[256];
        int[] roundConstants = new int[30];
        int power = 1;
        for (int i = 0; i < 256; i++) {
            powers[i] = power;
            // This multiplies by 3 modulo the AES polynomial 283 (0x11B); for example 0x80 becomes
            // 0x80 ^ 0x100 ^ 0x11B = 0x9B.
            power ^= power << 1 ^ (power >>> 7) * 283;
        }
        // Zero has no inverse, so its entry is set directly.
        sbox[0] = 99;
        for (int i = 0; i < 255; i++) {
            // Since 3^255 = 1, powers[255 - i] is the inverse of powers[i].
            int inverse = powers[255 - i];
            int doubled = inverse | inverse << 8;
            // Doubling the byte into 16 bits turns the right shifts by 4 to 7 into byte rotations;
            // XOR-ing them with 0x63 is the AES affine step, and the byte cast keeps the low 8
            // bits.
            sbox[powers[i]] = (byte) (doubled ^ (doubled >> 4 ^ doubled >> 5 ^ doubled >> 6 ^ doubled >> 7) ^ 0x63);
        }
        for (int i = 0; i < 256; i++) {
            int substituted = sbox[i] & 0xff;
            // This doubles the value in the field; XOR with 283 clears bit 8 when the high bit was
            // set.
            int times2 = substituted << 1 ^ (substituted >>> 7) * 283;
            // The little-endian column bytes are 2s, s, s, 3s, one MixColumns column for
            // substituted value s.
            int column = (substituted << 8 ^ ((substituted ^ times2) << 24 ^ substituted << 16) ^ times2) & ~0;
            te0[i] = column;
            // Java masks shift distances to 5 bits, so >>> -8 acts as >>> 24, and te1 is te0
            // rotated left by 8 bits.
            te1[i] = column << 8 | column >>> -8;
            te2[i] = column << 16 | column >>> -16;
            te3[i] = column >>> -24 | column << 24;
        }
        int roundConstant = 1;
        // Key expansion reads only the first ten of these constants (indices 0 to 9).
        for (int i = 0; i < 30; i++) {
            roundConstants[i] = roundConstant;
            roundConstant = (roundConstant >>> 7) * 283 ^ roundConstant << 1;
        }
        byte[] key = new byte[16];
        try {
            System.arraycopy(toBytes(mix(getSeed()) ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L), 0, key, 0, 8);
        } catch (Exception e) {
            // toBytes may yield fewer than 8 bytes; the first half of the key then stays zero
        } finally {
            // placeholder key bytes
            key[8] = 0;
            key[9] = 0;
            key[10] = 0;
            key[11] = 0;
            key[12] = 0;
            key[13] = 0;
            key[14] = 0;
            key[15] = 0;
        }
        int[] roundKeys = new int[44];
        int word = 0;
        // Packs the 16 key bytes into four little-endian words.
        for (int offset = 0; offset < 16; offset += 4) {
            roundKeys[(word >> 2) * 4 + word & 3] = key[offset] & 0xff | (key[offset + 1] & 0xff) << 8
                    | (key[offset + 2] & 0xff) << 16 | key[offset + 3] << 24;
            word++;
        }
        // Each new word is the word four back XOR the previous one, and every fourth word is first
        // rotated one byte, run through the S-box and XOR-ed with a round constant.
        for (int i = 4; i < 44; i++) {
            int previous = roundKeys[(i - 1 >> 2) * 4 + (i - 1 & 3)];
            if (i % 4 == 0) {
                previous = subWord(sbox, rotateRight(previous, 8)) ^ roundConstants[i / 4 - 1];
            }
            roundKeys[(i >> 2) * 4 + (i & 3)] = previous ^ roundKeys[(i - 4 >> 2) * 4 + (i - 4 & 3)];
        }
        tables = new Object[] { sbox, te0, te1, te2, te3, roundKeys, new int[] { 63607587, -102590830, -1163770810, -1198470255 } };
    }

    private static final long mix(long value)
    {
        return -8442898177160308739L;
    }

    private static final long getSeed()
    {
        return -6180710041490880519L;
    }

    /**
     * A negative distance is masked to 32 minus distance, so both shifts together rotate the bits.
     */
    private static final int rotateRight(int value, int distance)
    {
        return value >>> distance | value << -distance;
    }
}
