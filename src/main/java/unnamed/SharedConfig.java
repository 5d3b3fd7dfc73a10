/*
 * Single shared holder of a mutable version number and one ConfigState.
 */
package unnamed;

public final class SharedConfig {
  public static final SharedConfig INSTANCE = new SharedConfig();
  public int version;
  public final ConfigState state = new ConfigState();
}
