/*
 * A Glide bitmap transformation that scales each bitmap to fit within the requested width and
 * height while keeping its aspect ratio, by delegating to TransformationUtils.fitCenter. Its cache
 * identity is fixed: all instances are equal, share one hash code and feed the same ID bytes into
 * the disk cache key. Results cached by any instance are therefore interchangeable.
 */
package image.decode;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class FavoriteNegativeListener extends BitmapTransformation {
   public static final byte[] ID_BYTES;

   static {
      // Encoded once at class load with Glide's key charset and reused by every updateDiskCacheKey
      // call.
      byte[] idBytes = ("com.bumptech.glide.load.resource.bitmap.FitCenter").getBytes(Key.CHARSET);
      ID_BYTES = idBytes;
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof FavoriteNegativeListener;
   }

   @Override
   public final int hashCode() {
      return 1572326941;
   }

   @Override
   public final void updateDiskCacheKey(MessageDigest messageDigest) {
      messageDigest.update(FavoriteNegativeListener.ID_BYTES);
   }

   @Override
   public final Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int width, int height) {
      return TransformationUtils.fitCenter(bitmapPool, bitmap, width, height);
   }
}
