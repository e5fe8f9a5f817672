// Stand-in of the game's class, not its code (see README).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final ByteBuf source;
    public FriendlyByteBuf(ByteBuf source) { this.source = source; }
    public FriendlyByteBuf writeBlockPos(BlockPos pos) { source.writeLong(((long) pos.getX() & 0x3FFFFFF) << 38 | ((long) pos.getZ() & 0x3FFFFFF) << 12 | (pos.getY() & 0xFFF)); return this; }
    public BlockPos readBlockPos() { long v = source.readLong(); return new BlockPos((int) (v >> 38), (int) (v << 52 >> 52), (int) (v << 26 >> 38)); }
    public FriendlyByteBuf writeInt(int v) { source.writeInt(v); return this; }
    public int readInt() { return source.readInt(); }
    public FriendlyByteBuf writeShort(int v) { source.writeShort(v); return this; }
    public short readShort() { return source.readShort(); }
    public FriendlyByteBuf writeUtf(String s) { byte[] b = s.getBytes(StandardCharsets.UTF_8); writeVarInt(b.length); source.writeBytes(b); return this; }
    public String readUtf() {
        int n = readVarInt();
        // Throws IndexOutOfBoundsException where the game throws DecoderException, and checks no
        // 32767-character limit.
        if (n < 0 || n > source.readableBytes()) throw new IndexOutOfBoundsException("string of " + n + " bytes past the buffer");
        byte[] b = new byte[n];
        source.readBytes(b);
        return new String(b, StandardCharsets.UTF_8);
    }
    public FriendlyByteBuf writeVarInt(int v) { while ((v & ~0x7F) != 0) { source.writeByte(v & 0x7F | 0x80); v >>>= 7; } source.writeByte(v); return this; }
    /**
     * A fifth byte with its high bit set ends the read here; the game throws instead.
     */
    public int readVarInt() { int v = 0, shift = 0; byte b; do { b = source.readByte(); v |= (b & 0x7F) << shift; shift += 7; } while ((b & 0x80) != 0 && shift < 35); return v; }
    public int readableBytes() { return source.readableBytes(); }
}
