/*
 * Stand-in for Luban (top.zibin.luban), which no registry serves: compresses image files into
 * smaller JPEGs in the app's cache directory (cache/luban). Each image is decoded with a power-of
 * two sample size that brings its longer side down to at most 1280 px and written as a JPEG of
 * quality 60. get() compresses on the calling thread; launch() compresses on a thread of its own
 * and reports to the OnCompressListener on the main thread.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        public Builder load(List<String> list) {
            paths.addAll(list);
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public List<File> get() throws IOException {
            List<File> files = new ArrayList<>();
            for (String path : chosenPaths()) {
                files.add(compress(path));
            }
            return files;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final List<String> chosen = chosenPaths();
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart();
                }
            });
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (String path : chosen) {
                        try {
                            final File file = compress(path);
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSuccess(file);
                                }
                            });
                        } catch (final IOException e) {
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(e);
                                }
                            });
                        }
                    }
                }
            }).start();
        }

        private List<String> chosenPaths() {
            List<String> chosen = new ArrayList<>();
            for (String path : paths) {
                if (predicate == null || predicate.apply(path)) {
                    chosen.add(path);
                }
            }
            return chosen;
        }

        /**
         * Unlike the library, this stub compresses every chosen file. The library returns files
         * under its ignoreBy size (100 KB by default) untouched and turns JPEGs upright by their
         * EXIF orientation; neither happens here.
         */
        private File compress(String path) throws IOException {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            int side = Math.max(bounds.outWidth, bounds.outHeight);
            if (side <= 0) {
                throw new IOException("not an image: " + path);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (side / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("not an image: " + path);
            }
            File dir = new File(context.getCacheDir(), "luban");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File out = File.createTempFile("luban_", ".jpg", dir);
            OutputStream stream = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            } finally {
                stream.close();
                bitmap.recycle();
            }
            return out;
        }
    }
}
