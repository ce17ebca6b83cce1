package player.base;

import extractor.AvcConfig;
import extractor.TrackOutput;

import androidx.media3.common.U_2;
import androidx.media3.common.u_2;

import strings.Logger;

import bytes.ByteReader;

import arrays.EmptyArrays;

/**
 * Reads video tag headers and AVC packets and writes the samples to the track output.
 */
public final class AvcSampleReader extends PlayerWrapper {

    public final ByteReader nalScratch;
    public final ByteReader lengthBuffer;

    public int nalUnitType;
    public int nalLengthSize;
    public boolean configReceived;
    public boolean sampleWritten;

    public AvcSampleReader(TrackOutput trackOutput) {
        super(trackOutput);
        // Holds the start code written before each NAL unit, so length-prefixed units come out in
        // start-code form.
        this.lengthBuffer = new ByteReader(EmptyArrays.NAL_START_CODE);
        this.nalScratch = new ByteReader(4);
    }

    /**
     * Inspect a video tag header and return whether there is a video payload to be parsed.
     *
     * @param data The data
     * @return true if there is a video payload to be parsed, false otherwise
     * @throws UnsupportedFormatException The video format is not supported.
     */
    public final boolean parseVideoTagHeader(ByteReader data) throws UnsupportedFormatException {
        int header = data.readUnsignedByte();
        // The high nibble is the frame type and the low nibble is the codec id; only codec 7 is
        // accepted. For header 0x17, the frame type is 1 and the codec is 7.
        int frameType = (header >> 4) & 0x0F;
        int videoCodec = header & 0x0F;
        if (videoCodec != 7) {
            throw new UnsupportedFormatException(Logger.joinInt(videoCodec, "Video format not supported: "));
        }
        this.nalUnitType = frameType;
        // Frame type 5 carries no video payload, so the caller skips parsing.
        return frameType != 5;
    }

    /**
     * Parses an AVC packet: a configuration record sets the output format, a NAL unit packet is
     * written as a sample.
     *
     * @param timeUs the time of the tag
     * @param byteReader the packet data
     * @return true if a sample was written
     */
    public final boolean parseSample(long timeUs, ByteReader byteReader) throws U_2 {
        int packetType = byteReader.readUnsignedByte();
        // Signed 24-bit composition time offset in milliseconds.
        byte[] bytes = byteReader.data;
        int position = byteReader.position;
        // Shifting left by 24 and then right by 8 sign-extends the first byte, so bytes FF FF FF
        // give -1 ms.
        int compositionTimeMs = ((bytes[position] & 0xFF) << 24 >> 8)
            | ((bytes[position + 1] & 0xFF) << 8)
            | (bytes[position + 2] & 0xFF);
        byteReader.position = position + 3;
        // With a time of 1,000,000 µs and an offset of -1 ms, the sample time is 999,000 µs.
        long sampleTimeUs = timeUs + (long) compositionTimeMs * 1000;
        // Only the first configuration record sets the format; later ones are ignored and return
        // false.
        if (packetType == 0 && !this.configReceived) {
            ByteReader decoderConfigurationRecord =
                new ByteReader(new byte[byteReader.bytesLeft()]);
            byteReader.readBytes(decoderConfigurationRecord.data, 0, byteReader.bytesLeft());
            AvcConfig avcConfig = AvcConfig.parse(decoderConfigurationRecord);
            this.nalLengthSize = avcConfig.nalLengthSize;
            u_2 formatBuilder = new u_2();
            formatBuilder.k = "video/avc";
            formatBuilder.h = avcConfig.codecs;
            formatBuilder.p = avcConfig.width;
            formatBuilder.q = avcConfig.height;
            formatBuilder.t = avcConfig.pixelRatio;
            formatBuilder.m = avcConfig.initializationData;

            ((TrackOutput)this.delegate).format(formatBuilder.a());
            this.configReceived = true;
            return false;
        } else if (packetType == 1 && this.configReceived) {
            boolean isKeyframe = this.nalUnitType == 1;
            // Samples are dropped until the first keyframe, so output always starts on a keyframe.
            if (this.sampleWritten || isKeyframe) {
                byte[] data = this.nalScratch.data;
                data[0] = 0;
                data[1] = 0;
                data[2] = 0;
                TrackOutput output = (TrackOutput)this.delegate;
                // Short length prefixes are right-aligned into the zeroed 4-byte scratch so
                // readInt yields the length; with a 2-byte size the offset is 2.
                int sampleOffset = 4 - this.nalLengthSize;
                int bytesWritten = 0;

                while(byteReader.bytesLeft() > 0) {
                    if (byteReader.bytesLeft() < this.nalLengthSize) {
                        throw new IllegalArgumentException(
                            Logger.joinInt(byteReader.bytesLeft(), "Truncated NAL unit length, bytes left: "));
                    }
                    byteReader.readBytes(this.nalScratch.data, sampleOffset, this.nalLengthSize);
                    this.nalScratch.setPosition(0);
                    int i = this.nalScratch.readInt();
                    // A length that is negative or runs past the packet throws instead of reading
                    // beyond the data.
                    if (i < 0 || i > byteReader.bytesLeft()) {
                        throw new IllegalArgumentException(Logger.joinInt(i, "Invalid NAL unit length: "));
                    }
                    this.lengthBuffer.setPosition(0);
                    // The length buffer is rewound each time so the same 4-byte start code
                    // replaces every length prefix.
                    output.sampleData(this.lengthBuffer, 4);
                    bytesWritten += 4;
                    output.sampleData(byteReader, i);
                    bytesWritten += i;
                }

                // The size counts the 4-byte start code plus the payload of each unit; flag 1
                // marks a keyframe.
                output.sampleMetadata(
                    sampleTimeUs, isKeyframe ? 1 : 0, bytesWritten, 0, null);
                this.sampleWritten = true;
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
    
}
