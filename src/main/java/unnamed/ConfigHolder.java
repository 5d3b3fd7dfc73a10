/*
 * Holds one ConfigBlock reference, fixed when the holder is constructed.
 */
package unnamed;

public final class ConfigHolder {
  public final ConfigBlock config;

  public ConfigHolder(ConfigBlock config) {
    this.config = config;
  }
}
