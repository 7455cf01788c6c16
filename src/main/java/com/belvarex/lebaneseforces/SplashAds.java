/*
 * Fetches an ad description from a server on a background thread, parses the XML reply, and stores
 * the decoded link, image URL and count in static fields and preferences. When an image URL is
 * present, it downloads the bitmap and lays it over the activity's content view, and a tap on it
 * opens the link. Every string passed to the network, charset and preference calls comes from a
 * decrypt call, which runs an AES-128 keystream over the chars. Get_Stream sends a multipart
 * request and uses PrintStream to read the reply into one string. The worker thread writes the
 * static fields, and the click listener later reads Link on the UI thread.
 */
package com.belvarex.lebaneseforces;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvarex.lebaneseforces.utils.Prefs;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;

public class SplashAds {

	/**
	 * These fields are shared across threads: GetAdds's worker thread overwrites them on every
	 * call, and the ad's click listener reads Link whenever the user taps.
	 */
	static String Link = "";
	static String Imageslink = "";
	static String splashCount = "";

    /**
     * XORs each char with 16 bits of an AES-128 keystream, so the same routine both encodes and
     * decodes.
     */
    public static class AdStringDecryptor {
        // S-box, T-tables, expanded key and initial counter block, built on first use
        private static Object[] tables;

        /**
         * Each call copies the starting block from tables[6] into locals and never writes it back,
         * so every string starts from the same keystream. Keystream block n is the AES encryption
         * of block n-1. Each 8 chars use one 128-bit block, taking the high and then the low 16
         * bits of in0..in3. For example, a 10-char string uses two blocks, and chars 8 and 9 take
         * the two halves of the second block's in0.
         */
        static final String decrypt(String str) {
            // The tables are built on the first call and reused by every later call.
            if (tables == null) {
                initTables();
            }

            final int[] iv = (int[]) tables[6];

            int in0 = iv[0];
            int in1 = iv[1];
            int in2 = iv[2];
            int in3 = iv[3];

            final int[] k = (int[]) tables[5];
            final int[] t0 = (int[]) tables[1];
            final int[] t1 = (int[]) tables[2];
            final int[] t2 = (int[]) tables[3];
            final int[] t3 = (int[]) tables[4];
            final byte[] s = (byte[]) tables[0];

            final char[] s2 = str.toCharArray();
            final int l = s2.length;

            int k_idx;

            for (int idx = 0; idx < l; idx++) {
                switch (idx % 8) {
                    case 0:	// for idx multiple of 8
                        // AES-128 encryption of the previous block gives the next keystream block
                        k_idx = 0;
                        // Initial whitening with round key words k[0..3].
                        int tmp0 = in0 ^ k[k_idx + 0];
                        int tmp1 = in1 ^ k[k_idx + 1];
                        int tmp2 = in2 ^ k[k_idx + 2];
                        int tmp3 = in3 ^ k[k_idx + 3];
                        k_idx += 4;

                        int a0, a1, a2, a3;

                        // Each pass does two rounds with T-table lookups, so four passes give
                        // rounds 1 to 8. k_idx grows by 4 words per round.
                        for (int i = 0; i < 4; i++) {
                            a0 = t0[tmp0       & 0xFF] ^ t1[tmp1 >>  8 & 0xFF] ^ t2[tmp2 >> 16 & 0xFF] ^ t3[tmp3 >>> 24] ^ k[k_idx + 0];
                            a1 = t0[tmp1       & 0xFF] ^ t1[tmp2 >>  8 & 0xFF] ^ t2[tmp3 >> 16 & 0xFF] ^ t3[tmp0 >>> 24] ^ k[k_idx + 1];
                            a2 = t0[tmp2       & 0xFF] ^ t1[tmp3 >>  8 & 0xFF] ^ t2[tmp0 >> 16 & 0xFF] ^ t3[tmp1 >>> 24] ^ k[k_idx + 2];
                            a3 = t0[tmp3       & 0xFF] ^ t1[tmp0 >>  8 & 0xFF] ^ t2[tmp1 >> 16 & 0xFF] ^ t3[tmp2 >>> 24] ^ k[k_idx + 3];
                            k_idx += 4;
                            tmp0 = t0[a0       & 0xFF] ^ t1[a1 >>  8 & 0xFF] ^ t2[a2 >> 16 & 0xFF] ^ t3[a3 >>> 24] ^ k[k_idx + 0];
                            tmp1 = t0[a1       & 0xFF] ^ t1[a2 >>  8 & 0xFF] ^ t2[a3 >> 16 & 0xFF] ^ t3[a0 >>> 24] ^ k[k_idx + 1];
                            tmp2 = t0[a2       & 0xFF] ^ t1[a3 >>  8 & 0xFF] ^ t2[a0 >> 16 & 0xFF] ^ t3[a1 >>> 24] ^ k[k_idx + 2];
                            tmp3 = t0[a3       & 0xFF] ^ t1[a0 >>  8 & 0xFF] ^ t2[a1 >> 16 & 0xFF] ^ t3[a2 >>> 24] ^ k[k_idx + 3];
                            k_idx += 4;
                        }

                        // Round 9 is the last round that includes MixColumns through the T-tables.
                        a0 = t0[tmp0       & 0xFF] ^ t1[tmp1 >>  8 & 0xFF] ^ t2[tmp2 >> 16 & 0xFF] ^ t3[tmp3 >>> 24] ^ k[k_idx + 0];
                        a1 = t0[tmp1       & 0xFF] ^ t1[tmp2 >>  8 & 0xFF] ^ t2[tmp3 >> 16 & 0xFF] ^ t3[tmp0 >>> 24] ^ k[k_idx + 1];
                        a2 = t0[tmp2       & 0xFF] ^ t1[tmp3 >>  8 & 0xFF] ^ t2[tmp0 >> 16 & 0xFF] ^ t3[tmp1 >>> 24] ^ k[k_idx + 2];
                        a3 = t0[tmp3       & 0xFF] ^ t1[tmp0 >>  8 & 0xFF] ^ t2[tmp1 >> 16 & 0xFF] ^ t3[tmp2 >>> 24] ^ k[k_idx + 3];
                        k_idx += 4;

                        // The final round uses the plain S-box with no MixColumns, together with
                        // round key words k[40..43]. The top byte needs no 0xFF mask because << 24
                        // discards the sign-extended bits. The result serves as both this block's
                        // keystream and the input for the next block.
                        in0 = (int)s[a0 & 0xFF] & 0xFF
                                | ((int)s[a1 >>  8 & 0xFF] & 0xFF) << 8
                                | ((int)s[a2 >> 16 & 0xFF] & 0xFF) << 16
                                | s[a3 >>> 24] << 24;
                        in0 ^= k[k_idx + 0];
                        in1 = (int)s[a1 & 0xFF] & 0xFF
                                | ((int)s[a2 >>  8 & 0xFF] & 0xFF) << 8
                                | ((int)s[a3 >> 16 & 0xFF] & 0xFF) << 16
                                | s[a0 >>> 24] << 24;
                        in1 ^= k[k_idx + 1];
                        in2 = (int)s[a2 & 0xFF] & 0xFF
                                | ((int)s[a3 >>  8 & 0xFF] & 0xFF) << 8
                                | ((int)s[a0 >> 16 & 0xFF] & 0xFF) << 16
                                | s[a1 >>> 24] << 24;
                        in2 ^= k[k_idx + 2];
                        in3 = (int)s[a3 & 0xFF] & 0xFF
                                | ((int)s[a0 >>  8 & 0xFF] & 0xFF) << 8
                                | ((int)s[a1 >> 16 & 0xFF] & 0xFF) << 16
                                | s[a2 >>> 24] << 24;
                        in3 ^= k[k_idx + 3];

                        break;
                }

                // xor each char with one half of a keystream word
                switch (idx % 8) {
                    case 0:
                        // The compound assignment narrows to char and keeps only the low 16 bits,
                        // so >> 16 selects the word's high half and the plain word its low half.
                        s2[idx] ^= in0 >> 16;
                        break;
                    case 1:
                        s2[idx] ^= in0;
                        break;
                    case 2:
                        s2[idx] ^= in1 >> 16;
                        break;
                    case 3:
                        s2[idx] ^= in1;
                        break;
                    case 4:
                        s2[idx] ^= in2 >> 16;
                        break;
                    case 5:
                        s2[idx] ^= in2;
                        break;
                    case 6:
                        s2[idx] ^= in3 >> 16;
                        break;
                    case 7:
                        s2[idx] ^= in3;
                        break;
                }
            }

            return new String(s2);
        }

