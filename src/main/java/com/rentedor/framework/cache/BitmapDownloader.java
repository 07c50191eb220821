/*
 * Fetches an image over HTTP into memory and returns both the decoded, downsampled bitmap and the
 * raw bytes, so the caller can store the bytes on disk. The body is gathered into a growing
 * ByteBuffer, then decoded once for bounds and once with a power-of-two sample size.
 */
package com.rentedor.framework.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rentedor.framework.util.Logger;
import com.rentedor.framework.util.SystemUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class BitmapDownloader
{
    /**
     * 从指定的URL下载一副图片
     */
    public static Object[] downloadBitmap(String url, int maxSize)
    throws IOException
    {
		byte[] data;
		// Without a network it fails at once with an IOException, which LoadHandler treats as a
		// failed load.
		if (!SystemUtil.isNetworkAvailable())
		    throw new IOException("network not available");
		// A maxSize below 10, including 0 or a negative value, is raised to 10.
		if (maxSize < 10)
		    maxSize = 10;
		HttpURLConnection urlConnection = null;
		data = null;
		Bitmap bitmap = null;
		try
		{
		    Logger.log("getHttpBitmap url = " + url);
		    urlConnection = (HttpURLConnection)new URL(url).openConnection();
		    urlConnection.setConnectTimeout(20000);
		    urlConnection.setReadTimeout(20000);
		    urlConnection.connect();
		    // Any status other than 200 returns {null, null} without reading the body.
		    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK)
		    {
		        BufferedInputStream bis = new BufferedInputStream(urlConnection.getInputStream());
		        ByteBuffer bf = ByteBuffer.allocate(10240);
		        int len;
		        byte[] buffer = new byte[2048];
		        while ((len = bis.read(buffer)) != -1)
		        {
		            // Capacity grows by 10240 bytes when a chunk does not fit. A read returns at
		            // most 2048 bytes, so one step is always enough.
		            if (bf.remaining() < len)
		            {
		                ByteBuffer bff = ByteBuffer.allocate(bf.capacity() + 10240);
		                bff.put(bf.array(), 0, bf.position());
		                bff.put(buffer, 0, len);
		                bf = bff;
		            }
		            else
		            {
		                bf.put(buffer, 0, len);
		            }
		        }
		        // flip sets the limit to the number of bytes written, e.g. 15000 after reads
		        // totaling 15000 into a 20480-byte buffer.
		        bf.flip();
		        // The backing array can be longer than the content, so only the first bf.limit()
		        // bytes are kept.
		        data = Arrays.copyOf(bf.array(), bf.limit());
		        BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
		        boundsOptions.inJustDecodeBounds = true;
		        Bitmap bounds = BitmapFactory.decodeByteArray(data, 0, bf.limit(), boundsOptions);
		        int i = 1;
		        if (bounds != null)
		            bounds.recycle();
		        if ((boundsOptions.outHeight > maxSize) || (boundsOptions.outWidth > maxSize))
		            i = (int)Math.pow(2.0D, (int)Math.round(Math.log((double)maxSize / Math.max(boundsOptions.outHeight, boundsOptions.outWidth)) / Math.log(0.5D)));
		        Logger.log("getHttpBitmap sampleSize = " + i + " originalSize = " + bf.limit() + "byte");
		        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
		        decodeOptions.inSampleSize = i;
		        bitmap = BitmapFactory.decodeByteArray(data, 0, bf.limit(), decodeOptions);
		        bis.close();
		    }
		    // Element 0 is the Bitmap, null if decoding failed or the status was not 200; element
		    // 1 is the raw bytes.
		    Object[] result = new Object[2];
		    result[0] = bitmap;
		    result[1] = data;
		    return result;
		}
		finally
		{
		    // Disconnects on every exit path, including exceptions thrown while reading, which
		    // propagate to the caller.
		    if (urlConnection != null)
		        urlConnection.disconnect();
		}
    }
}
