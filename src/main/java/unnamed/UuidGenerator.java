/*
 * Produces UUIDs by XORing pseudo-random bits from a lock-free 48-bit generator into one random
 * base UUID fixed per instance. The shared INSTANCE is built with disk reads allowed, and the
 * previous StrictMode policy is restored afterwards.
 */
package unnamed;

import android.os.StrictMode;

import java.security.SecureRandom;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class UuidGenerator {
	public static final UuidGenerator INSTANCE;
	public final UUID id;
	public final AtomicLong state;

	static {
		StrictMode.ThreadPolicy currentPolicy = StrictMode.allowThreadDiskReads();

		try {
			UUID uuid = UUID.randomUUID();
			SecureRandom random = new SecureRandom();
			long initialSeed = random.nextLong();
			UuidGenerator generator = new UuidGenerator(uuid, initialSeed);

			INSTANCE = generator;
		} finally {
			StrictMode.setThreadPolicy(currentPolicy);
		}
	}

	public UuidGenerator(UUID uuid, long seed) {
		this.id = uuid;
		long mask = (1L << 48) - 1;
		// Scrambles the seed with the multiplier and keeps the low 48 bits, as java.util.Random
		// does.
		long initialState = seed ^ 0x5DEECE66DL;

		this.state = new AtomicLong(initialState & mask);
	}

	// Advances the 48-bit linear congruential state twice and joins the upper 32 bits of each step.
	public final long nextRandomLong() {
		long oldSeed;
		long nextSeed;
		long updateSeed;
		do {
			oldSeed = this.state.get();
			nextSeed = (oldSeed * 0x5DEECE66DL + 0xBL) & ((1L << 48) - 1);
			updateSeed = (nextSeed * 0x5DEECE66DL + 0xBL) & ((1L << 48) - 1);
		} while (!this.state.compareAndSet(oldSeed, updateSeed));
		// The low half is sign-extended from int, so a negative second value borrows from the high
		// half.
		return ((long) (int) (nextSeed >>> 16) << 32) + (int) (updateSeed >>> 16);
	}

	public final UUID nextUuid() {
		// Clearing bits 12 to 15 of high and the top two bits of low leaves the base UUID's
		// version and variant bits intact after the XOR.
		long high = nextRandomLong() & ~0xF000L;
		long low = nextRandomLong() >>> 2;
		long mostSig = this.id.getMostSignificantBits();
		long leastSig = this.id.getLeastSignificantBits();

		return new UUID(high ^ mostSig, low ^ leastSig);
	}
}
