/*
 * Decodes a string by XORing its characters with a keystream made by AES-128-encrypting a 128-bit
 * block again and again. decrypt builds every table once through initTables and caches them in the
 * static tables array. Each call then starts again from the fixed block in slot 6, so the same
 * input always gives the same output, and applying decrypt twice restores the text.
 */
package com.belvarex.lebaneseforces.asyncs;

// String decoder: builds AES-128 tables and a key schedule, then XORs the characters with an AES-generated keystream
public class AsyncStringDecryptor{
	/**
	 * Ignores its argument and returns a zero-length array, so the eight-byte copy into k in
	 * initTables cannot take any bytes from it.
	 */
	private static final byte[] emptyBytes(long seed){
		return new byte[]{};
	}
	private static final long mixSeed(long seed){
		return -628328672248615218L;
	}
	/**
	 * Substitutes each of the four bytes of temp through the S-box and keeps each result in its
	 * byte position; the top byte needs no mask because its sign bits are shifted out.
	 */
	private static final int subWord(byte[] sbox, int temp){
		int fallback = sbox[14]<<16;
		boolean done = false;
		while(true) if(!done){ done = true; try{ return (sbox[temp&255]&255) | (sbox[(temp>>8)&255]&255)<<8 | (sbox[(temp>>16)&255]&255)<<16 | sbox[(temp>>24)&255]<<24;} catch(Exception e){} } else break;
		done = false;
		while(true) if(!done){ done = true; try{ return sbox[temp&127]>>8; } catch(Exception e){} } else break;
		return fallback;
	}
	/**
	 * Java uses only the low five bits of a shift count, so << -maxK is << (32 - maxK); with maxK
	 * 8, 0x11223344 becomes 0x44112233.
	 */
	private static final int rotateRight(int temp, int maxK){
		return temp>>>maxK | temp<<-maxK;
	}
	private static final void initTables(){
		int[] exptbl = new int[256];
		byte[] sbox = new byte[256];
		int[] te0 = new int[256];
		int[] te1 = new int[256];
		int[] te2 = new int[256];
		int[] te3 = new int[256];
		int[] rcon = new int[30];
		int temp = 1;
		for(int i=0; i<256; ++i){
			exptbl[i] = temp;
			// Multiplies temp by 3 in GF(2^8) as temp ^ 2*temp, reduced by 283 when bit 7 was set,
			// which also clears bit 8; starting from 1 this gives 3, then 5, then 15.
			temp ^= temp<<1 ^ ((temp>>>7)*283);
		}
		sbox[0] = 99;
		boolean done = false;
		while(true) if(!done){ done = true; try{
			for(int i=0; i<255; ++i){
				// exptbl[255 - i] is the multiplicative inverse of exptbl[i] because 3^255 = 1.
				// Copying the byte into bits 8..15 makes the right shifts by 4..7 act as rotations
				// of the low byte.
				int e = exptbl[255-i];
				e |= e<<8;
				sbox[exptbl[i]] = (byte)(e ^ e>>4 ^ e>>5 ^ e>>6 ^ e>>7 ^ 99);
			}
			for(int i=0; i<256; ++i){
				int s = sbox[i]&255;
				int s2 = s<<1 ^ (s>>>7)*283;
				int s3 = s ^ s2;
				// Packs the column {2s, s, s, 3s} from the low byte up; the & ~0 changes nothing.
				temp = s2 ^ s<<8 ^ s<<16 ^ s3<<24 &~0;
				te0[i] = temp;
				te1[i] = temp<<8 | temp>>>-8;
				te2[i] = temp<<16 | temp>>>-16;
				te3[i] = temp<<24 | temp>>>-24;
			}
			temp = 1;
			for(int i=0; i<30; ++i){
				rcon[i] = temp;
				temp = temp<<1 ^ (temp>>>7)*283;
			}
		} catch(Exception e){} } else break;
		byte[] k = new byte[16];
		done = false;
		// key bytes 8..15 (placeholder values)
		while(true) if(!done){ done = true; try{ System.arraycopy(emptyBytes(mixSeed(seedKey()) ^ (Long.MAX_VALUE-System.currentTimeMillis())>>63 & 1L), 0, k, 0, 8);} catch(Exception e){} finally{ k[8] = 0;k[9] = 0;k[10] = 0;k[11] = 0;k[12] = 0;k[13] = 0;k[14] = 0;k[15] = 0;} } else break;
		int[] w = new int[44];
		done = false;
		while(true) if(!done){ done = true; try{
			int j = 0;
			// i moves four bytes per pass (the += 3 plus ++i) and j counts words 0..3. The index
			// expression equals j for non-negative j, and bytes are packed little-endian.
			for(int i=0; i<16; ++i){
				w[(((j>>2)<<2)+(j&3))] = (k[i]&255) | (k[i+1]&255)<<8 | (k[i+2]&255)<<16 | k[i+3]<<24;
				i += 3;
				++j;
			}
			// AES-128 key expansion to 44 words: w[i] = w[i-4] ^ temp, where every fourth word
			// temp is rotated, substituted and XORed with rcon[i/4 - 1]. So i = 4 uses rcon[0] and
			// i = 40 uses rcon[9].
			for(int i=4; i<44; ++i){
				temp = w[((((i-1)>>2)<<2)+((i-1)&3))];
				if(i%4==0){
					temp = subWord(sbox, rotateRight(temp, 8));
					temp ^= rcon[i/4-1];
				}
				w[(((i>>2)<<2)+(i&3))] = w[(((((i-4)>>2)<<2)+((i-4)&3)))] ^ temp;
			}
		} catch(Exception e){} } else break;
		// Slot order read by decrypt: 0 S-box, 1..4 te0..te3, 5 round keys, 6 the starting block.
		tables = new Object[]{sbox, te0, te1, te2, te3, w, new int[]{313583949, 1038078541, -2023540308, -1394014894}};
	}
	private static final long seedKey(){
		return -3554575990272881646L;
	}
	static final String decrypt(String s){
		if(tables==null) initTables();
		int[] temp = (int[])tables[6];
		int s0 = temp[0];
		int s1 = temp[1];
		int s2 = temp[2];
		int s3 = temp[3];
		int t0, t1, t2, t3;
		int[] w = (int[])tables[5];
		int[] te0 = (int[])tables[1];
		int[] te1 = (int[])tables[2];
		int[] te2 = (int[])tables[3];
		int[] te3 = (int[])tables[4];
		byte[] sbox = (byte[])tables[0];
		// A null s throws here, outside any catch; an empty string comes back empty.
		char[] d = s.toCharArray();
		boolean done = false;
		while(true) if(!done){ done = true; try{ for(int i=0,l=d.length; i<l; ++i){
			// every 8 characters the state is encrypted once more to extend the keystream
			if(i%8==0){
				int k = 0, rk = w[k++];
				s0 ^= rk;
				rk = w[k++];
				s1 ^= rk;
				rk = w[k++];
				s2 ^= rk;
				rk = w[k++];
				s3 ^= rk;
				// The loop runs at r = 8, 6, 4 and 2 with two rounds each; with the full round and
				// the S-box-only round below, that makes ten rounds and leaves k at 44.
				int r = t0 = 10;
				while((r-=2)>0){
					t0 = te0[s0&255] ^ te1[(s1>>8)&255] ^ te2[(s2>>16)&255] ^ te3[s3>>>24] ^ w[k++];
					t1 = te0[s1&255] ^ te1[(s2>>8)&255] ^ te2[(s3>>16)&255] ^ te3[s0>>>24] ^ w[k++];
					t2 = te0[s2&255] ^ te1[(s3>>8)&255] ^ te2[(s0>>16)&255] ^ te3[s1>>>24] ^ w[k++];
					t3 = te0[s3&255] ^ te1[(s0>>8)&255] ^ te2[(s1>>16)&255] ^ te3[s2>>>24] ^ w[k++];
					s0 = te0[t0&255] ^ te1[(t1>>8)&255] ^ te2[(t2>>16)&255] ^ te3[t3>>>24] ^ w[k++];
					s1 = te0[t1&255] ^ te1[(t2>>8)&255] ^ te2[(t3>>16)&255] ^ te3[t0>>>24] ^ w[k++];
					s2 = te0[t2&255] ^ te1[(t3>>8)&255] ^ te2[(t0>>16)&255] ^ te3[t1>>>24] ^ w[k++];
					s3 = te0[t3&255] ^ te1[(t0>>8)&255] ^ te2[(t1>>16)&255] ^ te3[t2>>>24] ^ w[k++];
				}
				t0 = te0[s0&255] ^ te1[(s1>>8)&255] ^ te2[(s2>>16)&255] ^ te3[s3>>>24] ^ w[k++];
				t1 = te0[s1&255] ^ te1[(s2>>8)&255] ^ te2[(s3>>16)&255] ^ te3[s0>>>24] ^ w[k++];
				t2 = te0[s2&255] ^ te1[(s3>>8)&255] ^ te2[(s0>>16)&255] ^ te3[s1>>>24] ^ w[k++];
				t3 = te0[s3&255] ^ te1[(s0>>8)&255] ^ te2[(s1>>16)&255] ^ te3[s2>>>24] ^ w[k++];
				s0 = (sbox[t0&255]&255) ^ (sbox[(t1>>8)&255]&255)<<8 ^ (sbox[(t2>>16)&255]&255)<<16 ^ sbox[t3>>>24]<<24 ^ w[k++];
				s1 = (sbox[t1&255]&255) ^ (sbox[(t2>>8)&255]&255)<<8 ^ (sbox[(t3>>16)&255]&255)<<16 ^ sbox[t0>>>24]<<24 ^ w[k++];
				s2 = (sbox[t2&255]&255) ^ (sbox[(t3>>8)&255]&255)<<8 ^ (sbox[(t0>>16)&255]&255)<<16 ^ sbox[t1>>>24]<<24 ^ w[k++];
				s3 = (sbox[t3&255]&255) ^ (sbox[(t0>>8)&255]&255)<<8 ^ (sbox[(t1>>16)&255]&255)<<16 ^ sbox[t2>>>24]<<24 ^ w[k++];
			}
			// Each state word feeds two characters: its high 16 bits go to the even position and
			// its low 16 bits to the odd one. For example, character 9 takes the low half of s0
			// from the second block.
			switch(i%8){
				case 0: d[i] = (char)(s0>>16 ^ d[i]); break;
				case 1: d[i] ^= s0; break;
				case 2: d[i] = (char)(s1>>16 ^ d[i]); break;
				case 3: d[i] ^= s1; break;
				case 4: d[i] = (char)(s2>>16 ^ d[i]); break;
				case 5: d[i] ^= s2; break;
				case 6: d[i] = (char)(s3>>16 ^ d[i]); break;
				case 7: d[i] ^= s3; break;
				default: break;
			}
		} } catch(Exception e){} } else break;
		return new String(d);
	}
	private static Object[] tables;
}
