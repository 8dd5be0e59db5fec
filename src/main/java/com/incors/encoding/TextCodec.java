package com.incors.encoding;

import com.ibm.icu.text.Transliterator;

/** Writes a reading given in Latin letters in kana: on readings in katakana,
 *  kun readings in hiragana. */
public class TextCodec
{
	private static final Transliterator KATAKANA = Transliterator.getInstance("Latin-Katakana");
	private static final Transliterator HIRAGANA = Transliterator.getInstance("Latin-Hiragana");

	public static String toKatakana(String reading)
	{
		return KATAKANA.transliterate(reading);
	}

	public static String toHiragana(String reading)
	{
		return HIRAGANA.transliterate(reading);
	}
}
