/*
 * Collects the byte chunks of one websocket message and joins them into a single WebSocketMessage.
 * a appends a chunk and adds its length to totalLength. b allocates an array of exactly
 * totalLength bytes and copies the chunks into it in the order they were added, so chunks of 3 and
 * 5 bytes give an 8-byte payload.
 */
package connection;

import com.google.firebase.database.tubesock.WebSocketMessage;

import java.util.ArrayList;

public final class WebSocketMessageBuffer implements com.google.firebase.database.tubesock.a_2 {
    public ArrayList<byte[]> chunks;
    public int totalLength;

    @Override // com.google.firebase.database.tubesock.a_2
    public boolean a(byte[] bArr) {
        this.chunks.add(bArr);
        this.totalLength += bArr.length;
        return true;
    }

    @Override // com.google.firebase.database.tubesock.a_2
    public WebSocketMessage b() {
        ArrayList<byte[]> arrayList = this.chunks;
        byte[] bArr = new byte[this.totalLength];
        int i2 = 0;
        for (int i3 = 0; i3 < arrayList.size(); i3++) {
            byte[] bArr2 = arrayList.get(i3);
            System.arraycopy(bArr2, 0, bArr, i2, bArr2.length);
            i2 += bArr2.length;
        }
        return new WebSocketMessage(bArr);
    }

    public boolean isComplete() {
        return this.totalLength < this.chunks.size();
    }
}
