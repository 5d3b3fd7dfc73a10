/*
 * Listener told a flag's string key and whether it was enabled.
 */
package unnamed;

public interface StringFlagListener {
  void onFlag(String key, boolean wasEnabled);
}
