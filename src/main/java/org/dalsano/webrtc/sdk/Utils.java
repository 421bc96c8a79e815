/*
 * Encodes one video frame as JPEG bytes. The frame buffer is converted to I420 and its planes are
 * packed into a direct buffer. That buffer is copied into a byte array, wrapped as an NV21
 * YuvImage and compressed over the full frame rectangle.
 */
package org.dalsano.webrtc.sdk;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.dalsano.webrtc.VideoFrame;
import org.dalsano.webrtc.YuvHelper;

public class Utils {
  public static byte[] encodeJpeg(VideoFrame frame, int quality) {
    VideoFrame.I420Buffer i420Buffer = frame.getBuffer().toI420();
    // The size is the Y plane plus two half-height chroma planes, each measured by its stride;
    // e.g. strides 640/320/320 at height 480 give 307200 + 76800 + 76800 = 460800 bytes.
    int bufferSize = i420Buffer.getStrideY() * i420Buffer.getHeight()
            + i420Buffer.getStrideU() * i420Buffer.getHeight() / 2
            + i420Buffer.getStrideV() * i420Buffer.getHeight() / 2;
    ByteBuffer byteBuffer = ByteBuffer.allocateDirect(bufferSize);
    // U and V planes are swapped so the interleaved output is NV21
    YuvHelper.c(i420Buffer.getDataY(), i420Buffer.getStrideY(), i420Buffer.getDataV(),
            i420Buffer.getStrideV(), i420Buffer.getDataU(), i420Buffer.getStrideU(),
            byteBuffer, i420Buffer.getWidth(), i420Buffer.getHeight());

    byte[] data = new byte[bufferSize];
    ((Buffer) byteBuffer).rewind();
    byteBuffer.get(data);

    YuvImage image = new YuvImage(data, ImageFormat.NV21, i420Buffer.getWidth(),
            i420Buffer.getHeight(), null);
    ByteArrayOutputStream outStream = new ByteArrayOutputStream(bufferSize);
    // Compresses the whole frame; quality goes to YuvImage unchanged, and YuvImage accepts 0 to
    // 100.
    image.compressToJpeg(new Rect(0, 0, i420Buffer.getWidth(), i420Buffer.getHeight()),
            quality, outStream);
    // Releases the I420 buffer obtained from toI420 once compression no longer reads its planes.
    i420Buffer.release();
    return outStream.toByteArray();
  }
}
