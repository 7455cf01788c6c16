/*
 * Uses the same keystream scheme as the other string decoders in the program, written with plain
 * loops. initTables builds, in order, the GF(2^8) powers, S-box, Te tables, round constants and
 * expanded key, each step needing the one before, and stores them in keyTables. decrypt copies the
 * starting block from slot 6, encrypts it again before every eighth character and XORs its 16-bit
 * halves into the characters. Its starting block differs from the other decoders, so the
 * keystreams differ.
 */
package com.belvarex.lebaneseforces.fragments;

/**
 * String decryption for {@link Details}: an AES-128 style block cipher, applied over and over to a
 * fixed initial block, yields a key stream that is XORed into the characters.
 */
public class DetailsStringDecryptor {

   private static Object[] keyTables; // sbox, Te0..Te3, round keys, initial block

   // decrypt
   final static String decrypt(String encrypted) {
      // The tables are built on the first call only, and later calls reuse keyTables.
      if (keyTables == null) {
         initTables();
      }

      // The starting block is copied into locals and never written back, so every call begins the
      // keystream at the same point.
      int[] s = (int[]) keyTables[6];
      int s0 = s[0];
      int s1 = s[1];
      int s2 = s[2];
      int s3 = s[3];

      int[] rk = (int[]) keyTables[5];
      int[] te0 = (int[]) keyTables[1];
      int[] te1 = (int[]) keyTables[2];
      int[] te2 = (int[]) keyTables[3];
      int[] te3 = (int[]) keyTables[4];
      byte[] spbox = (byte[]) keyTables[0];

      // toCharArray gives a separate copy, so the caller's string is left unchanged; a null
      // argument throws before the try.
      char[] chars = encrypted.toCharArray();

      try {
         for (int t = 0, n = chars.length; t < n; t++) {

            // every eight characters the block is encrypted again for fresh key stream
            if (t % 8 == 0) {

               int t0, t1, t2, t3;
               int s0_, s1_, s2_, s3_;
               s0_ = s0 ^ rk[0];
               s1_ = s1 ^ rk[1];
               s2_ = s2 ^ rk[2];
               s3_ = rk[3] ^ s3;

               int r;
               // r starts at 4 and gains 4 twice per pass, so the passes run at 4, 12, 20 and 28
               // (eight rounds). The loop leaves r at 36 for the ninth round below, and the final
               // round then uses rk[40..43].
               for (r = 4; r < 36; r += 4) {

                  t0 = te0[s0_ & 0xff] ^ te1[(s1_ >> 8) & 0xff] ^ te2[(s2_ >> 16) & 0xff] ^ te3[s3_ >>> 24] ^ rk[r];
                  t1 = te0[s1_ & 0xff] ^ te1[(s2_ >> 8) & 0xff] ^ te2[(s3_ >> 16) & 0xff] ^ te3[s0_ >>> 24] ^ rk[r + 1];
                  t2 = te0[s2_ & 0xff] ^ te1[(s3_ >> 8) & 0xff] ^ te2[(s0_ >> 16) & 0xff] ^ te3[s1_ >>> 24] ^ rk[r + 2];
                  t3 = te0[s3_ & 0xff] ^ te1[(s0_ >> 8) & 0xff] ^ te2[(s1_ >> 16) & 0xff] ^ te3[s2_ >>> 24] ^ rk[r + 3];

                  r += 4;

                  s0_ = te0[t0 & 0xff] ^ te1[(t1 >> 8) & 0xff] ^ te2[(t2 >> 16) & 0xff] ^ te3[t3 >>> 24] ^ rk[r];
                  s1_ = te0[t1 & 0xff] ^ te1[(t2 >> 8) & 0xff] ^ te2[(t3 >> 16) & 0xff] ^ te3[t0 >>> 24] ^ rk[r + 1];
                  s2_ = te0[t2 & 0xff] ^ te1[(t3 >> 8) & 0xff] ^ te2[(t0 >> 16) & 0xff] ^ te3[t1 >>> 24] ^ rk[r + 2];
                  s3_ = te0[t3 & 0xff] ^ te1[(t0 >> 8) & 0xff] ^ te2[(t1 >> 16) & 0xff] ^ te3[t2 >>> 24] ^ rk[r + 3];
               }

               t0 = te0[s0_ & 0xff] ^ te1[(s1_ >> 8) & 0xff] ^ te2[(s2_ >> 16) & 0xff] ^ te3[s3_ >>> 24] ^ rk[r];
               t1 = te0[s1_ & 0xff] ^ te1[(s2_ >> 8) & 0xff] ^ te2[(s3_ >> 16) & 0xff] ^ te3[s0_ >>> 24] ^ rk[r + 1];
               t2 = te0[s2_ & 0xff] ^ te1[(s3_ >> 8) & 0xff] ^ te2[(s0_ >> 16) & 0xff] ^ te3[s1_ >>> 24] ^ rk[r + 2];
               t3 = te0[s3_ & 0xff] ^ te1[(s0_ >> 8) & 0xff] ^ te2[(s1_ >> 16) & 0xff] ^ te3[s2_ >>> 24] ^ rk[r + 3];

               r += 4;

               // last round: sbox only
               s0 = rk[r] ^ (spbox[t0 & 0xff] & 0xff ^ (spbox[(t1 >> 8) & 0xff] & 0xff) << 8
                     ^ (spbox[(t2 >> 16) & 0xff] & 0xff) << 16
                     ^ spbox[(t3 >>> 24)] << 24);

               s1 = rk[r + 1] ^ (spbox[t1 & 0xff] & 0xff ^ (spbox[(t2 >> 8) & 0xff] & 0xff) << 8
                     ^ (spbox[(t3 >> 16) & 0xff] & 0xff) << 16
                     ^ spbox[(t0 >>> 24)] << 24);

               s2 = rk[r + 2] ^ (spbox[t2 & 0xff] & 0xff ^ (spbox[(t3 >> 8) & 0xff] & 0xff) << 8
                     ^ (spbox[(t0 >> 16) & 0xff] & 0xff) << 16
                     ^ spbox[(t1 >>> 24)] << 24);

               s3 = rk[r + 3] ^ (spbox[t3 & 0xff] & 0xff ^ (spbox[(t0 >> 8) & 0xff] & 0xff) << 8
                     ^ (spbox[(t1 >> 16) & 0xff] & 0xff) << 16
                     ^ spbox[(t2 >>> 24)] << 24);
            }

            try {
               switch (t % 8) {
               case 0:
                  // >> binds tighter than ^, so the high 16 bits of s0 are XORed in here; the odd
                  // cases use the low 16 bits through the char cast.
                  chars[t] = (char) (chars[t] ^ s0 >> 16);
                  break;
               case 1:
                  chars[t] = (char) (chars[t] ^ s0);
                  break;
               case 2:
                  chars[t] = (char) (chars[t] ^ s1 >> 16);
                  break;
               case 3:
                  chars[t] = (char) (chars[t] ^ s1);
                  break;
               case 4:
                  chars[t] = (char) (chars[t] ^ s2 >> 16);
                  break;
               case 5:
                  chars[t] = (char) (chars[t] ^ s2);
                  break;
               case 6:
                  chars[t] = (char) (chars[t] ^ s3 >> 16);
                  break;
               case 7:
                  chars[t] = (char) (chars[t] ^ s3);
                  break;
               default:
                  break;
               }
            } catch (Exception e3) {
               // leave this character as it is
            }
         }
      } catch (Exception e2) {
         // keep what was decrypted so far
      }

      return new String(chars);
   }

