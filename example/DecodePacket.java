/*
 * Reads the file named by the first argument and prints its decoded payload string.
 */
import app.codec.PayloadDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DecodePacket {
	public static void main(String[] args) throws Exception {
		byte[] packet = Files.readAllBytes(Paths.get(args[0]));
		System.out.println(new PayloadDecoder().decodePayload(packet));
	}
}