        /**
         * Builds the S-box, the encryption T-tables and the expanded
         * AES-128 key used by decrypt.
         */
        private static final void initTables() {
            int i, j, k, l; // Loop index variables
            int blocks; // number of 32 bit words in the key
            byte key[];

            // Powers of the generator 3 in GF(2^8)
            final int[] exp = new int[256];
            int x = 1;
            for (i = 0; i < exp.length; i++) {
                exp[i] = x;
                // Multiplies x by 3 in GF(2^8), computed as x ^ 2x, where 2x XORs in 283 (0x11B)
                // when bit 7 was set. For example, x=0x80 gives 0x80 ^ 0x100 ^ 0x11B = 0x9B.
                x ^= x << 1 ^ (x >>> 7) * 283;
            }

            //	S-box
            final byte[] s = new byte[256];

            // Zero has no multiplicative inverse, so its entry is set directly to the affine
            // constant.
            s[0] = 0x63;
            for (i = 0; i < 255; i++) {
                // exp[255 - i] is the multiplicative inverse of exp[i]
                int inverse = exp[255 - i];
                int tmp16 = inverse | inverse << 8;
                // Duplicating the byte in tmp16 turns each right shift into a left rotation of the
                // low 8 bits. The byte cast drops the excess bits, so the result is the AES affine
                // transform of the inverse.
                s[exp[i]] = (byte) (tmp16 ^ (tmp16 >> 4 ^ tmp16 >> 5 ^ tmp16 >> 6 ^ tmp16 >> 7) ^ 0x63);
            }

            int tempU;
            int lg;

            final int[] te0 = new int[256];
            final int[] te1 = new int[256];
            final int[] te2 = new int[256];
            final int[] te3 = new int[256];

            for (i = 0; i < 256; i++) {
                //	Calculate table for encryption.
                tempU = 0x000000ff & (int) s[i];

                // 2*x in GF(2^8)
                lg = tempU << 1 ^ (tempU >>> 7) * 283;

                // Packs the MixColumns column from low byte to high as 2s, s, s, 3s. For example,
                // s=0x63 gives lg=0xC6 and 3s=0xA5, so te0 is 0xA56363C6.
                te0[i] = tempU << 8 ^ ((tempU ^ lg) << 24 ^ tempU << 16) ^ lg;
                // te1, te2 and te3 are te0 rotated left by 8, 16 and 24 bits, matching the other
                // three column positions.
                te1[i] = 0xffffffff & ((te0[i] << 8) | (te0[i] >>> (32 - 8)));
                te2[i] = 0xffffffff & ((te0[i] << 16) | (te0[i] >>> (32 - 16)));
                te3[i] = 0xffffffff & ((te0[i] << 24) | (te0[i] >>> (32 - 24)));
            }

            //	Generate round constants
            final int rcon[] = new int[30];

            lg = 1;
            for (i = 0; i < 30; i++) {
                rcon[i] = lg;
                // Doubles lg in GF(2^8), giving 1, 2, 4 … 0x80, 0x1B, 0x36. The key schedule reads
                // only the first 10 values.
                lg = (lg >>> 7) * 283 ^ lg << 1;
            }

            key = new byte[16];
            try {
                System.arraycopy(longToBytes(mixLong(seed()) ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L),
                        0
                        , key, 0, 8);
            } catch (Exception e) {
                // longToBytes yields no bytes, so the first half of the key stays zero
            }

            key[0x08] = 0;
            key[0x09] = 0;
            key[0x0a] = 0;
            key[0x0b] = 0;
            key[0x0c] = 0;
            key[0x0d] = 0;
            key[0x0e] = 0;
            key[0x0f] = 0;

            //	Expanded key: 11 round keys of 4 words
            final int kk[] = new int[44];

            int temp;

            blocks = 4;

            // Loads the 16 key bytes as four little-endian words with key[j] in the low byte.
            // k*4+l always equals i.
            for (i = 0, j = 0; i < blocks; i++, j += 4) {
                // Convert raw bytes to little endian words
                k = i / 4;
                l = i % 4;
                kk[k * 4 + l] =
                        // Bitwise and with 0x000000ff prevents sign extension
                        (((int) key[j]) & 0x000000ff) |
                                ((((int) key[j + 1]) & 0x000000ff) << 8) |
                                ((((int) key[j + 2]) & 0x000000ff) << 16) |
                                (((int) key[j + 3]) << 24);
            }

            // This is the AES-128 schedule. Each word is the word four positions back XORed with
            // the previous word, and every fourth word first goes through rotation, SubWord and a
            // round constant. The 44 words form 11 round keys.
            for (i = 4; i < 4 * (10 + 1); i++) { // 10 rounds
                k = (i - 1) / 4;
                l = (i - 1) % 4;
                temp = kk[k * 4 + l];

                if (i % 4 == 0) {
                    //	First word of a round key
                    temp = subWord(s, rotateRight(temp, 8)) ^ rcon[i / 4 - 1];
                }

                k = (i - 4) / 4;
                l = (i - 4) % 4;

                kk[i] = temp ^ kk[k * 4 + l];
            }

            // The order of entries is fixed by decrypt: S-box, four T-tables, round keys, and the
            // starting block.
            tables = new Object[] {
                    s,
                    te0,
                    te1,
                    te2,
                    te3,
                    kk,
                    new int[] { 0, 0, 0, 0 }
            };
        }

