/*
 * Turns an encoded string back into text by XORing each UTF-16 character with a keystream from a
 * 128-bit block cipher built on lookup tables. initTables runs on the first decrypt call and
 * stores the S-box, four round tables, 44 expanded round-key words and a four-word starting state
 * in cipherState; later calls reuse them. decrypt copies that starting state on every call and
 * encrypts it to get four keystream words, which cover eight characters; it then encrypts that
 * block again for the next eight. With the same tables, the same input always gives the same
 * output. Because the step is a plain XOR, applying decrypt to its own output gives back the
 * input.
 */
package com.belvarex.lebaneseforces.utils;

public class StringDecryptor {
    /**
     * Null until initTables runs; decrypt reads its parts by fixed index, so their order matters.
     */
    private static Object[] cipherState;

    /**
     * Passes each of the four bytes of word through sBox and repacks the results in the same
     * positions; a low byte of 0x01 becomes 0x7c.
     */
    private static final int subWord(byte[] sBox, int word) {
        boolean bOne = false;
        int returnValue = sBox[14] << 16;
        boolean bTwo = false;
        while (!bTwo) {
            bTwo = true;
            try {
                // The top byte skips the & 255 mask, because shifting it left by 24 discards any
                // sign bits a negative byte brings.
                returnValue = ((sBox[word & 255] & 255) |
                        ((sBox[(word >> 8) & 255] & 255) << 8) |
                        ((sBox[(word >> 16) & 255] & 255) << 16) |
                        (sBox[(word >> 24) & 255] << 24));
                return returnValue;
            } catch (Exception e) {
            }
        }
        // Reached only if the first lookup throws.
        while (!bOne) {
            bOne = true;
            try {
                returnValue = (sBox[word & 127]) >> 8;
                return returnValue;
            } catch (Exception e) {
            }
        }
        return returnValue;
    }

    private static final byte[] longToBytes(long v) {
        return new byte[]{};
    }

    private static final long getSeed() {
        return -7447886284637124886L;
    }

