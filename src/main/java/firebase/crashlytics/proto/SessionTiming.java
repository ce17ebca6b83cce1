/*
 * Protocol-buffer nano message holding three optional varint fields, numbered 1 to 3, each with a
 * presence bit. mergeFrom sets a field and its bit as it reads it, and computeSerializedSize and
 * writeTo include only fields whose bits are set, so a field assigned without marking its bit
 * stays out of the encoding even if nonzero.
 */
package firebase.crashlytics.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

public final class SessionTiming extends ExtendableMessageNano implements Cloneable {
    // bit flags marking which of the fields below are set
    public int presence;
    /**
     * Presence bits: 1 for timeSeconds, 2 for timeNanos, 4 for offsetNanos.
     */
    public int timeSeconds;
    public int timeNanos;
    public int offsetNanos;

    public SessionTiming() {
        presence = 0;
        timeSeconds = 0;
        timeNanos = 0;
        offsetNanos = 0;

        unknownFieldData = null;
        // -1 marks the serialized size as not yet computed.
        cachedSize = -1;
    }

    @Override
    public final SessionTiming clone() {
        try {
            // Only int fields are declared here, so the superclass copy needs no further fix-up.
            SessionTiming clone = (SessionTiming) super.clone();
            return clone;
        } catch (CloneNotSupportedException ex) {
            throw new AssertionError(ex);
        }
    }

    @Override
    public final int computeSerializedSize() {
        int size = super.computeSerializedSize();

        if ((presence & 1) != 0) {
            size += CodedOutputByteBufferNano.d(
                    1,
                    timeSeconds
            );
        }
        if ((presence & 2) != 0) {
            size += CodedOutputByteBufferNano.d(
                    2,
                    timeNanos
            );
        }
        if ((presence & 4) != 0) {
            size += CodedOutputByteBufferNano.d(
                    3,
                    offsetNanos
            );
        }

        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) {
        while (true) {
            int tag = input.o();
            // Tag 0 means the input is exhausted, ending the loop.
            if (tag == 0) {
                break;
            }

            // Tags encode field number << 3 | wire type, so 8, 16 and 24 are fields 1, 2 and 3
            // with the varint wire type 0.
            if (tag == 8) {
                timeSeconds = input.l();
                presence |= 1;
            } else if (tag == 16) {
                timeNanos = input.l();
                presence |= 2;
            } else if (tag == 24) {
                offsetNanos = input.l();
                presence |= 4;
            } else {
                if (!storeUnknownField(
                        input,
                        tag
                )) {
                    // When storeUnknownField returns false, parsing stops and fields read so far
                    // are kept.
                    break;
                }
            }
        }

        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws com.google.protobuf.nano.b_2 {
        if ((presence & 1) != 0) {
            output.r(1, timeSeconds);
        }
        if ((presence & 2) != 0) {
            output.r(2, timeNanos);
        }
        if ((presence & 4) != 0) {
            output.r(3, offsetNanos);
        }
        // Declared fields are written first, in field order, then the superclass writes its own
        // data.
        super.writeTo(output);
    }
}
