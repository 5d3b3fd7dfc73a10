/*
 * Generated message class whose default instance is registered when the class loads. dynamicMethod
 * picks its answer by the ordinal of the requested method: a marker byte 1, a RawMessageInfo, a
 * new instance, a builder, the default instance, or a parser created on first use.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzifl;

public final class ProtoConfig2 extends GeneratedMessageBase {
  private static volatile MessageParser zzf;
  private static final ProtoConfig2 zze = new ProtoConfig2();
  private int zza;
  /**
   * Field defaults are -1 for zzb and 1000 for zzc and zzd.
   */
  private long zzb = -1L;
  private int zzc = 1000;
  private int zzd = 1000;

  static {
    GeneratedMessageBase.registerDefaultInstance(ProtoConfig2.class, zze);
  }

  @Override
  public final Object dynamicMethod(final zzifl method, final GeneratedMessageBase arg) {
    switch(method.ordinal()) {
      case 0 -> {
        return (byte)1;
      }
      case 2 -> {
        final ConfigEnumVerifier verifier = ConfigEnumVerifier.INSTANCE;
        final Object[] objs = new Object[]{
            "", "", "", verifier, "", verifier
        };
        final String text = "";
        return new RawMessageInfo(zze, text, objs);
      }
      case 3 -> {
        return new ProtoConfig2();
      }
      case 4 -> {
        return new ProtoConfig2Builder(zze);
      }
      case 5 -> {
        return zze;
      }
      case 6 -> {
        // Double-checked locking on the volatile zzf ensures that at most one parser is stored.
        MessageParser parser = zzf;
        if(parser == null) {
          synchronized(ProtoConfig2.class) {
            parser = zzf;
            if(parser == null) {
              zzf = parser = new ParserInstance(zze);
            }
          }
        }
        return parser;
      }
      default -> {
        throw null;
      }
    }
  }
}