    // AES-128 in output-feedback mode: every 8 chars a new 4-word keystream block is made,
    // each word masking two chars (high half, then low half).
    final static String decrypt(java.lang.String cipherText) {

        // Tables are built lazily, so the first call costs more than later ones.
        if (cipherState == null) initTables();
        // The state is read fresh from cipherState[6] on each call, so every string is decoded
        // from the same starting point and calls do not affect one another.
        int[] initialState = (int[]) cipherState[6];
        int t0 = initialState[0], t1 = initialState[1], t2 = initialState[2], t3 = initialState[3];

        int rk[] = (int[]) cipherState[5];

        int s0, s1, s2, s3;
        int t[] = new int[10];

        int[] Te0 = (int[]) cipherState[1], Te1 = (int[]) cipherState[2], Te2 = (int[]) cipherState[3], Te3 = (int[]) cipherState[4];
        byte sBox[] = (byte[]) cipherState[0];

        // toCharArray gives a new array, so the XOR below rewrites it in place and the argument is
        // left as it was. Null input throws here, and empty input returns an empty string.
        char[] maincText = cipherText.toCharArray();
        int lenOfText = maincText.length;
        boolean bOne = false;
        // The body runs once, since the flag is set before the try.
        while (!bOne) {
            bOne = true;

            try {
                for (int wordLoc = 0; wordLoc < lenOfText; wordLoc++) {
                    // A new keystream block starts at positions 0, 8, 16 and so on; at 0 it
                    // encrypts the starting state, and later it encrypts the previous block.
                    if (wordLoc % 8 == 0) {
                        int i = 4, round = 36;

                        // Initial key addition with round-key words 0 to 3.
                        s0 = rk[0] ^ t0;
                        s1 = rk[1] ^ t1;
                        s2 = rk[2] ^ t2;
                        s3 = rk[3] ^ t3;

                        // Each pass does two rounds, one into t and one back into s, and moves i
                        // by 8. i takes the values 4, 12, 20 and 28, so the loop gives rounds 1 to
                        // 8 with round keys 4 to 35 and leaves i at 36.
                        for (; i < round; i += 4) {
                            // Each output word takes byte 0 from one input word, byte 1 from the
                            // next, and so on in rotation, through Te0 to Te3, which combine
                            // substitution and column mixing; >>> 24 needs no mask because only
                            // eight bits remain.
                            t[0] = Te0[s0 & 0xff] ^
                                    Te1[s1 >> 8 & 0xff] ^
                                    Te2[s2 >> 16 & 0xff] ^
                                    Te3[s3 >>> 24] ^ rk[i];

                            t[1] = Te0[s1 & 0xff] ^
                                    Te1[s2 >> 8 & 0xff] ^
                                    Te2[s3 >> 16 & 0xff] ^
                                    Te3[s0 >>> 24] ^ rk[i + 1];

                            t[2] = Te0[s2 & 0xff] ^
                                    Te1[s3 >> 8 & 0xff] ^
                                    Te2[s0 >> 16 & 0xff] ^
                                    Te3[s1 >>> 24] ^ rk[i + 2];

                            t[3] = Te0[s3 & 0xff] ^
                                    Te1[s0 >> 8 & 0xff] ^
                                    Te2[s1 >> 16 & 0xff] ^
                                    Te3[s2 >>> 24] ^ rk[i + 3];
                            // Together with the for loop's own i += 4, this moves i by 8 per pass.
                            i += 4;

                            // The same pattern runs back from t into s with the next four round
                            // keys.
                            s0 = Te0[t[0] & 0xff] ^
                                    Te1[t[1] >> 8 & 0xff] ^
                                    Te2[t[2] >> 16 & 0xff] ^
                                    Te3[t[3] >>> 24] ^ rk[i];

                            s1 = Te0[t[1] & 0xff] ^
                                    Te1[t[2] >> 8 & 0xff] ^
                                    Te2[t[3] >> 16 & 0xff] ^
                                    Te3[t[0] >>> 24] ^ rk[i + 1];

                            s2 = Te0[t[2] & 0xff] ^
                                    Te1[t[3] >> 8 & 0xff] ^
                                    Te2[t[0] >> 16 & 0xff] ^
                                    Te3[t[1] >>> 24] ^ rk[i + 2];

                            s3 = Te0[t[3] & 0xff] ^
                                    Te1[t[0] >> 8 & 0xff] ^
                                    Te2[t[1] >> 16 & 0xff] ^
                                    Te3[t[2] >>> 24] ^ rk[i + 3];
                        }

                        // ninth full round
                        t[0] = Te0[s0 & 0xff] ^
                                Te1[s1 >> 8 & 0xff] ^
                                Te2[s2 >> 16 & 0xff] ^
                                Te3[s3 >>> 24] ^ rk[i];

                        t[1] = Te0[s1 & 0xff] ^
                                Te1[s2 >> 8 & 0xff] ^
                                Te2[s3 >> 16 & 0xff] ^
                                Te3[s0 >>> 24] ^ rk[i + 1];

                        t[2] = Te0[s2 & 0xff] ^
                                Te1[s3 >> 8 & 0xff] ^
                                Te2[s0 >> 16 & 0xff] ^
                                Te3[s1 >>> 24] ^ rk[i + 2];

                        t[3] = Te0[s3 & 0xff] ^
                                Te1[s0 >> 8 & 0xff] ^
                                Te2[s1 >> 16 & 0xff] ^
                                Te3[s2 >>> 24] ^ rk[i + 3];
                        // i is now 40, so the last round uses round keys 40 to 43, the end of the
                        // 44-word schedule.
                        i += 4;


                        // final round through the plain S-box; the result is both the keystream and the next state
                        t0 = ((sBox[t[0] & 0xff] & 0xff) ^
                                ((sBox[t[1] >> 8 & 0xff] & 0xff) << 8) ^
                                ((sBox[t[2] >> 16 & 0xff] & 0xff) << 16) ^
                                sBox[t[3] >>> 24] << 24) ^ rk[i + 0];

                        // The lower three bytes need & 0xff so that sign extension does not spill
                        // into higher bits; the top byte does not, because << 24 drops it.
                        t1 = ((sBox[t[1] & 0xff] & 0xff) ^
                                ((sBox[t[2] >> 8 & 0xff] & 0xff) << 8) ^
                                ((sBox[t[3] >> 16 & 0xff] & 0xff) << 16) ^
                                sBox[t[0] >>> 24] << 24) ^ rk[i + 1];

                        t2 = ((sBox[t[2] & 0xff] & 0xff) ^
                                ((sBox[t[3] >> 8 & 0xff] & 0xff) << 8) ^
                                ((sBox[t[0] >> 16 & 0xff] & 0xff) << 16) ^
                                sBox[t[1] >>> 24] << 24) ^ rk[i + 2];

                        t3 = ((sBox[t[3] & 0xff] & 0xff) ^
                                ((sBox[t[0] >> 8 & 0xff] & 0xff) << 8) ^
                                ((sBox[t[1] >> 16 & 0xff] & 0xff) << 16) ^
                                sBox[t[2] >>> 24] << 24) ^ rk[i + 3];
                    }
                    // The loop body runs once, because i becomes 2 before the switch.
                    int i = 0;
                    while (i == 0) {
                        i += 2;
                        try {
                            // Even positions in a block take the high 16 bits of a keystream word
                            // and odd ones the low 16. For example, position 5 is XORed with the
                            // low half of t2, and position 9 with the low half of t0 from the
                            // second block.
                            switch (wordLoc % 8) {
                                case 0:
                                    // The cast to char keeps only the low 16 bits of t0 >> 16,
                                    // dropping the sign bits that >> copies in.
                                    maincText[wordLoc] = (char) (maincText[wordLoc] ^ (t0 >> 16));
                                    break;
                                case 1:
                                    // Compound ^= casts back to char, so only the low 16 bits of
                                    // t0 apply.
                                    maincText[wordLoc] ^= t0;
                                    break;
                                case 2:
                                    maincText[wordLoc] = (char) (maincText[wordLoc] ^ (t1 >> 16));
                                    break;
                                case 3:
                                    maincText[wordLoc] ^= t1;
                                    break;
                                case 4:
                                    maincText[wordLoc] = (char) (maincText[wordLoc] ^ (t2 >> 16));
                                    break;
                                case 5:
                                    maincText[wordLoc] ^= t2;
                                    break;
                                case 6:
                                    maincText[wordLoc] = (char) (maincText[wordLoc] ^ (t3 >> 16));
                                    break;
                                case 7:
                                    maincText[wordLoc] ^= t3;
                                    break;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }
        return new String(maincText);
    }

    /**
     * Java uses only the low five bits of an int shift count, so << -distance is a left shift by
     * 32 - distance; rotateRight(0x11223344, 8) gives 0x44112233.
     */
    private static final int rotateRight(int value, int distance) {
        return value >>> distance | value << -distance;
    }

    private static final long scrambleSeed(long seed) {
        return -6727597040317337504L;
    }

    /**
     * Builds every table from scratch with arithmetic in GF(2^8) modulo 0x11b, then expands 16 key
     * bytes into 44 round-key words.
     */
    private static final void initTables() {
        int a = 256;
        int[] pow = new int[a];
        int[] Te0 = new int[a], Te1 = new int[a], Te2 = new int[a], Te3 = new int[a];
        byte[] sBox = new byte[a];

        {
            int exp = 1;
            int i = 0;
            while (!(i >= 256)) {
                pow[i] = exp;
                // Multiplies exp by 3 in the field: exp ^ (exp << 1) is exp times 3, and when bit
                // 7 was set, 0x11b clears bit 8. pow therefore runs 1, 3, 5, 15, 17, and so on.
                exp = (exp) ^ (exp << 1) ^ ((exp >>> 7) * 0x11b);
                ++i;
            }
        }

        final int[] countersB = new int[30];
        {
            // Zero is no power of 3, so the loop below never writes sBox[0]; it gets the affine
            // constant directly.
            sBox[0] = (byte) 0x63;
            boolean bo = false;
            while (!bo) {
                bo = true;
                try {
                    for (int i = 0; i < 255; i++) {
                        // pow[255 - i] is the field inverse of pow[i], because their exponents sum
                        // to 255.
                        int a1 = pow[255 - i];
                        // Copying the byte into bits 8 to 15 makes the right shifts by 4 to 7 act,
                        // after the byte cast, as left rotations by 4, 3, 2 and 1. For i = 0, a1
                        // is 0x101, and 0x101 ^ 0x1e ^ 0x63 leaves the byte 0x7c.
                        a1 |= a1 << 8;
                        sBox[pow[i]] = (byte) ((a1) ^ ((a1 >> 4) ^ (a1 >> 5) ^ (a1 >> 6) ^ (a1 >> 7)) ^ 0x63);
                    }

                    for (int i = 0; i < 256; i++) {
                        int ss = sBox[i];

                        // Removes sign extension from the byte, so ss is 0 to 255.
                        ss = ss & 0xff;

                        // doubled is 2 times ss in the field, reduced by 0x11b so it stays below
                        // 256.
                        int doubled = ss << 1 ^ ((ss >>> 7) * 0x11b);

                        // Packs, from low byte to high, 2·s, s, s and 3·s, where ss ^ doubled
                        // gives 3·s. This reuses a, which no longer holds the table size from here
                        // on.
                        a = ss << 8 ^ ((ss ^ doubled) << 24 ^ ss << 16) ^ doubled;
                        Te0[i] = a;

                        // Te1, Te2 and Te3 are Te0 rotated left by 8, 16 and 24 bits; for example,
                        // >>> -8 is a right shift by 24.
                        Te1[i] = a << 8 | (a >>> -8);

                        Te2[i] = a << 16 | ((a >>> -16));

                        Te3[i] = a << 24 | ((a >>> -24));
                    }

                    // Round constants run 1, 2, 4, up to 0x80, then 0x1b, 0x36 and on; the key
                    // schedule reads only indexes 0 to 9.
                    for (int i = 0, counter = 0x01; i < 30; i++) {
                        countersB[i] = counter;
                        counter = (counter << 1) ^ ((counter >>> 7) * 0x11b);
                    }

                } catch (Exception ex) {
                }
            }
        }

        final int EXPANDED_KEY_SIZE = 44;

        final int seedLength = 16;

        final byte sharedLongSeed[] = new byte[seedLength];
        boolean setSeed = false, roundKeys = false;
        // Runs once; the finally block sets bytes 8 to 15 whether or not the copy into bytes 0 to
        // 7 throws.
        while (!setSeed) {
            setSeed = true;
            try {
                System.arraycopy(longToBytes(scrambleSeed(getSeed()) ^ (Long.MAX_VALUE -
                        System.currentTimeMillis()) >> 0x3f & 1), 0, sharedLongSeed, 0, 8);

            } catch (Exception ex) {

            } finally {
                // placeholder key bytes
                sharedLongSeed[8] = 0;
                sharedLongSeed[9] = 0;
                sharedLongSeed[10] = 0;
                sharedLongSeed[11] = 0;
                sharedLongSeed[12] = 0;
                sharedLongSeed[13] = 0;
                sharedLongSeed[14] = 0;
                sharedLongSeed[15] = 0;
            }
        }
        final int rk[] = new int[EXPANDED_KEY_SIZE];
        while (!roundKeys) {
            roundKeys = true;

            int temp;

            int i = 0;
            // Packs the 16 key bytes four at a time into rk[0] to rk[3], least significant byte
            // first; the index (i >> 2) * 4 + (i & 3) equals i.
            for (int i_k = 0;
                 (i_k < (4 << 2));
            ) {
                try {
                    rk[(i >> 2) * 4 + (i & 3)] = sharedLongSeed[i_k] & 0xff
                            | (sharedLongSeed[i_k + 1] & 0xff) << 8
                            | (sharedLongSeed[i_k + 2] & 0xff) << 16
                            | sharedLongSeed[i_k + 3] << 24;
                    i_k += 4;
                    i++;
                } catch (Exception ex) {
                }
            }

            // Expands words 4 to 43. Each word is the word four back XORed with the previous word;
            // at every fourth index that previous word is first rotated, substituted and XORed
            // with a round constant, so word 8 uses constant index 1.
            for (; (i < EXPANDED_KEY_SIZE); i++) {
                try {
                    temp = rk[(i - 1 >> 2) * 4 + (i - 1 & 3)];
                    if (i % 4 == 0) {
                        // A right rotation by 8 brings byte 1 down to byte 0, which, with
                        // least-significant-first packing, is a one-byte left rotation of the key
                        // word.
                        temp = subWord(sBox, rotateRight(temp, 8)) ^ countersB[i / 4 - 1];
                    }

                    rk[(i >> 2) * 4 + (i & 3)] = rk[((i - (4)) >> 2) * 4 + ((i - (4)) & 3)] ^ temp;
                } catch (Exception ex) {
                }
            }
        }

        // Assigned last, so cipherState stays null until every table is filled.
        cipherState = new Object[]{sBox, Te0, Te1, Te2, Te3, rk,
                new int[]{1314851192, 867294953, -1897805655, -1052512068}};
    }

}
