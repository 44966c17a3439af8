/*
 * Stand-in for EasyPhotos 2.x (com.huantansheng.easyphotos), which no registry serves. start()
 * adds a fragment without a view to the activity and starts from it, for a result, the system
 * picker (ACTION_GET_CONTENT for images, several at once when the count allows), the system
 * camera (ACTION_IMAGE_CAPTURE into a cache file shared through the FileProvider authority), or
 * a chooser offering both. Picked content is copied into cache/easyphotos, so every photo has a
 * file path. The callback gets the photos already selected followed by the new ones, at most
 * count in all; a photo picked again from the same uri is not added twice.
 */
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class AlbumBuilder {
    private static final String TAG = "EasyPhotos";
    private static final int REQUEST = 0x3e7;

    private final FragmentActivity activity;
    private final boolean album;
    private final boolean showCamera;
    private int count = 1;
    private String authority;
    private final ArrayList<Photo> selected = new ArrayList<>();
    private File captureFile;
    private Uri captureUri;

    AlbumBuilder(FragmentActivity activity, boolean album, boolean showCamera) {
        this.activity = activity;
        this.album = album;
        this.showCamera = showCamera;
    }

    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public AlbumBuilder setFileProviderAuthority(String authority) {
        this.authority = authority;
        return this;
    }

    public AlbumBuilder setSelectedPhotos(ArrayList<Photo> photos) {
        selected.clear();
        selected.addAll(photos);
        return this;
    }

    public void start(SelectCallback callback) {
        ResultFragment fragment = new ResultFragment();
        fragment.builder = this;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        fragment.startActivityForResult(buildIntent(), REQUEST);
    }

    private Intent buildIntent() {
        Intent capture = null;
        if (showCamera && authority != null) {
            try {
                captureFile = File.createTempFile("IMG_", ".jpg", cacheDir());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            captureUri = FileProvider.getUriForFile(activity, authority, captureFile);
            capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, captureUri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        if (!album) {
            return capture;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
        if (capture == null) {
            return pick;
        }
        return Intent.createChooser(pick, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
    }

    private void deliver(int resultCode, Intent data, SelectCallback callback) {
        List<Uri> uris = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK) {
            ClipData clip = data == null ? null : data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            } else if (captureFile != null && captureFile.length() > 0) {
                uris.add(captureUri);
            }
        }
        if (captureFile != null && captureFile.length() == 0) {
            captureFile.delete();
        }
        if (uris.isEmpty()) {
            return;
        }
        ArrayList<Photo> photos = new ArrayList<>(selected);
        for (Uri uri : uris) {
            if (photos.size() >= count) {
                break;
            }
            if (contains(photos, uri)) {
                continue;
            }
            String path = uri.equals(captureUri) ? captureFile.getPath() : copy(uri);
            if (path != null) {
                photos.add(new Photo(path, uri));
            }
        }
        ArrayList<String> paths = new ArrayList<>();
        for (Photo photo : photos) {
            paths.add(photo.path);
        }
        // isOriginal is always false in this stub, while in EasyPhotos it reports whether the user
        // ticked the album's original-size option.
        callback.onResult(photos, paths, false);
    }

    private static boolean contains(List<Photo> photos, Uri uri) {
        for (Photo photo : photos) {
            if (uri.equals(photo.uri)) {
                return true;
            }
        }
        return false;
    }

    /** The file behind a picked uri: a file uri's own path, or a copy of its content. */
    private String copy(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(uri));
        try {
            File file = File.createTempFile("IMG_", "." + (extension == null ? "jpg" : extension), cacheDir());
            InputStream in = activity.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            return file.getPath();
        } catch (IOException e) {
            Log.w(TAG, "cannot read " + uri, e);
            return null;
        }
    }

    private File cacheDir() {
        File dir = new File(activity.getCacheDir(), "easyphotos");
        dir.mkdirs();
        return dir;
    }

    /** Starts the picker or camera and takes its result; it has no view. */
    public static class ResultFragment extends Fragment {
        AlbumBuilder builder;
        SelectCallback callback;

        public ResultFragment() {
            setRetainInstance(true);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST) {
                return;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (builder != null) {
                builder.deliver(resultCode, data, callback);
            }
        }
    }
}
