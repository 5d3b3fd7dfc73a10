/*
 * Message type holding a settings payload and four int fields, with timeoutMillis starting at
 * 1000. The static block builds one default instance and registers it. dynamicMethod switches on
 * the ordinal of its first argument and returns, from that default, a fresh instance, a builder,
 * the default itself, message info, or a parser that is created once and then shared.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbil$zzq;
import com.google.android.gms.internal.ads.zzifl;

public final class AdsSettingsMessage extends GeneratedMessageBase {
	public static final int STYLE_ONE = 1;
	public static final int STYLE_TWO = 2;
	public static final int STYLE_THREE = 3;
	public static final int STYLE_FOUR = 4;
	public static final int STYLE_FIVE = 5;
	/**
	 * Volatile so that the double-checked creation in case 6 gives other threads a fully built
	 * parser.
	 */
	private static volatile MessageParser PARSER;
	private static final AdsSettingsMessage DEFAULT_INSTANCE;
	private int bitField;
	private SettingsPayload settings;
	private int count;
	private int limit;
	private int maxSize;
	private int timeoutMillis = 1000;

	static {
		AdsSettingsMessage defaultInstance = new AdsSettingsMessage();
		DEFAULT_INSTANCE = defaultInstance;
		GeneratedMessageBase.registerDefault(AdsSettingsMessage.class, defaultInstance);
	}

	@Override
	public final Object dynamicMethod(zzifl method, GeneratedMessageBase obj) {

		switch (method.ordinal()) {

			case 0:
				return (byte) 1;

			case 2:
				Object[] objArr = new Object[7];
				objArr[0] = "";
				objArr[1] = "";
				objArr[2] = zzbil$zzq.zze();
				objArr[3] = "";
				objArr[4] = "";
				objArr[5] = "";
				objArr[6] = "";
				return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);

			case 3:
				return new AdsSettingsMessage();

			case 4:
				return new AdsSettingsMessageBuilder(DEFAULT_INSTANCE);

			case 5:
				return DEFAULT_INSTANCE;

			case 6:
				MessageParser parser = PARSER;
				if (parser == null) {

					synchronized (AdsSettingsMessage.class) {

						// Read again under the class lock so that two racing threads create only
						// one parser.
						parser = PARSER;
						if (parser == null) {

							parser = new ParserInstance(DEFAULT_INSTANCE);
							PARSER = parser;
						}
					}
				}
				return parser;

			default:
				throw null;
		}
	}
}
