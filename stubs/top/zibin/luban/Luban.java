// Stand-in for Luban 1.1.x (not served): shrinks a photo so its longer side is at most 1280 px and
// writes it as a JPEG (quality 60) into the app's cache, then reports the new file.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Luban {

    private static final int MAX_SIDE = 1280;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private File file;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            this.file = file;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Runs on the calling thread and calls onStart, then onSuccess or onError, before it
         * returns; Luban itself compresses on a background thread and posts these callbacks to the
         * main thread.
         */
        public void launch() {
            listener.onStart();
            try {
                listener.onSuccess(compress());
            } catch (IOException e) {
                listener.onError(e);
            }
        }

        private File compress() throws IOException {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
            if (bitmap == null) {
                throw new IOException("not an image: " + file);
            }
            File out = new File(context.getCacheDir(), "luban_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
            }
            bitmap.recycle();
            return out;
        }
    }
}
