/*
 * Turns encoded string literals back into text for the rest of the app. On first use, initTables
 * builds a byte substitution table, four rotated word tables, round constants and a 44-word
 * expanded key, and stores them in tables with a fixed four-word starting block. decrypt and
 * decryptString both run keyed block rounds on that block to make a keystream, producing one new
 * block for every eight characters, and XOR each character with 16 bits of it. Each call starts
 * again from the fixed block, so the output for an input never depends on earlier calls. Because
 * XOR undoes itself, the same routine also turns text back into its encoded form.
 */
package com.belvarex.lebaneseforces.utils;

public class StringCipher
{
	/**
	 * Slot 0 holds the byte table, slots 1 to 4 the rotated word tables, slot 5 the expanded key
	 * and slot 6 the starting block.
	 */
	private static Object[] tables;
	
	private static final int rotateRight(final int input, final int rotateMaskBits)
	{
		// The rotation is done by the return line alone: rotateRight(0x11223344, 8) gives
		// 0x00112233 | 0x44000000 = 0x44112233.
		final int rotateBits = rotateMaskBits + input >> 24;
		return input >>> rotateMaskBits | input << -rotateMaskBits;
	}

	// Applies the S-box to each byte of a word
	private static final int substituteByte(final byte[] sbox,final int input)
	{
		// Each byte of input is masked to 0-255 and looked up, then put back in its own position.
		// The top byte needs no mask after the lookup, because shifting it by 24 pushes its sign
		// bits out. For input 0, every index is 0, so the result repeats sbox[0] in all four
		// bytes.
		boolean fallbackDone = false;
		int result = sbox[14] << 16;
		boolean substituted = false;
		while (!substituted)
		{
			substituted = true;
			final int low = input & 0xff;
			try
			{
				final int lowBytes = sbox[low] & 0xff | (sbox[input >> 8 & 0xff] & 0xff) << 8
						| (sbox[input >> 16 & 0xff] & 0xff) << 16;
				result = sbox[input >> 24 & 0xff] << 24 | lowBytes;
				return result;
			}
			catch (Exception exception){}
		}
		while (!fallbackDone)
		{
			fallbackDone = true;
			final int index = input & 0x7f;
			try
			{
				return sbox[index] >> 8;
			}
			catch (Exception exception){}
		}
		return result;
	}
	
	private static final byte[] longToBytes(final long clock)
	{
		return new byte[]{};
	}
	
	private static final long getKeySeed()
	{
		return 5833571977755612733L;
	}
	
