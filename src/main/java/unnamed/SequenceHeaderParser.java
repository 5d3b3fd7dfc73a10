/*
 * Extracts profile, color, subsampling and related flags from the bitstream carried in a version 1
 * configuration record. The record's bytes are copied out and read in sequence through one
 * BitReader, so every read or skip must happen in exactly this order. Each branch that omits a
 * field assigns a fixed default instead. All results land in final fields during construction, and
 * any bits after the last skipped one are ignored.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class SequenceHeaderParser {

	public final boolean reducedStillPicture, timingInfoPresent, decoderModelInfoPresent, colorConfigPresent, subsamplingX, subsamplingY, filmGrainPresent, monoChrome, separateUvDeltaQ;

	public final byte colorPrimaries, transferCharacteristics;

	public final int profile, operatingPointIdc;

	public SequenceHeaderParser(final ConfigurationRecord configuration) {
		Checks.checkArgument(configuration.version == 1);

		final ByteBuffer data = configuration.data;
		final byte[] buffer = new byte[data.remaining()];
		// Reading through a read-only duplicate copies the remaining bytes without moving the
		// caller's buffer position.
		data.asReadOnlyBuffer().get(buffer);

		final BitReader sequenceHeader = new BitReader(buffer.length, buffer);
		// Set only in the profile 0 and film-grain branches below, where it decides whether two
		// extra bits are consumed.
		boolean chromaSubsampled = false;

		profile = sequenceHeader.readBits(3);
		sequenceHeader.skipBit();
		reducedStillPicture = sequenceHeader.readBit();

		if (reducedStillPicture) {
			sequenceHeader.readBits(5);

			timingInfoPresent = false;
			decoderModelInfoPresent = false;
		} else {
			if (sequenceHeader.readBit()) {
				sequenceHeader.skipBits(64);

				if (sequenceHeader.readBit()) {
					// count the zero bits in front of the next set bit
					int leadingZeros = 0;
					while (!sequenceHeader.readBit()) ++leadingZeros;

					// For example, bits 0001 give three leading zeros, and then three more bits
					// are skipped; with 32 or more zeros nothing further is skipped.
					if (leadingZeros < 32) {
						sequenceHeader.skipBits(leadingZeros);
					}
				}

				timingInfoPresent = sequenceHeader.readBit();
				if (timingInfoPresent) sequenceHeader.skipBits(47);
			} else {
				timingInfoPresent = false;
			}

			decoderModelInfoPresent = sequenceHeader.readBit();
			final int operatingPointsCount = sequenceHeader.readBits(5);

			// The inclusive bound makes a 5-bit count of 0 to 31 run 1 to 32 iterations.
			for (int operatingPointIndex = 0; operatingPointIndex <= operatingPointsCount; operatingPointIndex++) {
				sequenceHeader.skipBits(12);
				if (operatingPointIndex == 0) {
					final int seqLevelIdx = sequenceHeader.readBits(5);
					if (seqLevelIdx > 7) sequenceHeader.readBit();
				} else {
					final int levels = sequenceHeader.readBits(5);
					if (levels > 7) sequenceHeader.skipBit();
				}

				if (timingInfoPresent) sequenceHeader.skipBit();
				if (decoderModelInfoPresent) {
					if (sequenceHeader.readBit()) {
						if (operatingPointIndex == 0) {
							sequenceHeader.readBits(4);
						} else {
							sequenceHeader.skipBits(4);
						}
					}
				}
			}
		}

		final int frameWidthBits = sequenceHeader.readBits(4), frameHeightBits = sequenceHeader.readBits(4);
		// Each 4-bit width n is followed by n+1 bits, so n = 15 skips 16 bits.
		sequenceHeader.skipBits(frameWidthBits + 1);
		sequenceHeader.skipBits(frameHeightBits + 1);

		if (reducedStillPicture) {
			colorConfigPresent = false;
		} else {
			colorConfigPresent = sequenceHeader.readBit();
			if (colorConfigPresent) {
				sequenceHeader.skipBits(4);
				sequenceHeader.skipBits(3);
			}
		}

		sequenceHeader.skipBits(3);

		if (reducedStillPicture) {
			subsamplingX = true;
			subsamplingY = true;
			operatingPointIdc = 0;
		} else {
			sequenceHeader.skipBits(4);

			final boolean operatingPointIdcPresent = sequenceHeader.readBit();
			if (operatingPointIdcPresent) sequenceHeader.skipBits(2);

			// Trace: bits 1,1 give Y and X true; 1,0,b give Y true and X = b; 0,1 then apply the
			// same X rule; 0,0 give Y false and X true.
			if (sequenceHeader.readBit()) {
				subsamplingY = true;
				if (sequenceHeader.readBit()) {
					subsamplingX = true;
				} else {
					subsamplingX = sequenceHeader.readBit();
				}
			} else if (subsamplingY = sequenceHeader.readBit()) {
				if (sequenceHeader.readBit()) {
					subsamplingX = true;
				} else {
					subsamplingX = sequenceHeader.readBit();
				}
			} else {
				subsamplingX = true;
			}

			if (operatingPointIdcPresent) {
				// Three bits plus one yields 1 to 8, leaving 0 to mean absent.
				operatingPointIdc = sequenceHeader.readBits(3) + 1;
			} else {
				operatingPointIdc = 0;
			}
		}

		sequenceHeader.skipBits(3);

		final boolean highBitDepth = sequenceHeader.readBit();
		if (profile == 2 && highBitDepth) {
			filmGrainPresent = sequenceHeader.readBit();
		} else {
			filmGrainPresent = false;
		}

		if (profile != 1) {
			monoChrome = sequenceHeader.readBit();
		} else {
			monoChrome = false;
		}

		final byte matrixCoefficients;
		if (sequenceHeader.readBit()) {
			colorPrimaries = (byte) sequenceHeader.readBits(8);
			transferCharacteristics = (byte) sequenceHeader.readBits(8);
			matrixCoefficients = (byte) sequenceHeader.readBits(8);
		} else {
			colorPrimaries = 0;
			transferCharacteristics = 0;
			matrixCoefficients = 0;
		}

		if (monoChrome) {
			sequenceHeader.skipBit();
			separateUvDeltaQ = false;
		} else if (colorPrimaries == 1 && transferCharacteristics == 13 && matrixCoefficients == 0) {
			separateUvDeltaQ = false;
		} else {
			sequenceHeader.skipBit();

			if (profile == 0) {
				separateUvDeltaQ = true;
				chromaSubsampled = true;
			} else if (profile == 1) {
				separateUvDeltaQ = false;
			} else if (filmGrainPresent) {
				if (separateUvDeltaQ = sequenceHeader.readBit()) {
					chromaSubsampled = sequenceHeader.readBit();
				}
			} else {
				separateUvDeltaQ = true;
			}

			// Only profile 0, or the film-grain branch with both bits set, reaches this two-bit
			// read.
			if (separateUvDeltaQ && chromaSubsampled) sequenceHeader.readBits(2);
		}

		sequenceHeader.skipBit();
	}
}
