/*
 * Pairs a text value with an integer kind. Instances come from fixed named constants, from the
 * no-argument constructor that copies a base URL out of RemoteSettings, or from parse, which turns
 * header bytes into a dotted type-code-value string. buildUrl treats the text as a URI and adds
 * query parameters. Because toString reveals the text only for kinds 0 to 2, code holding kind 3
 * or 4 instances has to read the text field directly.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;
import java.util.Set;

public final class OutputPrefix {
  public static final OutputPrefix UNKNOWN_PREFIX = new OutputPrefix("UNKNOWN_PREFIX", 0);
  public static final OutputPrefix TINK_PREFIX = new OutputPrefix("TINK", 0);
  public static final OutputPrefix LEGACY_PREFIX = new OutputPrefix("LEGACY", 0);
  public static final OutputPrefix RAW_PREFIX = new OutputPrefix("RAW", 0);
  public static final OutputPrefix CRUNCHY_PREFIX = new OutputPrefix("CRUNCHY", 0);
  public static final OutputPrefix WITH_ID_REQUIREMENT_PREFIX = new OutputPrefix("WITH_ID_REQUIREMENT", 0);

  @Override
  public String toString() {
    // Kinds 3 and 4 fall through to Object's default identity string, not their text.
    switch (kind) {
      case 0:
      case 1:
      case 2:
        return text;
      default:
        return super.toString();
    }
  }

  public final int kind;
  public final String text;

  /**
   * Each key and value is cast to String, so a map with other types fails with ClassCastException.
   * Parameters are appended in the map's iteration order.
   */
  public String buildUrl(Map queryParams) {
    Uri.Builder builder = Uri.parse(text).buildUpon();
    for (Map.Entry entry : (Set<Map.Entry>) queryParams.entrySet()) {
      builder.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
    }
    return builder.build().toString();
  }

  /**
   * The class doesn't override equals, so constants sharing a text such as "TINK" but differing in
   * kind are distinct objects and compare only by reference.
   */
  public static final OutputPrefix TINK_VARIANT_1 = new OutputPrefix("TINK", 1);
  public static final OutputPrefix NO_PREFIX_VARIANT_1 = new OutputPrefix("NO_PREFIX", 1);

  /**
   * The base URL is read once, when the instance is created, and kept in the final text field.
   */
  public OutputPrefix() {
    kind = 3;
    this.text = (String) RemoteSettings.baseUrl.getValue();
  }

  public static OutputPrefix parse(ParsableBytes parser) {
        // Two leading bytes are skipped. The header byte's upper seven bits become the code and
        // its lowest bit becomes bit 5 of the value. The next byte's upper five bits fill value
        // bits 0 to 4, so the value ranges from 0 to 63.
        parser.skipBytes(2);
        int header = parser.readUnsignedByte();
        int code = header >> 1;
        int highBit = header & 1;
        int low = parser.readUnsignedByte() >> 3;
        String type;
        // Codes 4, 5, 7, 8 and 10 give an empty type prefix and code 9 gives "dvav"; every other
        // code returns null.
        if (code != 4 && code != 5 && code != 7 && code != 8) {
            if (code == 9) {
                type = "dvav";
            } else {
                if (code != 10) {
                    return null;
                }
                type = "";
            }
        } else {
            type = "";
        }
        // For example, header byte 18 gives code 9 with high bit 0, and a next byte of 40 gives
        // low 5 and value 5. Both numbers are below ten, so each gets ".0" and the result is
        // "dvav.09.05".
        int value = low | highBit << 5;
        // Numbers below ten are written with a leading zero
        String boundaryB = ".";
        String boundaryA;
        if (code < 10) {
            boundaryA = ".0";
        } else {
            boundaryA = ".";
        }
        int lengthA = boundaryA.length() + 4;
        int codeLength = String.valueOf(code).length();
        int valueLength = String.valueOf(value).length();
        if (value < 10) {
            boundaryB = ".0";
        }
        // The capacity only pre-sizes the builder; the built text does not depend on it.
        int capacity = StringSizes.total(lengthA + codeLength, valueLength, boundaryB);
        String central = new StringBuilder(capacity).append(type).append(boundaryA).append(code).append(boundaryB).append(value).toString();

        // Parsed results get kind 4, so toString doesn't return their text.
        return new OutputPrefix(central, 4);
    }

  public static final OutputPrefix TINK_VARIANT_2 = new OutputPrefix("TINK", 2);
  public static final OutputPrefix CRUNCHY_VARIANT = new OutputPrefix("CRUNCHY", 2);
  public static final OutputPrefix LEGACY_VARIANT = new OutputPrefix("LEGACY", 2);
  public static final OutputPrefix NO_PREFIX_VARIANT_2 = new OutputPrefix("NO_PREFIX", 2);

  public OutputPrefix(String text, int kind) {
    this.kind = kind;
    this.text = text;
  }
}
