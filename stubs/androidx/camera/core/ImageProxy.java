// Stand-in for CameraX's ImageProxy (androidx.camera:camera-core, not served here): the members the
// card scanner's frame analyzer reads from a camera frame.
package androidx.camera.core;

import android.graphics.Rect;
import java.nio.ByteBuffer;

public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    int getWidth();

    int getHeight();

    Rect getCropRect();

    ImageInfo getImageInfo();

    PlaneProxy[] getPlanes();

    /** One plane of the frame's pixels. */
    interface PlaneProxy {
        ByteBuffer getBuffer();
    }
}