   private static final long mixLong(long lng) {
      return -3590675845122179748L;
   }

   private static final int substituteWord(byte[] spbox, int word) {

      int x0, x1, x2, x3, x = spbox[14] << 16;

      try {
         // Substitutes each byte of word through the S-box and puts the bytes back in their
         // positions; x3 needs no mask because its sign bits are shifted out at << 24.
         x0 = spbox[word & 0xff] & 0xff;
         x1 = spbox[(word >> 8) & 0xff] & 0xff;
         x2 = spbox[(word >> 16) & 0xff] & 0xff;
         x3 = spbox[(word >> 24) & 0xff];

         x = x0 | (x1 << 8) | (x2 << 16) | (x3 << 24);

         return x;
      } catch (Exception e) {
      }

      try {
         return spbox[word & 127] >> 8;
      } catch (Exception e3) {
      }

      return x;
   }

   private static final void initTables() {

      int length = 256;

      int logs[] = new int[length];
      byte sboxes[] = new byte[length];
      int Te0[] = new int[length];
      int Te1[] = new int[length];
      int Te2[] = new int[length];
      int Te3[] = new int[length];
      int rcon[] = new int[30];

      // powers of the generator 3
      for (int i = 0, min = 1; i < length; i++) {
         logs[i] = min;
         // Multiplies by 3 as min ^ 2*min; the * 0x11b term reduces the product once bit 7 is set
         // and also clears bit 8, giving 1, 3, 5, 15, and so on.
         min ^= min << 1 ^ (min >>> 7) * 0x11b;
      }

      // Zero has no inverse and is never an index the loop below writes.
      sboxes[0] = (byte) 0x63;

      try {

         // multiplicative inverse followed by the affine transform
         for (int i = 0; i < 255; i++) {
            // logs[255 - i] is the inverse of logs[i], since the generator's order is 255.
            int j6 = logs[255 - i];
            // Putting a copy of the byte above itself turns the right shifts by 4..7 into byte
            // rotations, and the cast keeps the low 8 bits.
            int l5 = j6 | j6 << 8;

            sboxes[logs[i]] = (byte) (l5 ^ (l5 >> 4 ^ l5 >> 5 ^ l5 >> 6 ^ l5 >> 7) ^ 0x63);
         }

         for (int j = 0; j < length; j++) {
            int l1 = sboxes[j] & 0xff;
            int k1 = l1 << 1 ^ (l1 >>> 7) * 0x11b;

            // k1 is 2s in GF(2^8), and the column packs {2s, s, s, 3s} from the low byte up; the
            // mask on the next line changes nothing.
            int l = (l1 << 8 ^ ((l1 ^ k1) << 24 ^ l1 << 16) ^ k1);
            l &= 0xffffffff;

            Te0[j] = l;
            // Te1, Te2 and Te3 are Te0 rotated left by 8, 16 and 24 bits.
            Te1[j] = l << 8 | l >>> 24 & 0xff;
            Te2[j] = l << 16 | l >>> 16 & 0xffff;
            Te3[j] = l << 24 | l >>> 8 & 0xffffff;
         }

         int k = 1;
         // Thirty doublings are stored, but the expansion reads only rcon[0..9].
         for (int i = 0; i < 30;) {
            rcon[i] = k;
            k = (k >>> 7) * 283 ^ k << 1;

            i++;
         }
      } catch (Exception e) {
      }

      byte[] key = new byte[16];

      try {
         // toBytes ignores its argument, so neither the constant nor the time term changes what is
         // copied; the finally block sets bytes 8..15 in every case.
         System.arraycopy(toBytes(mixLong(getSeed()) ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L), 0,
               key, 0, 8);
      } catch (Exception e2) {
      } finally {
         key[8] = 0;
         key[9] = 0;
         key[10] = 0;
         key[11] = 0;
         key[12] = 0;
         key[13] = 0;
         key[14] = 0;
         key[15] = 0;
      }

      // key expansion into 44 round key words
      int[] rk = new int[44];

      try {
         // x1 moves through the key four bytes at a time and x0 counts words; bytes are packed
         // little-endian.
         for (int x0 = 0, x1 = 0; x1 < 16; x1 += 4) {
            rk[x0] = key[x1] & 0xff | (key[x1 + 1] & 0xff) << 8 | (key[x1 + 2] & 0xff) << 16 | key[x1 + 3] << 24;

            x0++;
         }

         for (int k = 4; k < 44; k++) {
            // Subtraction binds tighter than >> and &, so this index is just k - 1; the same holds
            // for k and k - 4 below.
            int i = rk[(k - 1 >> 2) * 4 + (k - 1 & 3)];

            if (k % 4 == 0) {
               // Every fourth word is rotated by one byte, substituted, and XORed with rcon[k/4 -
               // 1], so rcon[0] is used at k = 4 and rcon[9] at k = 40.
               i = substituteWord(sboxes, rotateRight(i, 8)) ^ rcon[k / 4 - 1];
            }
            rk[(k >> 2) * 4 + (k & 3)] = i ^ rk[(k - 4 >> 2) * 4 + (k - 4 & 3)];
         }
      } catch (Exception e3) {
      }

      // Slot order is fixed by decrypt: 0 S-box, 1..4 Te0..Te3, 5 round keys, 6 the starting
      // block.
      keyTables = new Object[] { sboxes, Te0, Te1, Te2, Te3, rk,
            new int[] { -888983213, 1018094617, 1727985491, 422132331 } };
   }

   private static final int rotateRight(int x, int n) {
      // Shift counts use their low five bits, so << -n is << (32 - n); with n = 8, 0x11223344
      // becomes 0x44112233.
      return x >>> n | x << -n;
   }

   // yields no bytes
   private static final byte[] toBytes(long i) {
      return new byte[] {};
   }

   private static final long getSeed() {
      return 6887178069671299300L;
   }

}
