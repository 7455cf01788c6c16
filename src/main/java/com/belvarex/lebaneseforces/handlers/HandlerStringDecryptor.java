/*
 * Decodes strings the same way as the other string decoders in the program, but moves through each
 * stage with flag variables, labelled loops and continue or break instead of straight-line code.
 * initTables builds the GF(2^8) powers, S-box, tables, round constants, key and 44 round-key
 * words, then stores them with a starting block in state. decrypt copies that block, encrypts it
 * again before every eighth character and XORs its halves into a copy of the characters. The
 * shared state array is the only link between the two methods.
 */
package com.belvarex.lebaneseforces.handlers;

public class HandlerStringDecryptor
{
    /**
     * Substitutes each byte of i through the S-box and keeps the byte positions; the top byte
     * needs no mask because its sign bits are shifted out.
     */
    private static final int subWord(byte[] bytes, int i)
    {
        int secondPass = 0;
        int result = bytes[14] << 16;
        int firstPass = 0;
        while(firstPass == 0)
        {
            firstPass = 3;
            int low = i & 0xff;
            try
            {
                int lowBytes = (bytes[low] & 0xff) | ((bytes[(i >> 8) & 0xff] & 0xff) << 8) | ((bytes[(i >> 16) & 0xff] & 0xff) << 16);
                result = (bytes[(i >> 24) & 0xff] << 24) | lowBytes;
                return result;
            }
            catch(Exception exception) { }
        }
        while(secondPass == 0)
        {
            secondPass = 2;
            int index = i & 0x7f;
            try
            {
                return bytes[index] >> 8;
            }
            catch(Exception exception) { }
        }
        return result;
    }

    /**
     * Ignores its argument and always returns an empty array.
     */
    private static final byte[] longToBytes(long l)
    {
        return new byte[] {};
    }

    /**
     * Negative shift counts use their low five bits, so i << -j is i << (32 - j), which makes this
     * a right rotation by j bits.
     */
    private static final int rotateRight(int i, int j)
    {
        return i >>> j | i << -j;
    }

