/*
 * Lookup table that turns the ordinals of four message-details case constants into switch numbers:
 * BANNER 1, IMAGE_ONLY 2, MODAL 3, CARD 4.
 */
package unnamed;

import com.google.firebase.inappmessaging.MessagesProto$Content$MessageDetailsCase;

public abstract class MessageDetailsCaseMap {
  /**
   * The table is sized to the enum's length at class load, and any constant not listed keeps 0.
   */
  public static final int[] $SwitchMap$com$google$firebase$inappmessaging$MessagesProto$Content$MessageDetailsCase = new int[MessagesProto$Content$MessageDetailsCase.values().length];

  static {
    // Each assignment has its own try, so a constant missing at run time skips only its own entry.
    try {
      $SwitchMap$com$google$firebase$inappmessaging$MessagesProto$Content$MessageDetailsCase[MessagesProto$Content$MessageDetailsCase.BANNER.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$google$firebase$inappmessaging$MessagesProto$Content$MessageDetailsCase[MessagesProto$Content$MessageDetailsCase.IMAGE_ONLY.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$google$firebase$inappmessaging$MessagesProto$Content$MessageDetailsCase[MessagesProto$Content$MessageDetailsCase.MODAL.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$google$firebase$inappmessaging$MessagesProto$Content$MessageDetailsCase[MessagesProto$Content$MessageDetailsCase.CARD.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
  }
}
