/*
 * Checks decodePayload on NUL-padded packets; the last two tests overwrite the decoder's public
 * tables first so the output is predictable.
 */
package app.codec;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PayloadDecoderTest {
	/**
	 * A new char array holds only zeros, so this returns count NUL characters.
	 */
	static String zeros(int count) {
		return new String(new char[count]);
	}

	@Test
	public void decodesWithShippedTables() {
		assertEquals("Hello", new PayloadDecoder().decodePayload(("\0Hello" + zeros(23)).getBytes()));
	}

	@Test
	public void xorsWithEntryAfterPositionAndDrops24BytesPerBlock() {
		PayloadDecoder decoder = new PayloadDecoder();
		for (int j = 0; j < 1024; j += 1) {
			decoder.permutationIndex[j] = j;
		}
		decoder.keyTable[1] = 'K';
		decoder.maskTable[2] = 'M';
		// The 1049 bytes split into a 1024-byte block giving 1000 characters and a 25-byte tail
		// giving one.
		byte[] packet = new byte[1049];
		packet[999] = 'y';
		packet[1000] = 'x';
		assertEquals("KM" + zeros(997) + "yK", decoder.decodePayload(packet));
	}

	@Test
	public void undoesPermutationPerBlockWithIndexesBelowShortBlockSize() {
		PayloadDecoder decoder = new PayloadDecoder();
		int[] head = {1023, 1, 2, 0};
		for (int j = 0; j < 1024; j += 1) {
			decoder.permutationIndex[j] = j < 4 ? head[j] : j - 1;
		}
		// The 1051 bytes give 1000 characters from the 1024-byte block and three from the 27-byte
		// tail.
		byte[] packet = ("abc" + zeros(1019) + "z\0abc" + zeros(24)).getBytes();
		assertEquals("zbca" + zeros(996) + "acb", decoder.decodePayload(packet));
	}
}