    // Builds the S-box, round tables, round constants and expanded key used by decrypt.
    private static final void initTables()
    {
        int powers[] = new int[256];
        byte sbox[] = new byte[256];
        int table0[] = new int[256];
        int table1[] = new int[256];
        int table2[] = new int[256];
        int table3[] = new int[256];
        int roundConstants[] = new int[30];
        int power = 1;
        // power walks the powers of 3 as power ^ 2*power, reduced by 283 when bit 7 was set: 1, 3,
        // 5, 15, and so on.
        for(int n = 0; n < 256; n++)
        {
            powers[n] = power;
            power ^= power << 1 ^ (power >>> 7) * 283;
        }

        sbox[0] = 99;
        // tablesBuilt lets the block below run only once. On an exception, continue goes back to
        // the top with the flag already set and carries on to the key.
        int tablesBuilt = 0;
        while(true)
        {
            if(tablesBuilt == 0)
            {
                tablesBuilt = 1;
                try
                {
                    for(int n = 0; n < 255; n++)
                    {
                        // powers[255 - n] is the inverse of powers[n]. Copying the byte into bits
                        // 8..15 makes the right shifts rotate the low byte, and 99 is the affine
                        // constant.
                        int inverse = powers[255 - n];
                        int doubled = inverse | inverse << 8;
                        sbox[powers[n]] = (byte)(99 ^ (doubled ^ doubled >> 4 ^ doubled >> 5 ^ doubled >> 6 ^ doubled >> 7));
                    }

                    for(int n = 0; n < 256; n++)
                    {
                        int value = 0xff & sbox[n];
                        int times2 = value << 1 ^ (value >>> 7) * 283;
                        int mask = -1;
                        // Packs the column bytes {2s, s, s, 3s} from low to high; the mask is all
                        // ones and changes nothing.
                        int column = value << 8 ^ ((value ^ times2) << 24 ^ value << 16) ^ times2;
                        table0[n] = mask & column;
                        // >>> -8 is >>> 24, so table1, table2 and table3 are table0 rotated left
                        // by 8, 16 and 24 bits.
                        table1[n] = table0[n] << 8 | table0[n] >>> -8;
                        table2[n] = table0[n] << 16 | table0[n] >>> -16;
                        table3[n] = table0[n] << 24 | table0[n] >>> -24;
                    }

                    int roundConstant = 1;
                    for(int n = 0; n < 30; n++)
                    {
                        roundConstants[n] = roundConstant;
                        roundConstant = roundConstant << 1 ^ (roundConstant >>> 7) * 283;
                    }

                }
                catch(Exception exception)
                {
                    continue;
                }
            }
            byte key[] = new byte[16];
            int copied = 0;
            // copied makes the copy run only once. If the copy throws, continue re-enters the loop
            // with copied set and goes straight on to setting the upper eight bytes.
            while(true)
            {
                if(copied == 0)
                {
                    copied = 1;
                    try
                    {
                        // The argument has no effect, because longToBytes ignores it.
                        System.arraycopy(longToBytes(mixLong(seed()) ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L), 0, key, 0, 8);
                    }
                    catch(Exception exception)
                    {
                        continue;
                    }
                }
                // Bytes 8..15 are set on both paths, after a successful copy or after an
                // exception.
                key[8] = 0;
                key[9] = 0;
                key[10] = 0;
                key[11] = 0;
                key[12] = 0;
                key[13] = 0;
                key[14] = 0;
                key[15] = 0;
                int roundKeys[] = new int[44];
                int expanded = 0;
// expansion runs only once: expanded is raised on entry, so continue expansion after a failed step
// ends the loop instead of repeating it.
expansion:
                while(expanded == 0)
                {
                    expanded++;
                    int word = 0;
                    int offset = 0;
// load runs the inner loop again, with step reset to 0, once per key word. When offset reaches 16,
// the inner loop falls through to the expansion instead.
load:
                    while(true)
                    {
                        int step = 0;
                        while(true)
                        {
                            if(step == 0)
                            {
                                step = 2;
                                if(offset < 16)
                                {
                                    // + binds tighter than &, so this is ((word >> 2) * 4 + word)
                                    // & 3. For words 0..3 the first term is 0, so the index equals
                                    // word.
                                    int index = (word >> 2) * 4 + word & 3;
                                    try
                                    {
                                        roundKeys[index] = (key[offset] & 0xff) | ((key[offset + 1] & 0xff) << 8) | ((key[offset + 2] & 0xff) << 16) | (key[offset + 3] << 24);
                                        offset += 4;
                                        word++;
                                        // Leaves only the inner loop, so load starts the next word
                                        // with step back at 0.
                                        break;
                                    }
                                    catch(Exception exception)
                                    {
                                        // step is already 2, so a failed load skips the remaining
                                        // key words and goes on to the expansion.
                                        continue;
                                    }
                                }
                            }
                            int position = 4;
                            while(position < 44)
                            {
                                // This index equals position - 1, and the same form gives position
                                // and position - 4 below.
                                int previous = (position - 1 >> 2) * 4 + ((position - 1) & 3);
                                try
                                {
                                    int temp = roundKeys[previous];
                                    if(position % 4 == 0)
                                        temp = subWord(sbox, rotateRight(temp, 8)) ^ roundConstants[position / 4 - 1];
                                    roundKeys[(position >> 2) * 4 + (position & 3)] = temp ^ roundKeys[(position - 4 >> 2) * 4 + ((position - 4) & 3)];
                                    position++;
                                }
                                catch(Exception exception)
                                {
                                    continue expansion;
                                }
                            }
                            // Ends the key stage once the expansion loop has run, and the break
                            // after it leaves expansion.
                            break load;
                        }
                    }
                    break;
                }
                // Slot order read by decrypt: 0 S-box, 1..4 table0..table3, 5 round keys, 6 the
                // starting block.
                state = (new Object[] {
                    sbox, table0, table1, table2, table3, roundKeys, new int[] {
                        0, 0, 0, 0
                    }
                });
                return;
            }
        }
    }

