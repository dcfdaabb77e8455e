/*
 * Converts text to pinyin through pinyin4j using one shared instance whose output format is fixed
 * at construction and only read afterwards.
 */
package com.mg175.mg.mogu.uitls;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/** Chinese text to pinyin: lower case, no tones, no separators (王者 → wangzhe). */
public class CharacterParser {

    private static final CharacterParser sInstance = new CharacterParser();
    private final HanyuPinyinOutputFormat mFormat = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        mFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        mFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so 女 comes out as nv.
        mFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static CharacterParser getInstance() {
        return sInstance;
    }

    /** Each Chinese character becomes its first reading; other characters are kept, lower-cased. */
    public String getSelling(String chs) {
        StringBuilder sb = new StringBuilder();
        // Works one char at a time, so each Chinese character is looked up alone, and a character
        // with several readings takes its first one whatever the word around it.
        for (char c : chs.toCharArray()) {
            String[] readings;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, mFormat);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // The library's checked exception is rethrown unchecked, so callers need not
                // handle it.
                throw new IllegalStateException(e);
            }
            sb.append(readings == null || readings.length == 0 ? String.valueOf(Character.toLowerCase(c)) : readings[0]);
        }
        return sb.toString();
    }
}
