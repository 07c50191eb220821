/*
 * Holds one upload: form parameters plus, optionally, an image read fully into memory and sent as
 * a series of multipart POST bodies carrying at most 50 KiB of file data each. toHttpPost builds
 * the body for the chunk at the current position; SendThread sets position from each server reply
 * and calls markFinished when the server reports completion. save and load serialize the whole
 * object, file bytes included, to a .pck file named after picId under the storage directory, so
 * pending uploads outlive the process. enqueue hands the package to the UploadQueue singleton,
 * which saves it first.
 */
package com.rentedor.framework.upload;

import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;

public final class UploadPackage implements Serializable {
    /**
     * Multipart framing: each part opens with dashes plus boundary, and the body closes with
     * boundary followed by dashes.
     */
    String contentType = "multipart/form-data";
    String dashes = "--";
    String boundary = "7cd4a6d158c";
    String lineBreak = "\r\n";
    private String mimeType;
    private byte[] fileData;
    private int totalSize = 0;
    /**
     * 51200 bytes per request; the last chunk carries whatever remains.
     */
    private int chunkSize = 50 * 1024;// 发送的数据块大小
    private String fieldName;
    private String contentTypeHeader;
    private boolean finished = false; // 上传已经完成
    private HashMap<String, String> params;
    private byte[] body;
    private String url;
    /**
     * 32 hex digits from a random UUID with dashes removed; names the cache file and is sent with
     * every request as picID.
     */
    private String picId = UUID.randomUUID().toString().replaceAll("-", "");
    private boolean hasFile;
    private int position;

    /**
     * An empty or null filePath builds a parameter-only package with no file part. params is kept
     * by reference and gains the picID, position and totalSize keys.
     */
    public UploadPackage(final String url, HashMap<String, String> params, final String fieldName, final String filePath) {
        this.fieldName = fieldName;
        this.url = url;

        hasFile = !TextUtils.isEmpty(filePath);

        this.params = params;
        try {
            if (hasFile) {
                final String contentType;
                final String fileNameLower = filePath.toLowerCase();
                // The MIME type comes only from the extension, ignoring case; any other extension
                // leaves it empty, which makes toHttpPost refuse to attach the file.
                if (fileNameLower.endsWith(".png")) {
                    contentType = "image/png";
                } else if (fileNameLower.endsWith(".jpg") || fileNameLower.endsWith(".jpeg")) {
                    contentType = "image/jpeg";
                } else if (fileNameLower.endsWith(".gif")) {
                    contentType = "image/gif";
                } else {
                    contentType = "";
                }

                mimeType = contentType;

                final BufferedInputStream bis = new BufferedInputStream(new FileInputStream(filePath));
                // The file is read in one call into a buffer sized by available(); a short read is
                // treated as an I/O error and, like any IOException here, clears hasFile so the
                // package goes out without a file.
                final int available = bis.available();
                final byte[] tempData = new byte[available];
                int read = bis.read(tempData);
                if (available != read) {
                    bis.close();
                    throw new IOException("读取文件不正确");
                }
                bis.close();

                fileData = tempData;
                totalSize = fileData.length;
            }

            this.params = params;
            ByteArrayOutputStream baos = new ByteArrayOutputStream(20480);
            writeParams(baos, params);
            this.body = baos.toByteArray();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
            hasFile = false;
        }

        // Outside the try block contentType names the field, not the MIME local, so this header is
        // multipart/form-data with the boundary.
        this.contentTypeHeader = contentType + "; boundary=" + boundary;
    }