    // Decrypts a string by XOR with a block-cipher keystream, one new block every eight characters.
    static final String decrypt(String s)
    {
        // The tables are built on the first call only, and later calls reuse state.
        if(state == null)
            initTables();
        // The block is copied to locals and the array is never written, so each call starts the
        // keystream again and decrypting twice restores the text.
        int counter[] = (int[])state[6];
        int block0 = counter[0];
        int block1 = counter[1];
        int block2 = counter[2];
        int block3 = counter[3];
        int roundKeys[] = (int[])state[5];
        int table0[] = (int[])state[1];
        int table1[] = (int[])state[2];
        int table2[] = (int[])state[3];
        int table3[] = (int[])state[4];
        byte sbox[] = (byte[])state[0];
        // A null s throws here, before any try; the copy leaves the caller's string unchanged.
        char chars[] = s.toCharArray();
        int started = 0;
// outer runs only once: started becomes 2 on entry, so reaching its test again after the inner
// loop breaks ends it.
outer:
        while(started == 0)
        {
            started += 2;
            int length;
            int index;
            try
            {
                length = chars.length;
                index = 0;
            }
            catch(Exception exception)
            {
                continue;
            }
            while(true)
            {
                int step;
                try
                {
                    // This is the normal exit: once every character is done, it leaves both loops
                    // and the result is built.
                    if(index >= length)
                        break outer;
                    // A new block is made before characters 0, 8, 16 and so on. Round 0 adds
                    // roundKeys[0..3], then ten rounds follow as in the other decoders.
                    if(index % 8 == 0)
                    {
                        int x0 = block0 ^ roundKeys[0];
                        int x1 = block1 ^ roundKeys[1];
                        int x2 = block2 ^ roundKeys[2];
                        int x3 = roundKeys[3] ^ block3;
                        int round;
                        // round gains 4 twice per pass, so the passes run at 4, 12, 20 and 28 and
                        // leave round at 36 for the ninth round; the final round uses
                        // roundKeys[40..43].
                        for(round = 4; round < 36; round += 4)
                        {
                            int y0 = table0[x0 & 0xff] ^ table1[(x1 >> 8) & 0xff] ^ table2[(x2 >> 16) & 0xff] ^ table3[x3 >>> 24] ^ roundKeys[round];
                            int y1 = table0[x1 & 0xff] ^ table1[(x2 >> 8) & 0xff] ^ table2[(x3 >> 16) & 0xff] ^ table3[x0 >>> 24] ^ roundKeys[round + 1];
                            int y2 = table0[x2 & 0xff] ^ table1[(x3 >> 8) & 0xff] ^ table2[(x0 >> 16) & 0xff] ^ table3[x1 >>> 24] ^ roundKeys[round + 2];
                            int y3 = table0[x3 & 0xff] ^ table1[(x0 >> 8) & 0xff] ^ table2[(x1 >> 16) & 0xff] ^ table3[x2 >>> 24] ^ roundKeys[round + 3];
                            round += 4;
                            x0 = table0[y0 & 0xff] ^ table1[(y1 >> 8) & 0xff] ^ table2[(y2 >> 16) & 0xff] ^ table3[y3 >>> 24] ^ roundKeys[round];
                            x1 = table0[y1 & 0xff] ^ table1[(y2 >> 8) & 0xff] ^ table2[(y3 >> 16) & 0xff] ^ table3[y0 >>> 24] ^ roundKeys[round + 1];
                            x2 = table0[y2 & 0xff] ^ table1[(y3 >> 8) & 0xff] ^ table2[(y0 >> 16) & 0xff] ^ table3[y1 >>> 24] ^ roundKeys[round + 2];
                            x3 = table0[y3 & 0xff] ^ table1[(y0 >> 8) & 0xff] ^ table2[(y1 >> 16) & 0xff] ^ table3[y2 >>> 24] ^ roundKeys[round + 3];
                        }

                        int y0 = table0[x0 & 0xff] ^ table1[(x1 >> 8) & 0xff] ^ table2[(x2 >> 16) & 0xff] ^ table3[x3 >>> 24] ^ roundKeys[round];
                        int y1 = table0[x1 & 0xff] ^ table1[(x2 >> 8) & 0xff] ^ table2[(x3 >> 16) & 0xff] ^ table3[x0 >>> 24] ^ roundKeys[round + 1];
                        int y2 = table0[x2 & 0xff] ^ table1[(x3 >> 8) & 0xff] ^ table2[(x0 >> 16) & 0xff] ^ table3[x1 >>> 24] ^ roundKeys[round + 2];
                        int y3 = table0[x3 & 0xff] ^ table1[(x0 >> 8) & 0xff] ^ table2[(x1 >> 16) & 0xff] ^ table3[x2 >>> 24] ^ roundKeys[round + 3];
                        round += 4;
                        // The final round uses the plain S-box with no column mixing; sbox[...] <<
                        // 24 needs no mask because its sign bits are shifted out.
                        block0 = sbox[y0 & 0xff] & 0xff ^ ((sbox[(y1 >> 8) & 0xff] & 0xff) << 8) ^ ((sbox[(y2 >> 16) & 0xff] & 0xff) << 16) ^ (sbox[y3 >>> 24] << 24) ^ roundKeys[round + 0];
                        block1 = sbox[y1 & 0xff] & 0xff ^ ((sbox[(y2 >> 8) & 0xff] & 0xff) << 8) ^ ((sbox[(y3 >> 16) & 0xff] & 0xff) << 16) ^ (sbox[y0 >>> 24] << 24) ^ roundKeys[round + 1];
                        block2 = sbox[y2 & 0xff] & 0xff ^ ((sbox[(y3 >> 8) & 0xff] & 0xff) << 8) ^ ((sbox[(y0 >> 16) & 0xff] & 0xff) << 16) ^ (sbox[y1 >>> 24] << 24) ^ roundKeys[round + 2];
                        block3 = sbox[y3 & 0xff] & 0xff ^ ((sbox[(y0 >> 8) & 0xff] & 0xff) << 8) ^ ((sbox[(y1 >> 16) & 0xff] & 0xff) << 16) ^ (sbox[y2 >>> 24] << 24) ^ roundKeys[round + 3];
                    }
                    // step 0 tells the loop below that this character's XOR is still due.
                    step = 0;
                }
                catch(Exception exception)
                {
                    // An exception here ends the whole decode and returns the characters as
                    // processed so far.
                    break;
                }

                while(true)
                {
                    // step becomes 2 before the XOR, so if the XOR throws, continue skips it and
                    // the character stays as it was.
                    if(step == 0)
                    {
                        step = 2;
                        try
                        {
                            switch(index % 8)
                            {
                            case 0:
                                // Even positions take the high 16 bits of the block word, and odd
                                // positions take the low 16 bits through the cast or the compound
                                // ^=. For example, character 9 takes the low half of block0 from
                                // the second block.
                                chars[index] = (char)((block0 >> 16) ^ chars[index]);
                                break;

                            case 1:
                                chars[index] ^= block0;
                                break;

                            case 2:
                                chars[index] = (char)((block1 >> 16) ^ chars[index]);
                                break;

                            case 3:
                                chars[index] ^= block1;
                                break;

                            case 4:
                                chars[index] = (char)((block2 >> 16) ^ chars[index]);
                                break;

                            case 5:
                                chars[index] ^= block2;
                                break;

                            case 6:
                                chars[index] = (char)((block3 >> 16) ^ chars[index]);
                                break;

                            case 7:
                                chars[index] ^= block3;
                                break;

                            default:
                                break;
                            }
                        }
                        catch(Exception exception)
                        {
                            continue;
                        }
                    }
                    try
                    {
                        // step is reused to hold the next index, and the break goes back to the
                        // per-character loop.
                        step = index + 1;
                        index = step;
                        break;
                    }
                    catch(Exception exception) { }
                }
            }
        }
        return new String(chars);
    }

    private static final long mixLong(long l)
    {
        return 2115264380827047382L;
    }

    private static final long seed()
    {
        return 5407345192846932563L;
    }

    private static Object state[] = null;


}
