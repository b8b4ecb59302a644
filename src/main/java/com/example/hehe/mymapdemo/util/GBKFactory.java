package com.example.hehe.mymapdemo.util;

import java.nio.charset.Charset;

/**
 * Pinyin initials of Chinese text, for sorting and for the A-Z index headers: "张三" gives "zs",
 * "Li明" gives "Lim". GB2312 level-1 characters (the common ones) are ordered by pinyin, so the
 * first letter is found from the code range the character falls in; other characters are kept
 * as they are.
 */
public class GBKFactory {
    private static final Charset GB2312 = Charset.forName("GB2312");

    /** First GB2312 code of each initial letter (no words start with i, u or v), then the end. */
    private static final int[] LETTER_STARTS = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA
    };
    private static final char[] LETTERS = {
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j',
            'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's',
            't', 'w', 'x', 'y', 'z'
    };

    /**
     * characters must not be null.
     */
    public static String getSpells(String characters) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < characters.length(); i++) {
            char ch = characters.charAt(i);
            // ASCII is kept as it is, case included ("Li明" gives "Lim").
            buffer.append(ch < 0x80 ? ch : getInitial(ch));
        }
        return buffer.toString();
    }

    private static char getInitial(char ch) {
        byte[] bytes = String.valueOf(ch).getBytes(GB2312);
        // Fewer than two bytes means the character is not a GB2312 double-byte one, so it is kept.
        if (bytes.length < 2) {
            return ch;
        }
        // The two bytes are read as one big-endian code: 0xC4 then 0xE3 give 0xC4E3.
        int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        // LETTER_STARTS has one entry more than LETTERS, so i + 1 stays in range. A code outside
        // every range keeps its character.
        for (int i = 0; i < LETTERS.length; i++) {
            if (code >= LETTER_STARTS[i] && code < LETTER_STARTS[i + 1]) {
                return LETTERS[i];
            }
        }
        return ch;
    }
}