    private static void deleteFile(File file) {
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    /**
     * The stream may only name UploadPackage, HashMap, String or byte[]; any other class, a read
     * error or a bad cast deletes the file and returns null.
     */
    public static UploadPackage load(String path) {
        UploadPackage pck = null;
        try {
            final FileInputStream fis = new FileInputStream(path);
            final ObjectInputStream ois = new ObjectInputStream(fis) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    final String name = desc.getName();
                    if (!UploadPackage.class.getName().equals(name)
                            && !HashMap.class.getName().equals(name)
                            && !String.class.getName().equals(name)
                            && !byte[].class.getName().equals(name)) {
                        throw new InvalidClassException(name, "Unexpected class in upload package");
                    }
                    return super.resolveClass(desc);
                }
            };

            pck = (UploadPackage) ois.readObject();
            ois.close();
        } catch (Exception e) {
            deleteFile(new File(path));
            e.printStackTrace();
            pck = null;
        }
        return pck;
    }

    /**
     * Each call writes the current picID, position and totalSize, so a rebuilt body reports the
     * offset of the chunk that follows; entries are written in the map's iteration order.
     */
    private void writeParams(OutputStream baos, HashMap<String, String> params) throws IOException {
        params.put("picID", picId);
        params.put("position", String.valueOf(position));
        params.put("totalSize", String.valueOf(totalSize));

        final Set<Map.Entry<String, String>> datas = params.entrySet();
        for (Map.Entry<String, String> entry : datas) {
            final StringBuilder sb = new StringBuilder(10);
            sb.setLength(0);
            sb.append(dashes + boundary).append(lineBreak);
            sb.append("content-disposition: form-data; name=\"").append(entry.getKey()).append("\"")
                    .append(lineBreak).append(lineBreak);
            sb.append(entry.getValue()).append(lineBreak);
            baos.write(sb.toString().getBytes());
        }
    }

    /**
     * External storage when mounted, otherwise the download cache directory; save, load and
     * cleanup all build the pck path on it.
     */
    public static String getStorageDir() {
        return  Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                        ? Environment.getExternalStorageDirectory().toString()
                        : Environment.getDownloadCacheDirectory().toString();
    }

    public final void markFinished() {
        finished = true;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    /**
     * A package without a file is always cleaned up after its one post; one with a file only once
     * markFinished has run.
     */
    public final boolean cleanupIfFinished() {
        boolean cleanup = false;
        if (!hasFile || finished) {
            deleteFile(new File(getStorageDir() + File.separator + "rentedor/vfood/pck/" + picId + ".pck"));
            cleanup = true;
        }
        return cleanup;
    }

    public final void deleteCacheFile() {
        deleteFile(new File(getStorageDir() + File.separator + "rentedor/vfood/pck/" + picId + ".pck"));
    }

    /**
     * Failures are only printed, so add still queues a package that could not be saved.
     */
    public final void save() {
        try {
            File f = new File(getStorageDir()+File.separator+"rentedor/vfood/pck/");
            if(!f.exists()){
                f.mkdirs();
            }
            final FileOutputStream fos = new FileOutputStream(getStorageDir()+File.separator+"rentedor/vfood/pck/" + picId + ".pck");
            final ObjectOutputStream oos = new ObjectOutputStream(fos);

            oos.writeObject(this);
            oos.flush();
            oos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final int getPosition() {
        return position;
    }

    public final int getTotalSize() {
        return totalSize;
    }

    /**
     * The parameter part is rebuilt on every call to match the chunk sent. The chunk is
     * min(chunkSize, totalSize - position) bytes: totalSize 120000 at position 102400 leaves
     * 17600, sent whole.
     */
    public final HttpPost toHttpPost() {
        final HttpPost post = new HttpPost(url);
        final ByteArrayOutputStream baos = new ByteArrayOutputStream(20480);
        try {
            final ByteArrayOutputStream baos2 = new ByteArrayOutputStream(20480);
            writeParams(baos2, params);
            body = baos2.toByteArray();
            baos2.close();

            baos.write(body);

            post.setHeader("Content-Type", contentTypeHeader);

            if (hasFile) {
                final StringBuilder sb = buildFieldHeader(fieldName);

                // 切分数据块
                final ByteArrayOutputStream baos1 = new ByteArrayOutputStream(20480);
                final int leftBytes = totalSize - position;
                final int sendBytes = leftBytes > chunkSize ? chunkSize : leftBytes;

                baos1.write(fileData, position, sendBytes);

                final byte[] buf = baos1.toByteArray();
                baos1.close();

                // For any other type the IOException is caught below and the returned post has its
                // Content-Type header but no entity.
                if (mimeType != null
                        && (mimeType.equalsIgnoreCase("image/gif")
                            || mimeType.equalsIgnoreCase("image/png")
                            || mimeType.equalsIgnoreCase("image/jpeg"))) {
                    sb.append("Content-Type: " + mimeType + lineBreak).append(lineBreak);
                    baos.write(sb.toString().getBytes());
                    baos.write(buf); // 发送当前部分的数据
                    baos.write((lineBreak + dashes + boundary + dashes).getBytes());
                } else {
                    throw new IOException("Unsupported image type, Only Suport JPG ,GIF,PNG!");
                }
            } else {
                // Without a file the parameter parts are closed directly by the final boundary.
                baos.write((dashes + boundary + dashes).getBytes());
            }

            final byte[] buf = baos.toByteArray();
            baos.close();
            HttpEntity entity = new ByteArrayEntity(buf);
            post.setEntity(entity);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return post;
    }

    /**
     * Opens the file part with a fixed filename of temp.jpg; the caller appends the Content-Type
     * line and the blank line.
     */
    private StringBuilder buildFieldHeader(final String fieldName) {
        StringBuilder sb = new StringBuilder();
        sb.append(dashes + boundary).append(lineBreak);
        sb.append("Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"temp.jpg\"\r\n");
        return sb;
    }

    /**
     * getInstance creates the queue and starts its sender thread on first use.
     */
    public final void enqueue() {
        UploadQueue.getInstance().add(this);
    }
}
