package util.encoding;

import java.io.OutputStream;

/**
 * Output stream that discards its data and only counts the bytes written to it.
 */
public final class CountingOutputStream extends OutputStream {
   public long count;

   @Override
   public final void write(int b) {
     count++;
   }

   @Override
   public final void write(byte[] b) {
     count += b.length;
   }

   @Override
   public final void write(byte[] b, int off, int len) {
     // The bounds are checked even though nothing is stored, so a bad slice fails as any
     // OutputStream would; the off + len < 0 test catches int overflow.
     if (off < 0 || off > b.length || len < 0 || off + len > b.length || off + len < 0) {
       throw new IndexOutOfBoundsException();
     }
     count += len;
   }

}
