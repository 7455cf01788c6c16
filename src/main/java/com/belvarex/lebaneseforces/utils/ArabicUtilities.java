/*
 * Prepares text that mixes Arabic and other characters for display. reshape cuts the input into
 * pieces on a separator returned by StringCipher.decrypt, and reshapeSentence cuts each piece into
 * words. Each word then takes one of three paths: a set of substring tests, ArabicReshaper as a
 * whole word when every character is Arabic, or getWordsFromMixedWord, which splits it into
 * same-script runs that each go through ArabicReshaper. Character classification rests on
 * isArabicCharacter, which looks only at ArabicReshaper's glyph and diacritic tables.
 * getArabicEnabledTextView is apart from the text path: it gives a TextView one process-wide
 * cached typeface and an alignment.
 */
package com.belvarex.lebaneseforces.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;

public class ArabicUtilities {

    /**
     * A character counts as Arabic if it equals the first column of any row of ARABIC_GLPHIES or
     * any entry of HARAKATE; both are scanned linearly, so each call costs time in proportion to
     * both table sizes.
     */
    private static boolean isArabicCharacter(char theCharacter) {
        for (int i = 0; i < ArabicReshaper.ARABIC_GLPHIES.length; i++) {
            if (ArabicReshaper.ARABIC_GLPHIES[i][0] == theCharacter) return true;
        }
        for (int i = 0; i < ArabicReshaper.HARAKATE.length; i++) {
            if (ArabicReshaper.HARAKATE[i] == theCharacter) return true;
        }
        return false;
    }

    /**
     * A null sentence yields an empty array, so reshapeSentence(null) returns an empty string
     * rather than throwing.
     */
    private static String[] getWords(String sentence) {
        return (sentence != null) ? sentence.split(StringCipher.decrypt("")) : new String[0];
    }

