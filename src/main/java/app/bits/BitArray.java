/*
 * Stores a growable sequence of bits packed into 32-bit words, with bit i at position i mod 32 of
 * word i / 32. Appends go through ensureCapacity, which grows the word array to exactly the number
 * of words needed. clone, equals and hashCode work on the whole word array plus the bit count.
 */
package app.bits;

import java.util.Arrays;

public final class BitArray implements Cloneable {
    /**
     * Number of bits appended so far; the words may hold more capacity, and those unused bits are
     * zero.
     */
    public int size;
    public int[] words;

    public BitArray() {
        this.size = 0;
        this.words = new int[1];
    }

    public final void appendBit(boolean oneBit) {
        ensureCapacity(this.size + 1);
        if (oneBit) {
            int[] currentWords = this.words;
            int bitIndex = this.size;
            int wordIndex = bitIndex / 32;
            // Only ones need writing, because bits past size are still zero from array allocation.
            currentWords[wordIndex] = (1 << (bitIndex & 31)) | currentWords[wordIndex];
        }
        this.size++;
    }

    public final void appendBits(int value, int numBits) {
        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        ensureCapacity(this.size + numBits);
        while (numBits > 0) {
            // Bits go from the highest of the low numBits down, so appendBits(5, 3) appends 1, 0,
            // 1.
            appendBit(((value >> (numBits - 1)) & 1) == 1);
            numBits--;
        }
    }

    public final void ensureCapacity(int requiredBits) {
        int[] currentWords = this.words;
        if (requiredBits > currentWords.length << 5) {
            // Rounds up to whole words, so 33 required bits gives 2 words.
            int[] grownWords = new int[(requiredBits + 31) / 32];
            System.arraycopy(currentWords, 0, grownWords, 0, currentWords.length);
            this.words = grownWords;
        }
    }

    @Override // java.lang.Object
    public final Object clone() {
        int[] wordsCopy = (int[]) this.words.clone();
        BitArray copy = new BitArray(0);
        copy.words = wordsCopy;
        copy.size = this.size;
        return copy;
    }

    public final boolean getBit(int index) {
        return ((1 << (index & 31)) & this.words[index / 32]) != 0;
    }

    public final int getByteLength() {
        // Rounds up, so 9 bits need 2 bytes.
        return (this.size + 7) / 8;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof BitArray)) {
            return false;
        }
        BitArray other = (BitArray) obj;
        // Compares the whole arrays, so equal bits held in different word counts still differ.
        return this.size == other.size && Arrays.equals(this.words, other.words);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Arrays.hashCode(this.words) + (this.size * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder builder = new StringBuilder((this.size / 8) + 1 + this.size);
        for (int i = 0; i < this.size; i++) {
            if ((i & 7) == 0) {
                builder.append(' ');
            }
            // A space opens every group of eight, so bits 1, 0, 1 print as " X.X".
            builder.append(getBit(i) ? 'X' : '.');
        }
        return builder.toString();
    }

    // Leaves the storage unset; clone() fills it in.
    public BitArray(int ignored) {
    }
}
