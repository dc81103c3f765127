// Stand-in for Matisse's CaptureStrategy (the library is not served here): where a photo taken
// from the picker would be stored (public or not, and the FileProvider authority). The system
// chooser that the stand-in Matisse opens takes no photo, so nothing is kept.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
