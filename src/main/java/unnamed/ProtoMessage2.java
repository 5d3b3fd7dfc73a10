/*
 * A generated message whose dynamicMethod serves the message runtime by selector ordinal. Ordinal
 * 0 yields the byte 1, 2 yields schema info, 3 a new empty instance and 4 a builder on the default
 * instance. Ordinal 5 yields the shared default instance and 6 a parser created at most once. The
 * static block creates and registers DEFAULT_INSTANCE before any case can return it.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbil$zzq;
import com.google.android.gms.internal.ads.zzifl;

public final class ProtoMessage2 extends GeneratedMessageBase {
   private static volatile MessageParser PARSER;
   private static final ProtoMessage2 DEFAULT_INSTANCE;
   private int bitField0;
   private KeyDataProto keyData;
   private KeyFormatDescriptor keyFormat;
   private int flags;
   /**
    * Starts as the shared ProtoArrayList.EMPTY instance, not a list owned by this message.
    */
   private ProtoList entries = ProtoArrayList.EMPTY;

   public static final int VALUE_ONE = 1;
   public static final int VALUE_TWO = 2;
   public static final int VALUE_THREE = 3;
   public static final int VALUE_FOUR = 4;

   // Dispatches on the ordinal of the runtime's method selector
   @Override
   public final Object dynamicMethod(zzifl method, GeneratedMessageBase arg) {
      switch (method.ordinal()) {
         case 0:
            return (byte) 1;
         case 2:
            SchemaInfo schemaInfo = zzbil$zzq.zze();
            Object[] objects = new Object[] {
                  "", "", "",
                  KeyFormatProto.class, "",
                  schemaInfo, ""
            };
            return new MessageInfoData(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new ProtoMessage2();
         case 4:
            return new ProtoBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Double-checked locking: PARSER is volatile, so a parser assigned inside the
            // synchronized block is seen fully built, and only the first caller creates one.
            MessageParser parser = PARSER;
            if (parser == null) {
               synchronized (ProtoMessage2.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new ParserInstance(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }
            return parser;
         default:
            // Every other ordinal, including 1, throws a NullPointerException.
            throw null;
      }
   }

   static {
      ProtoMessage2 defaultInstance = new ProtoMessage2();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageBase.registerDefaultInstance(ProtoMessage2.class, defaultInstance);
   }

}