	static final String decryptString(String key)
	{
		// The tables are built lazily on the first call to either decoder.
		if (tables == null)
			initTables();
		final int[] refs = (int[])tables[6];
		int msg0 = refs[0];
		int msg1 = refs[1];
		int msg2 = refs[2];
		int msg3 = refs[3];
		final int[] expkey = (int[])tables[5];
		final int[] te0 = (int[])tables[1];
		final int[] te1 = (int[])tables[2];
		final int[] te2 = (int[])tables[3];
		final int[] te3 = (int[])tables[4];
		final byte[] sbox = (byte[])tables[0];
		final char[] s = key.toCharArray();
		
		for (int i = 0,length = s.length;i < length; i++)
		{
			try
			{
				// A new keystream block is produced every 8 characters
				if ((i % 8) == 0)
				{
					msg0 ^= expkey[0];
					msg1 ^= expkey[1];
					msg2 ^= expkey[2];
					msg3 ^= expkey[3];
					int round = 4;
					for (; round < 36; round += 4)
					{
						// Each new word takes byte 0 from its own word, byte 1 from the next, byte
						// 2 from the one after and byte 3 from the one after that. Each byte picks
						// from a different rotated table, and a key word is mixed in.
						final int t0 = te0[msg0 & 0xff] ^ te1[(msg1 >> 8) & 0xff]
						             ^ te2[(msg2 >> 16) & 0xff] ^ te3[msg3 >>> 24] ^ expkey[round];

						final int t1 = te0[msg1 & 0xff] ^ te1[(msg2 >> 8) & 0xff]
						             ^ te2[(msg3 >> 16) & 0xff] ^ te3[msg0 >>> 24] ^ expkey[round + 1];
						
						final int t2 = te0[msg2 & 0xff] ^ te1[(msg3 >> 8) & 0xff]
						             ^ te2[(msg0 >> 16) & 0xff] ^ te3[msg1 >>> 24] ^ expkey[round + 2];

						final int t3 = te0[msg3 & 0xff] ^ te1[(msg0 >> 8) & 0xff]
						             ^ te2[(msg1 >> 16) & 0xff] ^ te3[msg2 >>> 24] ^ expkey[round + 3];
						round += 4;
						msg0 = te0[t0 & 0xff] ^ te1[(t1 >> 8) & 0xff] ^ te2[(t2 >> 16) & 0xff]
						     ^ te3[t3 >>> 24] ^ expkey[round];
						
						int test = te0[t1 & 0xff] ^ te1[(t2 >> 8) & 0xff] ^ te2[(t3 >> 16) & 0xff]
						         ^ te3[t0 >>> 24];

						msg1 = test ^ expkey[round + 1];
						msg2 = te0[t2 & 0xff] ^ te1[(t3 >> 8) & 0xff] ^ te2[(t0 >> 16) & 0xff]
						     ^ te3[t1 >>> 24] ^ expkey[round + 2];
						
						msg3 = te0[t3 & 0xff] ^ te1[(t0 >> 8) & 0xff] ^ te2[(t1 >> 16) & 0xff]
						     ^ te3[t2 >>> 24] ^ expkey[round + 3];
					}
					final int t0 = te0[msg0 & 0xff] ^ te1[(msg1 >> 8) & 0xff]
					             ^ te2[(msg2 >> 16) & 0xff] ^ te3[msg3 >>> 24] ^ expkey[round];
					
					final int t1 = te0[msg1 & 0xff] ^ te1[(msg2 >> 8) & 0xff]
					             ^ te2[(msg3 >> 16) & 0xff] ^ te3[msg0 >>> 24] ^ expkey[round + 1];
					
					final int t2 = te0[msg2 & 0xff] ^ te1[(msg3 >> 8) & 0xff]
					             ^ te2[(msg0 >> 16) & 0xff] ^ te3[msg1 >>> 24] ^ expkey[round + 2];
					
					final int t3 = te0[msg3 & 0xff] ^ te1[(msg0 >> 8) & 0xff]
					             ^ te2[(msg1 >> 16) & 0xff] ^ te3[msg2 >>> 24] ^ expkey[round + 3];
					round += 4;

					// Final round through the S-box
					msg0 = ((sbox[t0 & 0xff] & 0xff) ^ (sbox[(t1 >> 8) & 0xff] & 0xff) << 8
					     ^ (sbox[(t2 >> 16) & 0xff] & 0xff) << 16 ^ sbox[t3 >>> 24] << 24)
					     ^ expkey[round + 0];
					
					msg1 = ((sbox[t1 & 0xff] & 0xff) ^ (sbox[(t2 >> 8) & 0xff] & 0xff) << 8
					     ^ (sbox[(t3 >> 16) & 0xff] & 0xff) << 16 ^ sbox[t0 >>> 24] << 24)
					     ^ expkey[round + 1];

					msg2 = ((sbox[t2 & 0xff] & 0xff) ^ (sbox[(t3 >> 8) & 0xff] & 0xff) << 8
					     ^ (sbox[(t0 >> 16) & 0xff] & 0xff) << 16 ^ sbox[t1 >>> 24] << 24)
					     ^ expkey[round + 2];

					msg3 = ((sbox[t3 & 0xff] & 0xff) ^ (sbox[(t0 >> 8) & 0xff] & 0xff) << 8
					     ^ (sbox[(t1 >> 16) & 0xff] & 0xff) << 16 ^ sbox[t2 >>> 24] << 24)
					     ^ expkey[round + 3];
				}
			}
			catch (Exception e)
			{
				// If building a block fails, the loop stops, and the rest of the characters are
				// returned unchanged.
				break;
			}
			try
			{
				switch (i % 8)
				{

				case 0:
					// Each word serves two characters: the even slot takes its high 16 bits and
					// the odd slot its low 16 bits. With msg0 = 0x12345678, character 0 is XORed
					// with 0x1234 and character 1 with 0x5678.
					s[i] = (char) (s[i] ^ (msg0 >> 16));
					break;
				case 1:
					s[i] = (char) (s[i] ^ msg0);
					break;
				case 2:
					s[i] = (char) (s[i] ^ (msg1 >> 16));
					break;
				case 3:
					s[i] = (char) (s[i] ^ msg1);
					break;
				case 4:
					s[i] = (char) (s[i] ^ (msg2 >> 16));
					break;
				case 5:
					s[i] = (char) (s[i] ^ msg2);
					break;
				case 6:
					s[i] = (char) (s[i] ^ (msg3 >> 16));
					break;
				case 7:
					s[i] = (char) (s[i] ^ msg3);
					break;
				}
			}
			catch (Exception e)
			{
				// leave this character as it is
			}
		}
		return new String(s);
	}
	
	private static final long mixSeed(final long a)
	{
		// Returns the same fixed value whatever its argument.
		return -1183465799978221455L;
	}
	
