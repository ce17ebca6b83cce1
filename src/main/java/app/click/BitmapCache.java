/*
 * Sizes entries of an LruCache so its capacity counts kilobytes of bitmap memory, or, for kinds
 * outside 0 to 7, the size each CacheValue carries. The kind set at construction fixes which rule
 * sizeOf applies for the cache's whole life.
 */
package app.click;

import android.graphics.Bitmap;
import android.util.LruCache;

import app.cache.CacheValue;

public final class BitmapCache extends LruCache {
    /**
     * Kinds 0 to 7 expect Bitmap values and every other kind expects CacheValue values; keys must
     * be Strings in all kinds, or the casts in sizeOf throw ClassCastException.
     */
    public final int kind;

    public BitmapCache(int maxSize, int kind) {
        // maxSize is in the unit sizeOf returns, so for bitmap kinds it is a kilobyte budget.
        super(maxSize);
        this.kind = kind;
    }

    // Entry size in kilobytes for bitmaps, or the stored size for other values
    @Override
    public final int sizeOf(Object key, Object value) {
        switch (this.kind) {
            case 0:
                String str0 = (String) key;
                // Integer division truncates: an 80000-byte bitmap counts as 78, and one under
                // 1024 bytes counts as 0.
                return ((Bitmap) value).getByteCount() / 1024;
            case 1:
                String str = (String) key;
                return ((Bitmap) value).getByteCount() / 1024;
            case 2:
                String str2 = (String) key;
                return ((Bitmap) value).getByteCount() / 1024;
            case 3:
                String str3 = (String) key;
                return ((Bitmap) value).getByteCount() / 1024;
            case 4:
                String str4 = (String) key;
                return ((Bitmap) value).getByteCount() / 1024;
            case 5:
                String str5 = (String) key;
                return ((Bitmap) value).getByteCount() / 1024;
            case 6:
                String str6 = (String) key;
                return ((Bitmap) value).getByteCount() / 1024;
            case 7:
                String str7 = (String) key;
                return ((Bitmap) value).getByteCount() / 1024;
            default:
                String str8 = (String) key;
                return ((CacheValue) value).size;
        }
    }
}