        /**
         * Runs each byte of w through the S-box. The top byte is unmasked because << 24 drops the
         * sign bits.
         */
        private static final int subWord(byte s[], int w) {
            return
                    s[w       & 0xff] & 0xff |
                            (s[w >> 8  & 0xff] & 0xff) << 8 |
                            (s[w >> 16 & 0xff] & 0xff) << 16 |
                            (s[w >> 24 & 0xff]) << 24;
        }

        private static final int rotateRight(int x, int n) {
            return x >>> n | x << (32 - n);
        }

        private static final long seed() {
            return 8746247852807734877L;
        }

        private static final long mixLong(long l) {
            return 6768350961534236555L;
        }

        private static final byte[] longToBytes(long l) {
            return new byte[] {};
        }

    }

	/**
	 * Returns at once. The network and parsing work runs on a new thread, and only the view
	 * changes are posted to the UI thread.
	 */
	public static void GetAdds(final Activity activity) {

		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Empty param and value arrays make Get_Stream send a multipart body with no
					// parts.
					String[] param = {};
					String[] value = {};

					final String Responce = SplashAds.Get_Stream(param, value, AdStringDecryptor.decrypt(""));
					AddHandler addHandler = new AddHandler();
					// Xml.parse delivers SAX events to the ContentHandler, and its fields are read
					// only after parsing returns.
					Xml.parse(Responce, addHandler);

					// The link and image URL arrive Base64-encoded and are turned into text with
					// the charset named by the decrypt call.
					Link = new String(Base64.decode(addHandler.Link, Base64.DEFAULT), AdStringDecryptor.decrypt(""));
					Imageslink = new String(Base64.decode(addHandler.ImageUrl, Base64.DEFAULT), AdStringDecryptor.decrypt(""));
					splashCount = addHandler.splashCount;
					Prefs.setPreference(activity, AdStringDecryptor.decrypt(""), splashCount);

					// An empty image URL skips the download and adds no view, but Link and the
					// count have already been stored.
					if (!Imageslink.equals("")) {
						InputStream in = new URL(Imageslink).openStream();
						final Bitmap bmp;
						try {
							bmp = BitmapFactory.decodeStream(in);
						} finally {
							in.close();
						}

						// The content view is looked up on the worker thread, and only addView
						// runs on the UI thread.
						ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								//show the ad picture over the screen; a tap opens its link
								ImageView adView = new ImageView(activity);
								adView.setImageBitmap(bmp);
								adView.setScaleType(ImageView.ScaleType.FIT_XY);
								adView.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Link)));
									}
								});
								// MATCH_PARENT on both axes makes the image fill the content area
								// above its earlier children, and nothing in this code removes it.
								contentView.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
										ViewGroup.LayoutParams.MATCH_PARENT));
							}
						});

					}

				} catch (Exception e) {
					// A failure in the network, parsing, decoding or download step is only logged,
					// and no ad is added.
					e.printStackTrace();
				}
			}
		});
		t.start();
	}

	/**
	 * Posts value[i] under the name param[i] in a multipart body, so value must be at least as
	 * long as param. On HTTP 200 it returns the whole reply as one string; any other status
	 * returns the result of a decrypt call.
	 */
	static String Get_Stream(String[] param, String[] value, String Extension) throws Exception {
		int paramLen = param.length;
		MultipartEntity reqEntity = new MultipartEntity();
		for (int i = 0; i < paramLen; i++) {
			reqEntity.addPart(param[i], new StringBody(value[i], Charset.forName(PageStringDecryptor.decrypt(""))));
		}
		URL url = new URL(Extension);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// Both the connect and read timeouts are 25 seconds, and exceeding either one throws to
		// the caller.
		conn.setReadTimeout(25000);
		conn.setConnectTimeout(25000);
		conn.setRequestMethod(PageStringDecryptor.decrypt(""));
		conn.setUseCaches(false);
		conn.setDoInput(true);
		conn.setDoOutput(true);
		conn.setRequestProperty(PageStringDecryptor.decrypt(""), PageStringDecryptor.decrypt(""));
		// The entity's length is known before the body is written, so it can be sent as a header.
		conn.addRequestProperty(PageStringDecryptor.decrypt(""), reqEntity.getContentLength() + "");
		// The content type header carries the multipart boundary that writeTo uses.
		conn.addRequestProperty(reqEntity.getContentType().getName(), reqEntity.getContentType().getValue());
		try {
			OutputStream os = conn.getOutputStream();
			try {
				reqEntity.writeTo(os);
			} finally {
				os.close();
			}
			conn.connect();
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// The reply is fully read before the finally block disconnects, because the return
				// value is evaluated first.
				return PrintStream(conn.getInputStream());
			} else {
				return PageStringDecryptor.decrypt("");
			}
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * Joins lines with no separator, so line breaks in the reply are dropped before the XML is
	 * parsed.
	 */
	private static String PrintStream(InputStream PS) throws Exception {
		InputStreamReader isr = new InputStreamReader(PS, PageStringDecryptor.decrypt(""));
		BufferedReader r = new BufferedReader(isr);
		StringBuilder str = new StringBuilder();
		String line;
		try {
			while ((line = r.readLine()) != null) {
				str.append(line);
			}
		} finally {
			// Closing the BufferedReader also closes the InputStreamReader and the connection's
			// stream.
			r.close();
		}
		return str.toString();
	}
}
