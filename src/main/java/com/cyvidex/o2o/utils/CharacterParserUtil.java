/*
 * Turns a string into one letter per char. ASCII chars are lowercased. A char whose GB2312
 * encoding is two bytes inside one of the BOUNDS ranges becomes that range's letter. Every other
 * char is kept, so the result has the input's length. getSelling walks the chars and calls initial
 * for each one.
 */
package com.cyvidex.o2o.utils;

import java.nio.charset.Charset;

/**
 * Chinese to pinyin initials, by the GB2312 code ranges of the level-1 characters (sorted by
 * pinyin there). Other characters are kept as they are.
 */
public class CharacterParserUtil {

    /**
     * Ascending range starts: 24 bounds for the 23 letters, so range i is [BOUNDS[i], BOUNDS[i+1])
     * and i+1 never leaves the array.
     */
    private static final int[] BOUNDS = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119,
            49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689,
            54481, 55290};
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";
    private static final Charset GB2312 = Charset.forName("GB2312");
    private static CharacterParserUtil instance;

    public static synchronized CharacterParserUtil getInstance() {
        if (instance == null) {
            instance = new CharacterParserUtil();
        }
        return instance;
    }

    public String getSelling(String chinese) {
        StringBuilder sb = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            sb.append(initial(c));
        }
        return sb.toString();
    }

    private char initial(char c) {
        if (c < 128) {
            return Character.toLowerCase(c);
        }
        byte[] b = String.valueOf(c).getBytes(GB2312);
        // Anything that does not encode to exactly two bytes is kept unchanged.
        if (b.length != 2) {
            return c;
        }
        // Bytes are signed, so each is masked before they are joined high byte first: 0xB0, 0xA1
        // gives 45217, which is BOUNDS[0], so the char maps to 'a'.
        int code = (b[0] & 0xff) << 8 | (b[1] & 0xff);
        for (int i = 0; i < LETTERS.length(); i++) {
            if (code >= BOUNDS[i] && code < BOUNDS[i + 1]) {
                return LETTERS.charAt(i);
            }
        }
        return c;
    }
}
