/*
 * Pairs a key byte array with an IV byte array, storing both as passed.
 */
package keys;

public final class KeyPair {
    public final byte[] keyBytes;
    public final byte[] ivBytes;

    public KeyPair(byte[] keyBytes, byte[] ivBytes) {
        this.keyBytes = keyBytes;
        this.ivBytes = ivBytes;
    }
}
