/*
 * An ImageHeaderParser that never identifies image types, reporting UNKNOWN for both buffers and
 * streams, but reads the EXIF Orientation tag. The ByteBuffer overload wraps the buffer as a
 * stream and reuses the stream overload, which parses the input with ExifReader. It returns the
 * tag's integer value, 1 when the tag is absent or unreadable, and -1 when the value reads as 0.
 */
package image.decode;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import image.exif.ExifReader;
import image.exif.ExifTag;
import image.load.ImageHeaderParser;
import image.cache.ArrayPool;
import image.buffer.ByteBufferHolder;
import image.buffer.ByteBufferInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class FavoritePositiveListener implements ImageHeaderParser {
   @Override
   public final ImageHeaderParser$ImageType getImageType(ByteBuffer byteBuffer) {
      return ImageHeaderParser$ImageType.UNKNOWN;
   }

   @Override
   public final int getOrientation(InputStream inputStream, ArrayPool arrayPool) throws IOException {
      ExifReader exifReader = new ExifReader(inputStream);
      ExifTag exifTag = exifReader.findTag("Orientation");
      // Starting at 1 means a missing tag, or one whose value throws NumberFormatException,
      // reports that value instead of failing.
      int orientation = 1;
      if(exifTag != null) {
         try {
            // The integer is decoded using the byte order the reader recorded.
            orientation = exifTag.getIntValue(exifReader.byteOrder);
         }
         catch(NumberFormatException ignored) {
            // an unreadable value keeps the default orientation
         }
      }
      // Only zero is remapped: a stored 0 returns -1, while a stored 6 passes through as 6.
      if(orientation == 0) {
         return -1;
      }
      return orientation;
   }

   @Override
   public final int getOrientation(ByteBuffer byteBuffer, ArrayPool arrayPool) throws IOException {
      AtomicReference bufferRef = ByteBufferHolder.reference;
      // The array pool is passed through unchanged, though the stream overload never uses it.
      return this.getOrientation(new ByteBufferInputStream(byteBuffer), arrayPool);
   }

   @Override
   public final ImageHeaderParser$ImageType getType(InputStream inputStream) {
      return ImageHeaderParser$ImageType.UNKNOWN;
   }
}