	private static final void initTables()
	{
		final int[] powerOf =new int[256];
		final byte[] sbox =new byte[256];
		final int[] t0 =new int[256];
		final int[] t1 =new int[256];
		final int[] t2 =new int[256];
		final int[] t3 =new int[256];
		final int[] rcon =new int[30];
		int x = 1;

		for (int i = 0; i < 256; i++)
		{
			powerOf[i] = x;
			// x becomes x XOR 2x. When 2x passes 8 bits, the 0x11b term clears bit 8, so every
			// entry stays within 1-255. Starting from 1, this gives 3, then 5, and 0x80 becomes
			// 0x9b.
			x ^= (x << 1) ^ ((x >>> 7) * 0x11b);
		}
		// 0 has no entry in powerOf, so its substitution is set directly.
		sbox[0] = 0x63;
		try
		{
			for (int i = 0; i < 255; i++)
			{
				// powerOf[255 - i] times powerOf[i] gives 1 in this field. Copying the value into
				// the next 8 bits makes the right shifts by 4 to 7 act as rotations of a single
				// byte before 0x63 is XORed in.
				int value = powerOf[255 - i];
				value |= value << 8;
				sbox[powerOf[i]] = (byte) (value ^ ((value >> 4) ^ (value >> 5) ^ (value >> 6) ^ (value >> 7)) ^ 0x63);
			}

			for (int i = 0; i < 256; i++)
			{
				final int sval = sbox[i] & 0xff;
				// dbl is sval doubled with the same 0x11b reduction. The word holds dbl in byte 0,
				// sval in bytes 1 and 2 and sval ^ dbl in byte 3, and t1 to t3 are this word
				// rotated left by 8, 16 and 24 bits.
				final int dbl = (sval << 1) ^ ((sval >>> 7) * 0x11b);
				final int word = (sval << 8) ^ ((sval ^ dbl) << 24) ^ (sval << 16) ^ dbl;

				t0[i] = word;
				t1[i] = (word << 8) | (word >>> 24);
				t2[i] = (word << 16) | (word >>> 16);
				t3[i] = (word >>> 8) | (word << 24);
			}

			// Round constants
			int r = 1;
			for (int i = 0; i < 30; i++)
			{
				rcon[i] = r;
				// Each constant is the previous one doubled, reduced the same way. Key expansion
				// reads only the first ten.
				r = ((r >>> 7) * 0x11b) ^ (r << 1);
			}
		}
		catch (Exception ex) {}

		final byte[] key = new byte[(16)];
		try
		{
			System.arraycopy(longToBytes(mixSeed(getKeySeed()) ^ (((Long.MAX_VALUE - System.currentTimeMillis()) >> 63) & 1L)), 0, key, 0, 8);
		}
		catch (Exception ex) {}
		// placeholder key bytes
		key[8] = 0;
		key[9] = 0;
		key[10] = 0;
		key[11] = 0;
		key[12] = 0;
		key[13] = 0;
		key[14] = 0;
		key[15] = 0;

		// Expand the key into 44 words
		final int[] expKey = new int[176 / 4];
		try
		{
			for (int n = 0, bpos = 0; bpos < 16; n++, bpos += 4)
			{
				final int off = ((n >> 2) * 4) + n & 3;
				expKey[off] = ((key[bpos] & 0xFF)
						| ((key[bpos + 1] & 0xFF) << 8)|
						((key[bpos + 2] & 0xFF) << 16)|
						(key[bpos + 3] << 24));
			}
		}
		catch (Exception ex) {}
		try
		{
			// Each new word is the previous word XOR the word four places back. Before that, every
			// fourth word is rotated by 8 bits, substituted byte by byte and XORed with the next
			// round constant. (w >> 2) * 4 + (w & 3) equals w, so words are stored in order.
			for (int word = 4; word < 44; word++)
			{
				int t = expKey[((word - 1) >> 2) * 4 + ((word - 1) & 3)];

				if (word % 4 == 0)
				{
					t = substituteByte(sbox, rotateRight(t, 8)) ^ rcon[word / 4 - 1];
				}
				expKey[(word >> 2) * 4 + (word & 3)] = t ^ expKey[((word - 4) >> 2) * 4 + ((word - 4) & 3)];
			}
		}
		catch (Exception ex) {}

		// The last slot is the fixed block that every call starts its keystream from.
		tables = new Object[] { sbox, t0, t1, t2, t3, expKey, new int[]
		{ -697299682, -301302977, 1800124583, 90528649 } };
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
			// Same block rounds as decryptString, with no exception handling: wi ends at 36, and
			// the last round reads key words 40 to 43.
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
			// Even slots use the high half of their word and odd slots the low half. The cast to
			// char keeps only 16 bits.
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
