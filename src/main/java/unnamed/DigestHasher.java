/*
 * Hashes each space-separated token with LogFilter.hash, packs those hashes into bytes whose
 * layout depends on the token count, and digests that array with the object from newMessageDigest
 * under the inherited lock. Returns at most the first four digest bytes, or an empty array when no
 * digest is available.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

public final class DigestHasher extends ListBase {

    public MessageDigest digest;

    public DigestHasher(int size) {
        super(size);
    }
    public final byte[] computeHash(String identifier) {
        byte[] bytes;
        byte b;
        String[] contents = identifier.split(" ");

        // split keeps inner empty tokens, so "a  b" gives three tokens, while "" gives one.
        if(contents.length == 1) {
            int mhc = LogFilter.hash(contents[0]);
            ByteBuffer buffer = ByteBuffer.allocate(4);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.putInt(mhc);
            bytes = buffer.array();
        } else if(contents.length < 5) {
            bytes = new byte[contents.length*2];
            for(int i = 0; i < contents.length; i++) {
                int mhc = LogFilter.hash(contents[i]);
                // Folds the hash to 16 bits, stored low byte first: 0x12345678 gives 0x1234 ^
                // 0x5678 = 0x444C, written as 0x4C then 0x44.
                char ch = (char) ((mhc>>16)^(char)mhc);
                bytes[i*2] = (byte) ch;
                b = (byte) (ch >> 8);
                bytes[i*2+1] = b;
            }
        } else {
            bytes = new byte[contents.length];
            for(int i = 0; i < contents.length; i++) {
                int mhc = LogFilter.hash(contents[i]);
                // & binds tighter than ^, so after the byte cast this is the XOR of the hash's
                // four bytes.
                bytes[i] = (byte) (mhc >> 8 ^ mhc & 255 ^ mhc >> 16 & 255 ^ mhc >> 24);
            }
        }

        synchronized (lock) {
            digest = newMessageDigest();
            if(digest != null) {
                digest.reset();
                digest.update(bytes);

                byte[] digestBytes = digest.digest();
                int digestBytesLength = digestBytes.length <= 4 ? digestBytes.length : 4;
                byte[] arrayASo = new byte[digestBytesLength];
                System.arraycopy(digestBytes,0, arrayASo, 0, digestBytesLength);
                return arrayASo;
            } else {
                return new byte[0];
            }
        }
    }
}
