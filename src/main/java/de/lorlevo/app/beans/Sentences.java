/*
 * Builds a display sentence from pipe-separated data. chunks splits the text into an unmodifiable
 * list, and indexes parses the positions that stay plain, dropping entries that are not integers.
 * example joins the chunks and passes each chunk whose position is not in the set through
 * SentenceMarkup.markup. A null input gives an empty list or set, and a null list or set makes
 * example return null.
 */
package de.lorlevo.app.beans;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import common.SentenceMarkup;

public class Sentences {
	public static List<String> chunks(String chunks) {
		if (chunks == null)
			return Collections.emptyList();
		String[] c = chunks.split("\\|");
		ArrayList<String> retChunks = new ArrayList<>(c.length);
		for (String v : c) {
			retChunks.add(v);
		}
		return Collections.unmodifiableList(retChunks);
	}
	
	public static String example(String indexes, String chunks) {
		return example(indexes(indexes), Sentences.chunks(chunks));
	}
	
	public static Set<Integer> indexes(String indexes) {
		if (indexes == null)
			return Collections.emptySet();
		HashSet<Integer> retIndexes = new HashSet<>();
		for (String index : indexes.split("\\|")) {
			try {
				retIndexes.add(Integer.parseInt(index));
			} catch (NumberFormatException ignored) {
			}
		}
		return retIndexes;
	}
	
	private static boolean needsSeparatorAfter(String previous) {
		return !"(".equals(previous);
	}
	
	private static boolean needsSeparatorBefore(String current) {
		return !(".".equals(current) || "!".equals(current) || ";".equals(current) || ",".equals(current)
				|| "?".equals(current) || ")".equals(current));
	}
	
	public static String example(Set<Integer> indexes, List<String> chunks) {
		if (chunks == null || indexes == null)
			return null;
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < chunks.size(); i++) {
			// No space goes before closing punctuation or after "(": with every index kept,
			// ["Hallo", ",", "(", "du", ")"] gives "Hallo, (du)".
			if (i > 0 && needsSeparatorBefore(chunks.get(i)) && needsSeparatorAfter(chunks.get(i - 1)))
				b.append(" ");
			
			if (indexes.contains(i)) {
				b.append(chunks.get(i));
			} else {
				b.append(SentenceMarkup.markup(chunks.get(i)));
			}
		}
		return b.toString();
	}
}
