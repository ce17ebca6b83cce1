/*
 * Protocol-buffer nano message whose only declared field is an optional SessionTiming submessage
 * at field 1. A null timing means the field is absent: it is skipped in sizing and writing, and
 * parsing creates it on demand.
 */
package firebase.crashlytics.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

public final class TimedSessionMessage extends ExtendableMessageNano implements Cloneable {
    public SessionTiming timing;

    public TimedSessionMessage() {
        timing = null;

        unknownFieldData = null;
        cachedSize = -1;
    }

    @Override
    public final TimedSessionMessage clone() {
        TimedSessionMessage clone;
        try {
            clone = (TimedSessionMessage) super.clone();
        } catch (CloneNotSupportedException exception) {
            throw new AssertionError(exception);
        }

        SessionTiming timing = this.timing;
        if (timing != null) {
            // Cloning the submessage too keeps the copy from sharing a mutable timing with the
            // original.
            clone.timing = timing.clone();
        }
        return clone;
    }

    @Override
    public final int computeSerializedSize() {
        int size = super.computeSerializedSize();

        SessionTiming timing = this.timing;
        if (timing != null) {
            size += CodedOutputByteBufferNano.f(1, timing);
        }

        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) {
        while (true) {
            int tag = input.o();
            if (tag == 0) {
                break;
            }

            // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2).
            if (tag == 10) {
                SessionTiming timing = this.timing;
                // An existing timing is reused, so a second field-1 entry merges into the first:
                // fields it carries overwrite, the rest keep their earlier values and presence
                // bits.
                if (timing == null) {
                    timing = new SessionTiming();
                    this.timing = timing;
                }
                input.readMessage(timing);
            } else if (!storeUnknownField(input, tag)) {
                break;
            }
        }

        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws com.google.protobuf.nano.b_2 {
        SessionTiming timing = this.timing;
        if (timing != null) {
            output.t(1, timing);
        }
        super.writeTo(output);
    }
}
