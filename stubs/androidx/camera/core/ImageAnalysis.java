// Stand-in for CameraX's ImageAnalysis (androidx.camera:camera-core, not served here): only the
// Analyzer interface that the card scanner's frame analyzer implements. Nothing here opens a camera.
package androidx.camera.core;

import android.util.Size;

public final class ImageAnalysis {
    private ImageAnalysis() {
    }

    /** Receives camera frames. */
    public interface Analyzer {
        void analyze(ImageProxy image);

        /** The frame size the analyzer asks for; null leaves it to the use case. */
        default Size getDefaultTargetResolution() {
            return null;
        }
    }
}
