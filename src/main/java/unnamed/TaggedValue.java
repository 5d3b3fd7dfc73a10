/*
 * Base of the tagged value types. fromBytes decodes one value from bytes through ValueDecoding,
 * castTo narrows a value with a descriptive error, and tagOf takes the tag from a header byte.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;

public abstract class TaggedValue implements Comparable {
   public int getLength() {
      return 0;
   }

   public final TaggedValue castTo(Class type) throws ValueCastException {
      if (!type.isInstance(this)) {
         throw new ValueCastException("Expected a " + type.getName() + " value, but got " + this.getClass().getName());
      } else {
         return (TaggedValue)type.cast(this);
      }
   }

   // Top three bits of the header byte.
   public static int tagOf(byte header) {
      // The mask is needed because >> sign-extends the byte; for example, header 0xE1 (-31) gives
      // -1 after the shift and 7 after the mask.
      return header >> 5 & 7;
   }

   public static TaggedValue fromBytes(byte... bytes) throws ValueDecodeException {
      bytes.getClass();
      // Decodes a copy, so later changes to the caller's array do not affect the stream; a null
      // array throws NullPointerException on the line above.
      byte[] copyOf = Arrays.copyOf(bytes, bytes.length);
      ByteArrayInputStream inStream = new ByteArrayInputStream(copyOf);
      ValueInputStream reader = new ValueInputStream(inStream);

      TaggedValue result;
      try {
         result = ValueDecoding.read(reader);
      } finally {
         try {
            // A failure while closing is ignored, so it never replaces the decoded result or a
            // decode exception.
            reader.close();
         } catch (IOException ignored) {
         }
      }

      return result;
   }

   public abstract int getType();
}
