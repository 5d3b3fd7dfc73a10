/*
 * Shared regex whose group 1 captures a run of word characters, followed by anything.
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class WordPatterns {
  public static final Pattern WORD_PATTERN = Pattern.compile("(\\w+).*");
}
