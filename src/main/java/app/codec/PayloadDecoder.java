package app.codec;

import java.io.UnsupportedEncodingException;

public class PayloadDecoder {
	// placeholder: mask table, 1024 bytes
	byte[] maskTable = new byte[1024];
	// placeholder: permutation table, 1024 entries
	int[] permutationIndex = new int[1024];
	// placeholder: 24 bytes
	byte[] reserveBytes = new byte[24];
	// placeholder: key table, 1024 bytes
	byte[] keyTable = new byte[1024];



	public String decodePayload(byte[] packet) {
		int dataLen = packet.length;
		int[] permutationIndexes = new int[1024];
		// first pass: XOR with the key table, position taken modulo 1024
		for (int i = 1; i <= dataLen; i += 1) {
			int offset = i;
			while (!(offset < 1024)) {
				offset = offset - 1024;
			}
			int index = i - 1;
			packet[index] = (byte)(keyTable[offset] ^ packet[index]);
		}
		// undo the byte permutation within each 1024-byte block
		for (int i = 0; i < dataLen; i += 1024) {
			int segmentSize = dataLen - i;
			if (segmentSize > 1024) {
				segmentSize = 1024;
			}
			int indexCount = 0;
			for (int j = 0; j <= 1023; j += 1) {
				int permutedIndex = permutationIndex[j];
				if (permutedIndex < segmentSize) {
					permutationIndexes[indexCount] = permutedIndex;
					indexCount += 1;
				}
			}
			for (int j = segmentSize - 1; j >= 0; j -= 1) {
				int index1 = i + j;
				byte old = packet[index1];
				int index2 = permutationIndexes[j];
				packet[index1] = packet[i + index2];
				packet[i + index2] = old;
			}
		}
		// second pass: XOR with the mask table
		for (int i = 1; i <= dataLen; i += 1) {
			int offset = i;
			while (!(offset < 1024)) {
				offset -= 1024;
			}
			int index = i - 1;
			packet[index] = (byte) (maskTable[offset] ^ packet[index]);
		}
		// drop the last 24 bytes of every 1024-byte block
		int messageLength = 0;
		byte[] message = new byte[dataLen - (24 + 24 * ((dataLen - 1) / 1024))];
		for (int i = 0; i < dataLen; i += 1) {
			int block = (i / 1024) * 1024;
			int fragmentSize = dataLen - block;
			if (fragmentSize > 1024) {
				fragmentSize = 1024;
			}
			if (i < block + fragmentSize - 24) {
				message[messageLength] = packet[i];
				messageLength += 1;
			}
		}
		String msg = "error while decoding";
		try {
			msg = new String(message, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		
		}
		return msg;
	}

}
