/*
 * Message with four optional fields whose presence is tracked by bits 1, 2, 4 and 8 of bitField0.
 * One default instance is created and registered with MessageBuilderParent at class load.
 * dynamicMethod answers requests by code, returning builders, new instances, the default instance
 * or a lazily created shared parser.
 */
package unnamed;

public final class SettingsMessage3 extends MessageBuilderParent {
  private static final SettingsMessage3 DEFAULT_INSTANCE;
  private int bitField0;
  private String name = "";
  private boolean flag;
  private String label = "";
  private long timestamp;
  private static volatile MessageParser PARSER;

  @Override
  public final Object dynamicMethod(int i) {
    // Cases are offset by one: code 1 returns the byte 1, 3 the message info, 4 a new instance, 5
    // a builder, 6 the default and 7 the parser. Any other code, including 2, throws a
    // NullPointerException through throw null.
    switch (i - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objArr = new Object[5];
        objArr[0] = "";
        objArr[1] = "";
        objArr[2] = "";
        objArr[3] = "";
        objArr[4] = "";

        return new MessageInfo(DEFAULT_INSTANCE, "", objArr);
      case 3:
        return new SettingsMessage3();
      case 4:
        return new SettingsMessage3Builder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        MessageParser parser;
        MessageParser currentParser = PARSER;
        // Double-checked locking: the volatile PARSER is read again under the class lock, so only
        // one DefaultMessageParser is stored even when threads race.
        if (currentParser == null) {
          synchronized (SettingsMessage3.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultMessageParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
          currentParser = parser;
        }
        return currentParser;
      default:
        throw null;
    }
  }

  public static SettingsMessage3Builder newBuilder() {
    MessageBuilderParent messageBuilderParent = DEFAULT_INSTANCE;
    // Builders come from the default instance's makeBuilder.
    return (SettingsMessage3Builder) messageBuilderParent.makeBuilder();
  }

  public final void setName(String value) {
    this.bitField0 |= 1;
    this.name = value;
  }

  /**
   * This only sets the flag to true; no setter here clears it.
   */
  public final void setFlag() {
    this.bitField0 |= 2;
    this.flag = true;
  }

  public final void setLabel(String value) {
    this.bitField0 |= 4;
    this.label = value;
  }

  public final void setTimestamp(long value) {
    this.bitField0 |= 8;
    this.timestamp = value;
  }

  static {
    SettingsMessage3 message = new SettingsMessage3();
    DEFAULT_INSTANCE = message;
    MessageBuilderParent.registerDefault(SettingsMessage3.class, message);
  }
}
