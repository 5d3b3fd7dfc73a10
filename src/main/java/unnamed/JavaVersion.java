package unnamed;

/**
 * majorVersion is fixed once at class load. For example, "1.8.0_292" gives 8, "17.0.2" gives 17,
 * and "21-ea" gives 21 through the leading digits. A version with nothing parsable gives 6.
 */
public abstract class JavaVersion {
  public static final int majorVersion;

  static {
    String version = System.getProperty("java.version");
    int major;

    try {
      String[] parts = version.split("[._]", 3);
      major = Integer.parseInt(parts[0]);

      // Old "1.x" versions keep the major number in the second part
      if (major == 1 && parts.length > 1) {
        major = Integer.parseInt(parts[1]);
      }
    } catch (NumberFormatException ex) {
      major = -1;
    }

    // Otherwise take the leading digits of the version string
    if (major == -1) {
      major = -1;

      try {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < version.length(); i++) {
          char c = version.charAt(i);
          if (!Character.isDigit(c))
            break;
          sb.append(c);
        }

        // A version with no leading digit yields an empty string, which throws here and leaves
        // major at -1.
        major = Integer.parseInt(sb.toString());
      } catch (NumberFormatException ex) {
      }
    }

    // Failed to parse version, fall back to Java 6
    majorVersion = major == -1 ? 6 : major;
  }
}