    /**
     * True as soon as one character is Arabic; an empty string gives false and a null one throws
     * from word.length().
     */
    public static boolean hasArabicLetters(String word) {
        for (int i = 0; i < word.length(); i++) {
            if (isArabicCharacter(word.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * False at the first non-Arabic character, and true for an empty string because the loop never
     * runs.
     */
    public static boolean isArabicWord(String word) {
        for (int i = 0; i < word.length(); i++) {
            if (!isArabicCharacter(word.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Cuts a word into maximal runs that are all Arabic or all non-Arabic, kept in order; writing
     * A for an Arabic character and x for any other, "xxAAx" gives "xx", "AA", "x". Each step
     * rescans tempWord with isArabicWord, so cost grows with the square of run length.
     */
    private static String[] getWordsFromMixedWord(String word) {
        ArrayList<String> finalWords = new ArrayList<String>();
        String tempWord = "";
        for (int i = 0; i < word.length(); i++) {
            if (isArabicCharacter(word.charAt(i))) {
                // The run so far is non-Arabic and this character is Arabic, so that run is stored
                // and a new one starts with this character; an empty tempWord simply takes the
                // character.
                if (!tempWord.equals("") && !isArabicWord(tempWord)) {
                    finalWords.add(tempWord);
                    tempWord = "";
                    tempWord += word.charAt(i);
                } else {
                    tempWord += word.charAt(i);
                }
            } else {
                // Mirror case: an Arabic run is closed at the first non-Arabic character.
                if (!tempWord.equals("") && isArabicWord(tempWord)) {
                    finalWords.add(tempWord);
                    tempWord = "";
                    tempWord += word.charAt(i);
                } else {
                    tempWord += word.charAt(i);
                }

            }
        }
        // The last run is not followed by a script change, so it is flushed here; an empty word
        // yields an empty array.
        if (!tempWord.equals("")) {
            finalWords.add(tempWord);
        }
        String[] theWords = new String[finalWords.size()];
        return finalWords.toArray(theWords);
    }

    /**
     * Null input returns null. The decoded separator is appended after every piece, the last
     * included, and String.split drops trailing empty pieces, so trailing separators in the input
     * do not survive as extra empty pieces.
     */
    public static String reshape(String allText) {
        if (allText != null) {
            StringBuffer buffer = new StringBuffer();
            String[] sentences = allText.split(StringCipher.decrypt(""));
            for (int i = 0; i < sentences.length; i++) {
                buffer.append(reshapeSentence(sentences[i]));
                buffer.append(StringCipher.decrypt(""));
            }
            return buffer.toString();
        } else return null;
    }

    /**
     * Each word is followed by a separator from StringCipher.decrypt, the last word included, so a
     * non-empty word list leaves one trailing separator.
     */
    public static String reshapeSentence(String sentence) {
        String[] words = getWords(sentence);
        StringBuffer reshapedText = new StringBuffer("");
        for (int i = 0; i < words.length; i++) {
            // Twelve substring tests send a word away from Arabic reshaping; such words are kept,
            // reversed or rewritten below.
            if (words[i].contains(StringCipher.decrypt("")) || words[i].contains(StringCipher.decrypt("")) || words[i].contains(StringCipher.decrypt("")) || words[i].contains(StringCipher.decrypt(""))
                    || words[i].contains(StringCipher.decrypt("")) || words[i].contains(StringCipher.decrypt("")) || words[i].contains(StringCipher.decrypt("")) || words[i].contains(StringCipher.decrypt("")) || words[i].contains(StringCipher.decrypt("")) || words[i].contains(StringCipher.decrypt("")) || words[i].contains(StringCipher.decrypt(""))
                    || words[i].contains(StringCipher.decrypt(""))) {
                // Words that also contain either of these two substrings are appended unchanged in
                // the else branch.
                if (!words[i].contains(StringCipher.decrypt("")) && !words[i].contains(StringCipher.decrypt(""))) {
                    // Builds the word in reverse character order, so "abc" becomes "cba"; the
                    // result is appended only when the replacement branch below is not taken.
                    char[] chars = words[i].toCharArray();
                    StringBuffer reversed = new StringBuffer("");
                    for (int k = chars.length - 1; k >= 0; k--) {
                        reversed.append(chars[k]);
                    }
                    if (words[i].contains(StringCipher.decrypt(""))) {
                        // The ten replacements start from the original word, not the reversed one,
                        // and run in order, so each sees the output of the ones before; replaceAll
                        // reads its first argument as a regular expression.
                        String bufferText = words[i].replaceAll(StringCipher.decrypt(""), StringCipher.decrypt(""));
                        bufferText = bufferText.replaceAll(StringCipher.decrypt(""), StringCipher.decrypt(""));
                        bufferText = bufferText.replaceAll(StringCipher.decrypt(""), StringCipher.decrypt(""));
                        bufferText = bufferText.replaceAll(StringCipher.decrypt(""), StringCipher.decrypt(""));
                        bufferText = bufferText.replaceAll(StringCipher.decrypt(""), StringCipher.decrypt(""));
                        bufferText = bufferText.replaceAll(StringCipher.decrypt(""), StringCipher.decrypt(""));
                        bufferText = bufferText.replaceAll(StringCipher.decrypt(""), StringCipher.decrypt(""));
                        bufferText = bufferText.replaceAll(StringCipher.decrypt(""), StringCipher.decrypt(""));
                        bufferText = bufferText.replaceAll(StringCipher.decrypt(""), StringCipher.decrypt(""));
                        bufferText = bufferText.replaceAll(StringCipher.decrypt(""), StringCipher.decrypt(""));
                        reshapedText.append(bufferText);
                    } else {
                        reshapedText.append(reversed.toString());
                    }
                } else {
                    reshapedText.append(words[i]);
                }
            } else {
                // Only words that matched none of the twelve tests reach here.
                if (hasArabicLetters(words[i])) {
                    //word has arabic letters
                    if (isArabicWord(words[i])) {
                        //this is a pure Arabic word
                        ArabicReshaper reshaper = new ArabicReshaper(words[i]);
                        // A new ArabicReshaper is built for each word, and the reshaped form comes
                        // from its getReshapedWord.
                        reshapedText.append(reshaper.getReshapedWord());
                    } else {
                        //mixed word. Arabic and another language...then we need to see which characters are arabic and which ones are not.
                        String[] mixedWords = getWordsFromMixedWord(words[i]);
                        for (int k = 0; k < mixedWords.length; k++) {
                            // Every run goes through ArabicReshaper, non-Arabic runs included.
                            ArabicReshaper reshaper = new ArabicReshaper(mixedWords[k]);
                            reshapedText.append(reshaper.getReshapedWord());
                        }
                    }
                } else {
                    //word has no arabic, simply append it
                    reshapedText.append(words[i]);
                }
            }
            reshapedText.append(StringCipher.decrypt(""));
        }
        return reshapedText.toString();
    }

    private static final String FONTS_LOCATION_PATH = StringCipher.decryptString("");
    static Typeface face;

    /**
     * The typeface is loaded from an asset once and kept in the static face field, so later calls
     * reuse it whatever context they pass. gravityID 0 aligns right, 1 centres, 2 aligns left,
     * each centred vertically; any other value leaves the view's gravity as it was. The same
     * TextView instance is returned.
     */
    public static TextView getArabicEnabledTextView(Context context, TextView theTextView, int gravityID) {
        if (face == null) {
            face = Typeface.createFromAsset(context.getAssets(), StringCipher.decrypt(""));
        }
        theTextView.setTypeface(face);
        switch (gravityID) {
            case 0:
                theTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
            case 1:
                theTextView.setGravity(Gravity.CENTER);
                break;
            case 2:
                theTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
        }

        return theTextView;
    }

}
